/*
 * Models one tile of a bands-and-tiles response, with JSON names matching the property names.
 * Every property is optional. count defaults to 1 and all others default to null. Some properties
 * are var and can be changed after parsing.
 */
package com.drateza.middleware.models.response.weldevex

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.drateza.middleware.models.response.bands.AspectRatio

/**
 * This class corresponds to a single tile of the bands and tiles response.
 */
@JsonClass(generateAdapter = true)
@Keep
data class DYTile(

    @Json(name = "id")
    var id: String? = null,

    @Json(name = "typeData")
    var typeData: String? = null,

    @Json(name = "type")
    val type: String? = null,

    @Json(name = "disclaimer")
    val disclaimer: String? = null,

    @Json(name = "name")
    val name: String? = null,

    @Json(name = "image")
    var image: String? = null,

    @Json(name = "order")
    val order: String? = null,

    @Json(name = "tilePosition")
    var tilePosition: Int? = null,

    @Json(name = "aspectRatio")
    var aspectRatio: AspectRatio? = null,

    @Json(name = "count")
    var count: Int = 1,

    @Json(name = "parentBandName")
    var parentBandName: String? = null
) {
    /**
     * The returned text covers only id, type, typeData, name, order, aspectRatio and count, each
     * on its own line. A null value prints as "null".
     */
    override fun toString(): String {
        return "id = ${id.toString()} \n " +
                "type = ${type} \n " +
                "typeData = ${typeData} \n " +
                "name = $name \n " +
                "order = $order \n " +
                "aspect-ratio = $aspectRatio \n " +
                "count = $count"
    }

    companion object
}
