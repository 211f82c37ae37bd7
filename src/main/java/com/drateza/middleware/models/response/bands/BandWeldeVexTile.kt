/*
 * Declares a band holding a required recommendationIds list and passing order, type, bandName,
 * count and an optional aspectRatio up to Band.
 */
package com.drateza.middleware.models.response.bands

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class BandWeldeVexTile(
    @Json(name = "recommendationIds") val recommendationIds: List<String>,
    order: Int,
    type: String = "",
    bandName: String? = null,
    count: Int? = null,
    aspectRatio: AspectRatio? = null,
) : Band(order = order, type = type, bandName = bandName, count = count, aspectRatio = aspectRatio)
