/*
 * Holds dynamicMarketClubId, read from the JSON key id, and expiryMinutes; both are nullable and
 * default to null.
 */
package com.drateza.middleware.models.response.loyalty

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DynamicMarketClubIdResponse (
    @Json(name = "id") val dynamicMarketClubId: String? = null,
    @Json(name = "expiryMinutes") val expiryMinutes: Int? = null
)
