/*
 * Exposes wishlist product ids as a raw MutableLiveData, so any holder can both observe it and
 * post to it.
 */
package com.drateza.coreui.repositories.wishlist;

import androidx.lifecycle.MutableLiveData;

public interface WishlistRepository {
    MutableLiveData getWishListProductIdsLiveData();
}
