/*
 * Mutable JSON model pairing an optional integer under "dyTileGroupOrder" with an optional list of
 * WeldeVexTile under "tiles".
 */
package com.drateza.middleware.models.response.containers

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.drateza.middleware.models.response.weldevex.WeldeVexTile

@JsonClass(generateAdapter = true)
class DyMixedTemplateContainer {
    @Json(name = "dyTileGroupOrder")
    var dyTileGroupOrder: Int? = null

    @Json(name = "tiles")
    var tiles: List<WeldeVexTile>? = null
}
