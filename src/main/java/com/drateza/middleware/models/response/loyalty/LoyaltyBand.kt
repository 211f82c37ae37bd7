/*
 * Models a loyalty band as an optional tile list bound to the JSON key "tiles".
 */
package com.drateza.middleware.models.response.loyalty

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.drateza.middleware.models.response.bands.LoyaltyTile

@JsonClass(generateAdapter = true)
class LoyaltyBand(@Json(name = "tiles") val tiles: List<LoyaltyTile>? = null)
