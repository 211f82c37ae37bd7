/*
 * Reward states; Moshi's enum handling matches the JSON strings LOADED and UNLOADED through the
 * @Json names.
 */
package com.drateza.middleware.models.response.loyalty

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class RewardStatus(private val value: String) {
  // Loaded (Added)
  @Json(name = "LOADED")
  LOADED("Added"),

  // Unloaded (Add)
  @Json(name = "UNLOADED")
  UNLOADED("Add")
}
