/*
 * Coin balance data read from JSON; a missing currentBalance or nextThreshold becomes 0, and a
 * missing oloUrl becomes null.
 */
package com.drateza.middleware.models.response.loyalty

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Coins(
    @Json(name = "currentBalance")
    val currentBalance: Int = 0,

    @Json(name = "nextThreshold")
    val nextThreshold: Int = 0,

    @Json(name = "oloUrl")
    val oloUrl: String? = null
)
