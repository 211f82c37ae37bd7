/*
 * Parcelable, JSON-mapped wishlist item that adds a nullable itemId to the ProductItem fields.
 */
package com.drateza.middleware.models.domain

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
class WishlistItem (
    @Json(name = "itemId")
    val itemId: String? = null
) : ProductItem()
