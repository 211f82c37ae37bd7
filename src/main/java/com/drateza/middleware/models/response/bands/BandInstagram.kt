/*
 * Declares a band that adds an optional photos list, read from the JSON key photos, and passes no
 * externalId to Band.
 */
package com.drateza.middleware.models.response.bands

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class BandInstagram(
    @Json(name = "photos") val photos: List<InstagramItem>? = null,
    order: Int,
    type: String = "",
    bandName: String? = null,
    count: Int? = null
): Band(order = order, type = type, bandName = bandName, count = count)
