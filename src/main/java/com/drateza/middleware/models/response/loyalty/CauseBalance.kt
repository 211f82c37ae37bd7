/*
 * Pair of an optional numeric currentBalance and its string balanceType, each null when missing
 * from the JSON.
 */
package com.drateza.middleware.models.response.loyalty

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CauseBalance(
    @Json(name = "currentBalance")
    val currentBalance: Double? = null,
    @Json(name = "balanceType")
    val balanceType: String? = null
)
