/*
 * Holds wishlist state for the UI as pairs of private mutable LiveData holders, each with a
 * read-only LiveData reference. The raw stock list is turned into product sections by a mapping
 * that runs whenever that list changes. When the view model is built, it observes the repository's
 * product-id LiveData with no lifecycle owner and copies each id list into its own holder.
 * onCleared removes that observer, so the registration in init and the removal must stay paired.
 */
package com.drateza.coreui.wishlist

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import com.drateza.analytics.Analytics
import com.drateza.coreui.TwgCoreUiLib
import com.drateza.coreui.repositories.OrderHistoryRepository
import com.drateza.coreui.repositories.wishlist.WishlistRepository
import com.drateza.middleware.networking.CoroutineContextProvider
import com.drateza.middleware.session.AppSession
import kotlinx.coroutines.CoroutineExceptionHandler
import timber.log.Timber

class WishlistViewModel constructor(
        private val twgCoreUiLib: TwgCoreUiLib,
        private val coroutineContextProvider: CoroutineContextProvider,
        private val wishlistRepository: WishlistRepository,
        private val orderHistoryRepository: OrderHistoryRepository,
        private val analytics: Analytics,
        private val appSession: AppSession
) : ViewModel() {

    private val wishlistStateInternal = MutableLiveData<Resource<String?>>()
    private val wishlistState: LiveData<Resource<String?>> = wishlistStateInternal

    private val wishlistInternal = MutableLiveData<List<WishListSkuTwgStock>>()
    private val wishlist: LiveData<List<WishListSkuTwgStock>> = wishlistInternal

    /**
     * Recomputed on each wishlistInternal emission, and only while something observes it. SKUStock
     * entries become StockSku sections. Any other subtype becomes UnknownSku with its id and a
     * fixed user-facing message. For example, [SKUStock a, other b] maps to [StockSku(a),
     * UnknownSku(b.id, message)].
     */
    private val wishlistSections = wishlistInternal.map { stocks -> stocks.map { stock ->
        when (stock) {
            is WishListSkuTwgStock.SKUStock -> ProductSection.StockSku(stock)
            else -> ProductSection.UnknownSku(
                    stock.id,
                    "Something went wrong on our side. We've been notified and are working hard to fix it as soon as possible."
            )
        }
    }}

    private val wishlistProductIdsInternal = MutableLiveData<List<String>>()
    private val wishlistProductIds: LiveData<List<String>> = wishlistProductIdsInternal
    private val addToWishlistStateInternal = MutableLiveData<Resource<String?>>()
    private val addToWishlistState: LiveData<Resource<String?>> = addToWishlistStateInternal
    private val removeFromWishlistStateInternal = MutableLiveData<Resource<String?>>()
    private val removeFromWishlistState: LiveData<Resource<String?>> = removeFromWishlistStateInternal
    private val showBadgeNotificationLiveDataInternal = MutableLiveData<Resource<String?>>()
    private val showBadgeNotificationLiveData: LiveData<Resource<String?>> = showBadgeNotificationLiveDataInternal
    private val wishlistPriceAlertToggleStatusLiveDataInternal = MutableLiveData<Resource<String?>>()
    private val wishlistPriceAlertToggleLiveData: LiveData<Resource<String?>> = wishlistPriceAlertToggleStatusLiveDataInternal

    /**
     * Logs an uncaught coroutine exception through Timber with a fixed tag message instead of
     * rethrowing it.
     */
    private val wishlistExceptionHandler = CoroutineExceptionHandler { _, exception ->
        Timber.e(exception, "WishList error")
    }

    /**
     * LiveData delivers observer callbacks on the main thread, so assigning value directly here is
     * allowed.
     */
    private val wishlistChangedObserver = Observer<List<String>> { skuIds: List<String> ->
        wishlistProductIdsInternal.value = skuIds
    }

    init {
        // Keep the in-memory copy of the wishlist up-to-date
        wishlistRepository.getWishListProductIdsLiveData().observeForever(wishlistChangedObserver)
    }

    /**
     * This is a plain HashMap, so reads and writes must stay on one thread.
     */
    private val nowCheaperBadgeNotifyIds = HashMap<String, Boolean>()

    override fun onCleared() {
        super.onCleared()
        // Without this removal, the repository's LiveData would keep referencing this view model
        // after it is cleared, and would keep updating its ids.
        wishlistRepository.getWishListProductIdsLiveData().removeObserver(wishlistChangedObserver)
    }

    companion object

}
