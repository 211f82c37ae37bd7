/*
 * Mutable holder for an optional tile group order and tile list, both null until set, which Moshi
 * maps to same-named JSON keys.
 */
package com.drateza.middleware.models.response.containers

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.drateza.middleware.models.response.weldevex.WeldeVexTile

@JsonClass(generateAdapter = true)
class DyTilesContainer {

    @Json(name = "dyTileGroupOrder")
    var dyTileGroupOrder: Int? = null

    @Json(name = "tiles")
    var tiles: List<WeldeVexTile>? = null

}
