/*
 * Request model holding a review's photos, empty when the JSON omits "photos".
 */
package com.drateza.middleware.models.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReviewMedia(
    @Json(name = "photos")
    val photos: List<Photo> = emptyList()
)
