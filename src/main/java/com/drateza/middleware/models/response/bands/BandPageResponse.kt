/*
 * Holds a bands-page payload of an optional end date and an optional band list, on top of the
 * fields inherited from TWGApiResponse.
 */
package com.drateza.middleware.models.response.bands

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.drateza.middleware.networking.TWGApiResponse

/**
 * Main class for Bands Page response
 */
@JsonClass(generateAdapter = true)
class BandPageResponse (
    @Json(name = "endDate") val endDate: String? = null,
    @Json(name = "bands")  val bands: List<Band>? = null
) : TWGApiResponse() {

    /**
     * A null list counts as empty too.
     */
    fun isEmpty(): Boolean = bands?.isEmpty() ?: true

    override fun toString(): String {
        return bands?.joinToString("\n") { band ->
            "Type: ${band.type} | Name: ${band.bandName ?: "Unknown BandName"} | Order: ${band.order}"
        } ?: "No bands"
    }

    /**
     * Equality needs the exact same class and compares only endDate and bands. Inherited fields
     * are ignored.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as BandPageResponse

        if (endDate != other.endDate) return false
        if (bands != other.bands) return false

        return true
    }

    /**
     * Uses the same two fields as equals, so equal objects get equal hashes.
     */
    override fun hashCode(): Int {
        var result = endDate?.hashCode() ?: 0
        result = 31 * result + (bands?.hashCode() ?: 0)
        return result
    }

}
