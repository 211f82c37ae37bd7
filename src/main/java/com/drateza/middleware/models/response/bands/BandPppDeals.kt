package com.drateza.middleware.models.response.bands

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Bands Page PPP Band.
 */
@JsonClass(generateAdapter = true)
class BandPppDeals(

    @Json(name = "marketClubExclusive") val marketClubExclusive: String? = null,
    @Json(name = "limit") val limit: Int? = null,
    order: Int,

    type: String = "",
    bandName: String? = null,
    count: Int? = null

) : Band(order = order, type = type, bandName = bandName, count = count)
