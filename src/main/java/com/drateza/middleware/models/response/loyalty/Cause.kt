/*
 * Immutable record of a cause: identifier, name, short description, oloUrl and a list of
 * CauseBalance entries, each null when its JSON key is absent.
 */
package com.drateza.middleware.models.response.loyalty

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Cause(
    @Json(name = "causeId")
    val causeId: String? = null,
    @Json(name = "name")
    val name: String? = null,
    @Json(name = "balances")
    val balances: List<CauseBalance>? = null,
    @Json(name = "shortDescription")
    val shortDescription: String? = null,
    @Json(name = "oloUrl")
    val oloUrl: String? = null
)
