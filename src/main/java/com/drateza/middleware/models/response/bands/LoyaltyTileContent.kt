/*
 * Model pairing an optional loyalty content type with an optional offer list, both defaulting to
 * null and read under the names in the Json annotations.
 */
package com.drateza.middleware.models.response.bands

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.drateza.middleware.models.response.loyalty.LoyaltyContentType
import com.drateza.middleware.models.response.loyalty.Offer

@JsonClass(generateAdapter = true)
data class LoyaltyTileContent(
  @Json(name = "loyaltyContentType") val loyaltyContentType: LoyaltyContentType? = null,
  @Json(name = "offers") val offers: List<Offer>? = null
)
