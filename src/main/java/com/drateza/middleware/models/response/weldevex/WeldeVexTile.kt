/*
 * Holds one tile read from JSON and sorts it into a single or double tile by its aspect ratio.
 * Every property is optional and defaults to null. The position, tile count and parent band name
 * properties are var, so they can be changed after parsing.
 */
package com.drateza.middleware.models.response.weldevex

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.drateza.middleware.models.response.bands.AspectRatio

@JsonClass(generateAdapter = true)
data class WeldeVexTile(
    @Json(name = "id") val id: String? = null,
    @Json(name = "typeData") val typeData: String? = null,
    @Json(name = "type") val type: String? = null,
    @Json(name = "disclaimer") val disclaimer: String? = null,
    @Json(name = "name") val name: String? = null,
    @Json(name = "image") val image: String? = null,
    @Json(name = "order") val order: String? = null,
    @Json(name = "aspectRatio") val aspectRatio: AspectRatio? = null,
    @Json(name = "doubleTilePosition") var doubleTilePosition: Int? = null,
    @Json(name = "tilePosition") var tilePosition: Int? = null,
    @Json(name = "tileTotalNum") var tileTotalNum: Int? = null,
    @Json(name = "parentBandName") var parentBandName: String? = null,
    @Json(name = "parentSlotId") val parentSlotId: String? = null,
) {
    /**
     * Compares x divided by y against 1, so x=2, y=1 gives 2 and counts as a single tile. Returns
     * false when there is no aspect ratio.
     */
    fun isSingleTile(): Boolean {
        return aspectRatio != null && (aspectRatio.x / aspectRatio.y) >= 1
    }

    /**
     * Uses the same quotient as isSingleTile but tests for below 1, so x=1, y=2 counts as a double
     * tile. Also returns false without an aspect ratio.
     */
    fun isDoubleTile(): Boolean {
        return aspectRatio != null && (aspectRatio.x / aspectRatio.y) < 1
    }
}
