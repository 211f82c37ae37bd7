/*
 * Immutable Moshi model of one wishlist that maps the JSON key wishListId to wishlistId; every
 * field is nullable and defaults to null.
 */
package com.drateza.middleware.models.domain

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WishlistEntry(
    @Json(name = "wishListId")
    val wishlistId : String? = null,
    @Json(name = "name")
    val name: String? = null,
    @Json(name = "description")
    val description: String? = null,
    @Json(name = "products")
    val products: List<WishlistItem>? = null
)
