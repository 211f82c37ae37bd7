/*
 * Wraps an optional loyalty band under the JSON key "loyaltyBand".
 */
package com.drateza.middleware.models.response.loyalty

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class LoyaltyBandResponse(@Json(name = "loyaltyBand") val loyaltyBand: LoyaltyBand? = null)
