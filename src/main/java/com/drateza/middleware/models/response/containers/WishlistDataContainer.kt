/*
 * Holds an optional list of wishlist entries from the "wishLists" key, on top of what
 * TWGApiResponse provides.
 */
package com.drateza.middleware.models.response.containers

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.drateza.middleware.models.domain.WishlistEntry
import com.drateza.middleware.networking.TWGApiResponse

@JsonClass(generateAdapter = true)
class WishlistDataContainer(
    @Json(name = "wishLists") val wishLists: List<WishlistEntry>? = null
) : TWGApiResponse()
