/*
 * Wraps the non-null list of tiles found under the JSON key "tiles".
 */
package com.drateza.middleware.models.response.weldevex

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DYMixedTemplateResponse(
        @Json(name = "tiles") val tiles: List<DYTile>
)
