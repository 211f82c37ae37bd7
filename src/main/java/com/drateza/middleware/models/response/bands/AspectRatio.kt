/*
 * A JSON model for a two-integer ratio read from the keys x and y, each defaulting to zero.
 */
package com.drateza.middleware.models.response.bands

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AspectRatio(
    @Json(name = "x") val x: Int = 0,
    @Json(name = "y") val y: Int = 0
)
