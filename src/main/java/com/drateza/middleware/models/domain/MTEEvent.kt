/*
 * Immutable JSON model of an event with optional start and end date-time strings, a label title
 * and an icon URL, every field defaulting to null.
 */
package com.drateza.middleware.models.domain

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The Moshi annotation makes codegen produce MTEEventJsonAdapter, which reads and writes exactly
 * these four keys.
 */
@JsonClass(generateAdapter = true)
data class MTEEvent(
        @Json(name = "startDateTime") val startDateTime: String? = null,

        @Json(name = "endDateTime") val endDateTime: String? = null,

        @Json(name = "labelTitle") val labelTitle: String? = null,

        @Json(name = "iconUrl") val iconUrl: String? = null
) {
}
