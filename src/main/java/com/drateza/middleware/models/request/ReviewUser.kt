/*
 * Review author data whose Kotlin names map to the JSON keys "nickName" and "userEmail"; both are
 * required.
 */
package com.drateza.middleware.models.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReviewUser(
    @Json(name = "nickName")
    val nickname: String,
    @Json(name = "userEmail")
    val email: String
)
