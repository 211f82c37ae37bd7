/*
 * Implements WishlistRepository over a MiddlewareApi, SharedPreferences, a WishlistDao and
 * TwgCoreUiLib, and keeps wishlist state in memory.
 */
package com.drateza.coreui.repositories.wishlist

import android.content.SharedPreferences

import androidx.lifecycle.MutableLiveData

import com.drateza.coreui.TwgCoreUiLib
import com.drateza.coreui.database.wishlist.WishlistDao
import com.drateza.middleware.models.response.weldevex.DYProduct
import com.drateza.middleware.services.MiddlewareApi

import kotlinx.coroutines.sync.Mutex

internal class WishlistRepositoryImpl(
    private val middlewareApi: MiddlewareApi,
    private val sharedPreferences: SharedPreferences,
    private val wishlistDao: WishlistDao,
    private val twgCoreUiLib: TwgCoreUiLib
) : WishlistRepository {

    /**
     * Holds no value until a list is set, so observers get nothing before then.
     */
    private val wishListProductIdsLiveData: MutableLiveData<List<String>> = MutableLiveData()

    /**
     * Returns the mutable holder itself, so callers can set the ids as well as observe them.
     */
    override fun getWishListProductIdsLiveData(): MutableLiveData<List<String>> = wishListProductIdsLiveData

    private val mutex = Mutex()
    private var wishListProducts: MutableList<DYProduct> = mutableListOf()
    /**
     * Keys are nullable, and a HashMap keeps at most one entry under the null key.
     */
    private var wishListProductsMap: MutableMap<String?, DYProduct> = HashMap()

    companion object
}
