package com.drateza.middleware.models.response.loyalty

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property is nullable and defaults to null, so a missing key and an explicit JSON null give
 * the same value. offersCount is a var and can be changed after parsing.
 */
@JsonClass(generateAdapter = true)
data class PillBar(
    @Json(name = "coinsCount")
    val coinsCount: Int? = null,
    @Json(name = "coinsURL")
    val coinsURL: String? = null,
    @Json(name = "offersCount")
    var offersCount: Int? = null,
    @Json(name = "offersURL")
    val offersURL: String? = null,
    @Json(name = "heartsCount")
    val heartsCount: Int? = null,
    @Json(name = "heartsURL")
    val heartsURL: String? = null
)
