/*
 * One wishlist read from JSON; all four fields are nullable, default to null, and the id comes
 * from key wishListId.
 */
package com.drateza.middleware.models.response.wishlist

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WishlistEntryV2(
    @Json(name = "wishListId") val wishlistId: String? = null,
    val name: String? = null,
    val description: String? = null,
    val products: List<WishlistProduct>? = null,
)
