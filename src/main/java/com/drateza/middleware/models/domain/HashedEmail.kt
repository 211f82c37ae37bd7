/*
 * Holds three nullable properties that all default to null, and extends TWGApiResponse, whose
 * fields the adapter assigns after construction.
 */
package com.drateza.middleware.models.domain

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.drateza.middleware.networking.TWGApiResponse

/**
 * Marks the class for a generated Moshi adapter.
 */
@JsonClass(generateAdapter = true)
data class HashedEmail (
    @Json(name = "weldeVexIdentity") val weldeVexIdentity: String? = null,
    @Json(name = "guest") val guest: Boolean? = null,
    @Json(name = "source") var source: Int? = null ) : TWGApiResponse() {
}
