/*
 * Pairs a wish list with one of its items, which gives both ids that a removal call needs.
 */
package nz.co.valvavio.mynlapp.repository

import com.drateza.middleware.models.domain.WishlistEntry
import com.drateza.middleware.models.domain.WishlistItem

data class WishlistEntryItemPair(
    val wishlistEntry: WishlistEntry,
    val wishlistItem: WishlistItem
)
