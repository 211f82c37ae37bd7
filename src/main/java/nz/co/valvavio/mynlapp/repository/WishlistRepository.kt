/*
 * Reads and changes the user's wish lists through the tokenize service, and keeps the latest
 * WishlistDataContainer in WishListState through cacheWishlistEntryMap, which fetch, add and
 * create results pass through. Reads answer from that state when it reports itself loaded, and
 * fetch first otherwise. Adding first resolves a default wish list id, creating a list if none is
 * cached. Removal deletes the product from every list found holding it, then strips it from the
 * cached data. A failed add or remove posts WishListChanged with the current state, and a
 * price-drop notification flag lives in SharedPreferences.
 */
package nz.co.valvavio.mynlapp.repository

import android.content.SharedPreferences

import androidx.core.content.edit

import com.drateza.coreui.bus.RxEventBus
import com.drateza.middleware.ErrorCodes
import com.drateza.middleware.models.domain.WishlistItem
import com.drateza.middleware.models.response.containers.WishlistDataContainer
import com.drateza.middleware.services.WarehouseTokenizeService

import io.reactivex.Completable
import io.reactivex.Single

import nz.co.valvavio.mynlapp.infrastructure.bus.RxEvents

class WishlistRepository(
    private val warehouseTokenizeService: WarehouseTokenizeService,
    private val sharedPreferences: SharedPreferences
) {
    /**
     * Removes the product from every wish list that contains it, then caches the last
     * returned wish list data.
     */
    fun removeProductFromWishlist(productId: String): Single<Unit> {
        // Each matching pair becomes one remove call. Zip runs them together and fails if any one
        // fails, and only the last response is kept.
        return fetchAllWishlistsHaving(productId)
            .flatMap { Single.zip(getRemoveRxSingles(it)) { it } }
            .map { values ->
                (values.last() as? WishlistDataContainer)?.let {
                    // Filtering this response by product id before caching it keeps the product
                    // out of WishListState, whatever the response still lists.
                    filterProductFromWishlist(it, productId)
                    cacheWishlistEntryMap(it)
                }
                // The result is Unit even when the last response is not a WishlistDataContainer,
                // and in that case nothing is cached.
                Unit
            }
            .doOnError { RxEventBus.getInstance().post(RxEvents.WishListChanged(WishListState)) }
    }

    /**
     * Both cache methods lock on the repository, so a write from one Rx callback cannot interleave
     * with filtering from another.
     */
    @Synchronized
    private fun cacheWishlistEntryMap(dataContainer: WishlistDataContainer): WishlistDataContainer {
        WishListState.wishlistDataContainer = dataContainer
        return dataContainer
    }

    @Synchronized
    private fun filterProductFromWishlist(wishlistDataContainer: WishlistDataContainer, productId: String) {
        // Removal goes through the iterator, so the products lists must be mutable, as the
        // parsed response's lists are.
        wishlistDataContainer.wishLists.orEmpty().forEach {
            (it.products?.iterator() as? MutableIterator<WishlistItem>)?.let { iterator ->
                while (iterator.hasNext()) {
                    val item = iterator.next()
                    // Matching ignores case, so "ab12" removes an item whose productId is "AB12".
                    if (productId.equals(item.productId, ignoreCase = true)) {
                        iterator.remove()
                    }
                }
            }
        }
    }

    fun addProductToWishList(productId: String): Single<Unit> {
        return getDefaultUserWishlistId()
            .flatMap { wishlistId ->
                if (wishlistId.isBlank()) {
                    // A blank id, which the lookup yields when WishListState still has no id,
                    // fails with the generic error code and calls no service.
                    Single.error(Exception(ErrorCodes.GENERICERRORMESSAGE))
                } else {
                    warehouseTokenizeService.addProductToWishlist(wishlistId, productId)
                }
            }
            .map { if (it is WishlistDataContainer) cacheWishlistEntryMap(it) }
            .doOnError { RxEventBus.getInstance().post(RxEvents.WishListChanged(WishListState)) }
    }

    fun isProductInWishlist(productId: String): Single<Boolean> {
        // Once loaded, the cached state answers directly. Otherwise a fetch refills the cache
        // first, and the same check then runs on it.
        return if (WishListState.isWishListLoaded) {
            Single.just(WishListState.isInWishlist(productId))
        } else {
            fetchUserWishLists().map { WishListState.isInWishlist(productId) }
        }
    }

    private fun fetchAllWishlistsHaving(productId: String): Single<List<WishlistEntryItemPair>> {
        return if (WishListState.isWishListLoaded) {
            // A product id that is absent from the map yields an empty list, so nothing is
            // removed.
            Single.just(WishListState.wishListProductIdMap[productId] ?: ArrayList())
        } else {
            fetchUserWishLists()
                .map { dataContainer ->
                    mutableListOf<WishlistEntryItemPair>().apply {
                        for (wishList in dataContainer.wishLists.orEmpty()) {
                            val products = wishList.products.orEmpty()
                            for (item in products) {
                                // Items without an itemId are skipped, because the remove call
                                // needs one.
                                if (item.itemId != null && item.productId.equals(productId, ignoreCase = true)) {
                                    add(WishlistEntryItemPair(wishList, item))
                                }
                            }
                        }
                    }
                }
        }
    }

    private fun getRemoveRxSingles(wishlistEntryItemPairs: List<WishlistEntryItemPair>): List<Single<*>> {
        return mutableListOf<Single<*>>().apply {
            for (pair in wishlistEntryItemPairs) {
                // Pairs that lack either id are dropped, so fewer calls than pairs may be made.
                val wishListId = pair.wishlistEntry.wishlistId ?: continue
                val wishlistItemId = pair.wishlistItem.itemId ?: continue
                add(warehouseTokenizeService.removeProductFromWishlist(wishListId, wishlistItemId))
            }
        }
    }

    /**
     * With reload false, this returns the cached container and makes no network call.
     */
    fun fetchUserWishLists(reload: Boolean): Single<WishlistDataContainer> {
        return if (reload) {
            fetchUserWishLists()
        } else {
            Single.just(WishListState.wishlistDataContainer)
        }
    }

    fun fetchUserWishLists(): Single<WishlistDataContainer> {
        return warehouseTokenizeService.fetchUserWishLists()
            .map { cacheWishlistEntryMap(it) }
    }

    private fun getDefaultUserWishlistId(): Single<String> {
        // The cached id is used when set. Otherwise the lists are fetched, which refreshes
        // WishListState, and a default list is created only if the id is still null. The final map
        // reads the cached id again, or a blank string if there is none.
        return if (WishListState.wishlistId != null) {
            Single.just(WishListState.wishlistId)
        } else {
            fetchUserWishLists()
                .flatMap {
                    if (WishListState.wishlistId != null) {
                        Single.just(WishListState.wishlistId)
                    } else {
                        createDefaultWishList()
                            .map { WishListState.wishlistId ?: "" }
                    }
                }
                .map { WishListState.wishlistId ?: "" }
        }
    }

    private fun createDefaultWishList(): Single<WishlistDataContainer?> {
        // The same name is passed as both arguments. Caching the result is what lets the caller
        // read the new list's id from WishListState.
        val defaultWishListName = "My Wishlist"
        return warehouseTokenizeService.createWishlist(defaultWishListName, defaultWishListName)
            .map { cacheWishlistEntryMap(it) }
    }

    fun isWishlistPriceAlertNotificationEnabled(): Single<Boolean> {
        // The preference is read only on subscription, and a missing key reads as true.
        return Single.fromCallable {
            sharedPreferences.getBoolean("PREF_WISHLIST_PRICE_DROP_NOTIFICATION", true)
        }
    }

    fun setWishlistPriceAlertNotificationEnabled(enabled: Boolean): Completable {
        return Completable.fromCallable {
            sharedPreferences.edit {
                putBoolean("PREF_WISHLIST_PRICE_DROP_NOTIFICATION", enabled)
                apply()
            }
        }
    }
}
