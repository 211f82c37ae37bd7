/*
 * Declares a band type with no fields of its own, passing order, type, bandName, count and
 * externalId to Band.
 */
package com.drateza.middleware.models.response.bands

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class BandGiveItCarousel(
    order: Int,
    type: String = "",
    bandName: String? = null,
    count: Int? = null,
    externalId: String? = null
): Band(order = order, type = type, bandName = bandName, count = count, externalId = externalId)
