/*
 * Declares a paged band of recommendation ids, where start, limit and recommendationIds are JSON
 * properties here and order, type, bandName and count pass up to Band.
 */
package com.drateza.middleware.models.response.bands

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class BandWeldeVexProducts(
    @Json(name = "start") val start: Int? = null,
    @Json(name = "limit") val limit: Int? = null,
    @Json(name = "recommendationIds") val recommendationIds: List<String>,
    order: Int,
    type: String = "",
    bandName: String? = null,
    count: Int? = null,
) : Band(order = order, type = type, bandName = bandName, count = count)
