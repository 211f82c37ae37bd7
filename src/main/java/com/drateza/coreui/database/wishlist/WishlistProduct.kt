package com.drateza.coreui.database.wishlist

import androidx.room.Entity

/**
 * A product in a wishlist; itemId is the server's id of the entry, used to remove it.
 */
@Entity(primaryKeys = ["wishlistId", "productId"])
data class WishlistProduct(
    val wishlistId: String,
    val productId: String,
    val itemId: String?,
)
