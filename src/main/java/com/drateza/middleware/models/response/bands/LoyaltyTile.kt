/*
 * Model with one optional content value that defaults to null when absent.
 */
package com.drateza.middleware.models.response.bands

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoyaltyTile(
  @Json(name = "content") val content: LoyaltyTileContent? = null
)
