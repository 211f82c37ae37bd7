/*
 * Room entity for one wishlist, keyed by wishlistId, with an optional name.
 */
package com.drateza.coreui.database.wishlist

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class Wishlist(
    @PrimaryKey val wishlistId: String,
    val name: String?,
)
