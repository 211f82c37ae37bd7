/*
 * Wraps a list of MTEEvent entries under the JSON key config, which defaults to an empty list.
 */
package com.drateza.middleware.models.domain

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(
    generateAdapter = true
)
data class MTEConfig(
    @Json(name = "config")
    val config: List<MTEEvent> = emptyList()
)
