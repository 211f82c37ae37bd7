/*
 * Models a band that carries a list of tiles. tiles is its only own property, and every other
 * argument goes unchanged to the Band base constructor.
 */
package com.drateza.middleware.models.response.bands

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class BandTile(
        @Json(name="tiles")      val tiles : List<Tile>,
        order : Int,
        type: String = "",
        bandName: String? = null,
        count: Int? = null,
        aspectRatio: AspectRatio? = null,
        segments: List<Segment> = emptyList()
) : Band(order = order, type = type, bandName = bandName, count = count, aspectRatio = aspectRatio, segments = segments)
