/*
 * Lists the offer states; @Json names give each constant's JSON spelling, not its value string.
 */
package com.drateza.middleware.models.response.loyalty

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class OfferStatus(private val value: String) {
  @Json(name = "LOADED")
  LOADED(value = "Explore"),
  @Json(name = "UNLOADED")
  UNLOADED(value ="Add"),
}
