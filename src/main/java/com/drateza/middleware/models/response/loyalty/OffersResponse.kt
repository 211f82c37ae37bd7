package com.drateza.middleware.models.response.loyalty

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Holds the offer list, which must be present and non-null when parsed.
 */
@JsonClass(generateAdapter = true)
class OffersResponse(
    @Json(name = "offers")
    val offers: List<Offer>
)
