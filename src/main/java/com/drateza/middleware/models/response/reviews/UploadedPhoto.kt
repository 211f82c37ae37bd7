/*
 * Holds one uploaded photo's id, caption and two image URLs; each is a non-null String with a
 * default.
 */
package com.drateza.middleware.models.response.reviews

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UploadedPhoto(
        @Json(name = "id") val id: String = "",
        @Json(name = "caption") val caption: String = "",
        @Json(name = "normalUrl") val normalUrl: String = "",
        @Json(name = "thumbnailUrl") val thumbnailUrl: String = ""
)
