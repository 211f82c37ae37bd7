/*
 * A user review request body with title, text, integer rating, a ReviewUser and optional
 * ReviewMedia, mapped to JSON by Moshi's generated adapter.
 */
package com.drateza.middleware.models.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserReview(
    @Json(name = "title") val title: String,
    @Json(name = "reviewText") val reviewText: String,
    @Json(name = "rating") val rating: Int,
    @Json(name = "user") val user: ReviewUser,
    @Json(name = "media") val media: ReviewMedia? = null
)
