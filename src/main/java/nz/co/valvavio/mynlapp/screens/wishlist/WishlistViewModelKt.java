/*
 * Static helpers for wishlist data. One passes price info through only when it has an NL price;
 * the other merges the products of every wishlist into one list without duplicates.
 */
package nz.co.valvavio.mynlapp.screens.wishlist;

import com.drateza.middleware.models.domain.WishlistItem;
import com.drateza.middleware.models.domain.WishlistEntry;
import com.drateza.middleware.models.response.containers.WishlistDataContainer;
import com.drateza.middleware.models.response.product.ProductPriceInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public abstract class WishlistViewModelKt {
    public static final ProductPriceInfo getLastViewedPriceInfo(ProductPriceInfo priceInfo) {
        // Only price info that carries an NL price is kept
        if (priceInfo == null || priceInfo.getNlPrice() == null) {
            return null;
        }
        return priceInfo;
    }

    /**
     * Merges the products of all wishlists in order, and the LinkedHashSet drops repeats by equals
     * and hashCode, so lists [A, B] and [B, C] give [A, B, C]. A null container, or a null or
     * empty list of wishlists, gives a new empty list.
     */
    public static final List<WishlistItem> flattenWishlist(WishlistDataContainer wishlist) {
        List wishListCollection;
        Set flattenItemSet = new LinkedHashSet();

        wishListCollection = wishlist != null ? wishlist.getWishLists() : null;
        Collection wishLists = wishListCollection;
        boolean isNullOrEmpty;

        if (wishLists != null && !wishLists.isEmpty()) {
            isNullOrEmpty = false;
        } else {
            isNullOrEmpty = true;
        }

        if (isNullOrEmpty) {
            return (List<WishlistItem>) new ArrayList( flattenItemSet);

        } else {
            Iterator iterator = wishListCollection.iterator();

            while(iterator.hasNext()) {
                WishlistEntry list = (WishlistEntry)iterator.next();
                //noinspection ConstantConditions
                List it = list.getProducts();
                // A wishlist whose product list is null adds nothing and does not stop the loop.
                if (it != null) {
                    flattenItemSet.addAll(it);
                }
            }

            return (List<WishlistItem>) new ArrayList(flattenItemSet);
        }
    }
}
