/*
 * Holds the list of tiles read from a response's required "tiles" key.
 */
package com.drateza.middleware.models.response.weldevex

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
class DYTilesResponse (
    @Json(name = "tiles")
    val tiles: List<DYTile>
)
