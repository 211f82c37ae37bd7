/*
 * Wraps an optional loyalty band under the loyaltyBand key; absent means null.
 */
package com.drateza.middleware.models.response.loyalty

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class LoyaltyBandResponseLegacy(

    @Json(name = "loyaltyBand") val loyaltyBand: LoyaltyBandLegacy? = null
)
