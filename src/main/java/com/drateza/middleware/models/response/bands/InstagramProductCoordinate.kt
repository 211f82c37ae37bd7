/*
 * Holds a product's x and y coordinates and its link text; every member has a default, so any of
 * them may be absent from the JSON.
 */
package com.drateza.middleware.models.response.bands

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InstagramProductCoordinate(

    @Json(name = "x") val x: Int = 0,
    @Json(name = "y") val y: Int = 0,
    @Json(name = "linkText") val linkText: String? = null
)
