package com.drateza.middleware.models.response.loyalty

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Wraps the reward list read from a JSON object's required rewards key.
 */
@JsonClass(generateAdapter = true)
class RewardResponse(
    @Json(name = "rewards")
    val rewards: List<Reward>
)
