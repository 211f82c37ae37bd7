/*
 * Holds an optional list of loyalty tiles that defaults to null when the key is absent.
 */
package com.drateza.middleware.models.response.loyalty

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.drateza.middleware.models.response.bands.HomePageData

@JsonClass(generateAdapter = true)
class LoyaltyBandLegacy(

    @Json(name = "tiles") val tiles: List<HomePageData.LoyaltyTile>? = null
)
