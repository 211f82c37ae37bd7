/*
 * Carries gift box data read from JSON; each of its three fields may be absent and then defaults
 * to null.
 */
package com.drateza.middleware.models.response.loyalty

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Giftbox(
    @Json(name = "hasGiftbox") val hasGiftbox: Boolean? = null,
    @Json(name = "currentBalance") val currentBalance: Int? = null,
    @Json(name = "oloUrl") val oloUrl: String? = null
)
