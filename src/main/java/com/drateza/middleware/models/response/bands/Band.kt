/*
 * Base type for bands whose fields map to JSON keys of the same names; subclasses pass some values
 * up, and the rest keep the defaults given here. Equality and hashing are written by hand over all
 * eleven base fields, including the private contentListId.
 */
package com.drateza.middleware.models.response.bands

import com.squareup.moshi.Json

abstract class Band(
    @Json(name = "order") val order: Int = 0,
    @Json(name = "type") val type: String = "",
    @Json(name = "bandName") val bandName: String? = null,
    @Json(name = "externalId") val externalId: String? = null,
    @Json(name = "count") val count: Int? = null,
    @Json(name = "slotId") val slotId: String? = null,
    @Json(name = "contentListId") private val contentListId: String? = null,
    @Json(name = "title") val title: String? = null,
    @Json(name = "aspectRatio") val aspectRatio: AspectRatio? = null,
    @Json(name = "segments") val segments: List<Segment> = emptyList(),
    @Json(name = "caption") val caption: String? = null
) {

    /**
     * Prints bandName and slotId separated by a newline; a null value appears as the text null.
     */
    override fun toString(): String {
        return ("${bandName} \n ${slotId}")
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Any Band subclass passes this check, so two instances of different subclasses, or with
        // different subclass-only properties, are equal when all base fields match.
        if (other !is Band) return false

        if (order != other.order) return false
        if (type != other.type) return false
        if (bandName != other.bandName) return false
        if (externalId != other.externalId) return false
        if (count != other.count) return false
        if (slotId != other.slotId) return false
        if (contentListId != other.contentListId) return false
        if (title != other.title) return false
        if (aspectRatio != other.aspectRatio) return false
        if (segments != other.segments) return false
        if (caption != other.caption) return false
        return true
    }

    /**
     * Folds the fields in the same order as equals, multiplying by 31 each time, so equal bands
     * hash equally; each null contributes 0.
     */
    override fun hashCode(): Int {
        var result = order
        result = 31 * result + type.hashCode()
        result = 31 * result + (bandName?.hashCode() ?: 0)
        result = 31 * result + (externalId?.hashCode() ?: 0)
        // count adds its own Int value rather than a hash, or 0 when it is null.
        result = 31 * result + (count ?: 0)
        result = 31 * result + (slotId?.hashCode() ?: 0)
        result = 31 * result + (contentListId?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (aspectRatio?.hashCode() ?: 0)
        result = 31 * result + segments.hashCode()
        result = 31 * result + (caption?.hashCode() ?: 0)
        return result
    }
}
