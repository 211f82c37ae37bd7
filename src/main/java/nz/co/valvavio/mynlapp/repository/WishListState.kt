package nz.co.valvavio.mynlapp.repository

import com.drateza.coreui.bus.RxEventBus
import com.drateza.middleware.models.response.containers.WishlistDataContainer
import nz.co.valvavio.mynlapp.infrastructure.bus.RxEvents
import timber.log.Timber

/**
 * Process-wide wishlist cache, one state shared by all callers.
 */
object WishListState {

    /**
     * Setting the container fully rebuilds the map; setting null clears the map but still posts
     * the change event.
     */
    var wishlistDataContainer: WishlistDataContainer? = null
        set(container) {
            field = container
            // Rebuild the wishlist map
            Timber.d("GTGTGTGT : Set withlist data map")
            // Clearing first means products removed from the wishlist do not stay in the map.
            wishListProductIdMap.clear()
            container?.wishLists.orEmpty().forEach { wishListEntry ->
                wishListEntry.products.orEmpty().forEach { wishlistItem ->
                    // Items with a blank product id or a null item id are skipped, so they never
                    // count as wishlisted.
                    if (!wishlistItem.productId.isBlank() && wishlistItem.itemId != null) {
                        wishListProductIdMap.getOrPut(wishlistItem.productId) { ArrayList() }
                            .add(WishlistEntryItemPair(wishListEntry, wishlistItem))
                    }
                }
            }
            // Posted only after the map is rebuilt, so listeners see the new state.
            RxEventBus.getInstance().post(RxEvents.WishListChanged(this))
        }

    /**
     * Product id to every wishlist entry and item pair that holds it; one product can appear in
     * several wishlists. This is the live map rather than a copy, so callers' changes affect the
     * shared state.
     */
    val wishListProductIdMap = HashMap<String, MutableList<WishlistEntryItemPair>>()

    /**
     * A loaded but empty wishlist still counts as loaded; only a null container does not.
     */
    val isWishListLoaded: Boolean
        get() = wishlistDataContainer != null

    /**
     * Only the first wishlist's id is returned; it is null if there is no container, no list, or
     * an empty list.
     */
    val wishlistId: String?
        get() = wishlistDataContainer?.wishLists?.firstOrNull()?.wishlistId

    /**
     * Blank ids are rejected before lookup, matching the blank-id skip when the container is set.
     */
    fun isInWishlist(productId: String?): Boolean {
        return productId != null && productId.isNotBlank() && wishListProductIdMap.containsKey(productId)
    }
}
