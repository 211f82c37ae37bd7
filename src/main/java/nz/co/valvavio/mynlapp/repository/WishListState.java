package nz.co.valvavio.mynlapp.repository;

import com.drateza.coreui.bus.RxEventBus;
import com.drateza.middleware.models.domain.WishlistEntry;
import com.drateza.middleware.models.domain.WishlistItem;
import com.drateza.middleware.models.response.containers.WishlistDataContainer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import nz.co.valvavio.mynlapp.infrastructure.bus.RxEvents$WishListChanged;

import timber.log.Timber;

/**
 * Process-wide wishlist cache, with static state shared by all callers through INSTANCE.
 */
public final class WishListState {
    public static final WishListState INSTANCE = new WishListState();
    private static WishlistDataContainer wishlistDataContainer;
    /**
     * Product id to every wishlist entry and item pair that holds it; one product can appear in
     * several wishlists.
     */
    private static final HashMap<String, List<WishlistEntryItemPair>> wishListProductIdMap = new HashMap<>();

    public final WishlistDataContainer getWishlistDataContainer() {
        return wishlistDataContainer;
    }

    /**
     * Replaces the container and fully rebuilds the map; passing null clears the map but still
     * posts the change event.
     */
    public final void setWishlistDataContainer(WishlistDataContainer container) {
        wishlistDataContainer = container;
        // Rebuild the wishlist map
        Timber.d("GTGTGTGT : Set withlist data map");
        // Clearing first means products removed from the wishlist do not stay in the map.
        wishListProductIdMap.clear();
        List<WishlistEntry> wishlists = wishlistDataContainer != null ? wishlistDataContainer.getWishLists() : null;
        if (wishlists == null) {
            wishlists = kotlin.collections.CollectionsKt.emptyList();
        }
        for (WishlistEntry wishListEntry : wishlists) {
            List<WishlistItem> products = wishListEntry.getProducts();
            if (products == null) {
                products = kotlin.collections.CollectionsKt.emptyList();
            }
            for (WishlistItem wishlistItem : products) {
                String wishListProductProductId = wishlistItem.getProductId();
                String wishListProductItemId = wishlistItem.getItemId();
                // Items with a blank product id or a null item id are skipped, so they never count
                // as wishlisted.
                if (!StringsKt.isBlank(wishListProductProductId) && wishListProductItemId != null) {
                    if (wishListProductIdMap.get(wishlistItem.getProductId()) == null) {
                        wishListProductIdMap.put(wishlistItem.getProductId(), new ArrayList<>());
                    }

                    List<WishlistEntryItemPair> storedWishlistEntryItemPair =
                            wishListProductIdMap.get(wishlistItem.getProductId());
                    if (storedWishlistEntryItemPair != null) {
                        storedWishlistEntryItemPair.add(new WishlistEntryItemPair(wishListEntry, wishlistItem));
                    }
                }
            }
        }
        // Posted only after the map is rebuilt, so listeners see the new state.
        RxEventBus.getInstance().post(new RxEvents$WishListChanged(this));
    }

    /**
     * Returns the live map rather than a copy, so callers' changes affect the shared state.
     */
    public final HashMap<String, List<WishlistEntryItemPair>> getWishListProductIdMap() {
        return wishListProductIdMap;
    }

    /**
     * A loaded but empty wishlist still counts as loaded; only a null container does not.
     */
    public final boolean isWishListLoaded() {
        return wishlistDataContainer != null;
    }

    /**
     * Only the first wishlist's id is returned; it is null if there is no container, no list, or
     * an empty list.
     */
    public final String getWishlistId() {
        String wishlistId = null;
        List<WishlistEntry> wishlists = wishlistDataContainer != null ? wishlistDataContainer.getWishLists() : null;

        if (wishlists != null) {
            WishlistEntry firstWishlistEntry = CollectionsKt.firstOrNull(wishlists);
            if (firstWishlistEntry != null) {
                wishlistId = firstWishlistEntry.getWishlistId();
            }
        }

        return wishlistId;
    }

    /**
     * Blank ids are rejected before lookup, matching the blank-id skip in
     * setWishlistDataContainer.
     */
    public final boolean isInWishlist(String productId) {
        return productId != null && !kotlin.text.StringsKt.isBlank(productId) && wishListProductIdMap.containsKey(productId);
    }

    private WishListState() {}
}
