/*
 * The top-level wishlist reply: an optional list under key wishLists, plus the properties
 * inherited from TWGApiResponse.
 */
package com.drateza.middleware.models.response.wishlist

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.drateza.middleware.networking.TWGApiResponse

@JsonClass(generateAdapter = true)
data class WishlistResponse(
    @Json(name = "wishLists") val wishLists: List<WishlistEntryV2>? = null,
) : TWGApiResponse()
