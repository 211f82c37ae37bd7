package nz.co.valvavio.mynlapp.screens.wishlist

import com.drateza.middleware.models.domain.ItemGist

/**
 * A flagged wishlistShow wins over the count. For example, with wishlistShow false, a count of 2
 * and badge "Sale", the result is "Now for Less Notification, Sale"; with no flag, a count of 0
 * and a null badge, it is null.
 */
fun getWishlistItemCustomisedDimension(wishlistItem: ItemGist, notificationCount: Int = 0): String? =
     run {
        val onWishlistString: String = if (wishlistItem.wishlistShow) "Now for Less" else if (notificationCount > 0) "Now for Less Notification" else ""
         var itemGistStickers = wishlistItem.badgeLabel
        if (onWishlistString.isNotEmpty() && (!itemGistStickers.isNullOrBlank())) {
            itemGistStickers = "$onWishlistString, $itemGistStickers"
        } else if (onWishlistString.isNotEmpty()) {
            itemGistStickers = onWishlistString
        }
        itemGistStickers
    }
