/*
 * Runs as a WorkManager RxWorker that refreshes remote configuration, then checks the user's
 * wishlist for price drops and posts a local notification. createWork gates the job on login,
 * feature flags and notification settings, and getWishlistProductsRanked drives the chain. That
 * chain reconciles the local wishlist with the remote one, picks products whose remote price fell
 * below their last viewed price, removes recently ordered products, ranks the rest in batches,
 * caches and notifies the shown items. Any error ends in Result.failure, while a skipped check
 * still ends in Result.success.
 */
package nz.co.valvavio.mynlapp.workers

import android.content.Context
import android.content.SharedPreferences

import androidx.work.RxWorker
import androidx.work.WorkerParameters

import com.drateza.coreui.repositories.OrderHistoryRepository
import com.drateza.middleware.models.domain.ItemGist
import com.drateza.middleware.models.domain.Order
import com.drateza.middleware.models.domain.WishlistItem
import com.drateza.middleware.session.AppSession

import io.reactivex.Observable
import io.reactivex.Single

import kotlinx.coroutines.rx2.rxSingle

import nz.co.valvavio.mynlapp.ConfigManager
import nz.co.valvavio.mynlapp.NLApp
import nz.co.valvavio.mynlapp.infrastructure.analytics.AnalyticsHub
import nz.co.valvavio.mynlapp.models.ProductInWishlist
import nz.co.valvavio.mynlapp.networking.AppConfigService
import nz.co.valvavio.mynlapp.repository.RankedItemRepository
import nz.co.valvavio.mynlapp.repository.WishlistRepository
import nz.co.valvavio.mynlapp.repository.inDb.LocalProductRepository
import nz.co.valvavio.mynlapp.screens.wishlist.WishlistViewModelKt.flattenWishlist
import nz.co.valvavio.mynlapp.screens.wishlist.WishlistViewModelKt.getLastViewedPriceInfo
import nz.co.valvavio.mynlapp.utils.DateTimeUtils
import nz.co.valvavio.mynlapp.utils.LocalNotificationHelper
import nz.co.valvavio.mynlapp.utils.getCurrentLowestPrice
import nz.co.valvavio.mynlapp.utils.WishlistItemsPriceDropNotificationData

import timber.log.Timber
import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.permissions.PermissionHandler

/**
 * Every collaborator arrives through the constructor, so whatever builds this worker must supply
 * all of them along with the context and worker parameters.
 */
class WishlistBackgroundPullWorker(
    private val context: Context,
    private val params: WorkerParameters,
    private val wishlistRepository: WishlistRepository,
    private val localProductRepository: LocalProductRepository,
    private val rankedItemRepository: RankedItemRepository,
    private val orderHistoryRepository: OrderHistoryRepository,
    private val configManager: ConfigManager,
    private val sharedPreferences: SharedPreferences,
    private val analyticsHub: AnalyticsHub,
    private val appConfigService: AppConfigService,
    private val appSession: AppSession
) : RxWorker(context, params) {

    companion object {}

    /**
     * The config fetch, the version load and the wishlist check run strictly in sequence, and an
     * error from any of them is logged before being mapped to Result.failure.
     */
    override fun createWork(): Single<Result> {
        return appConfigService.fetchGepConfigRx("NLG", appSession.getUserName())
            .flatMap { config ->
                appSession.appStartupConfig = config

                // Single.defer postpones evaluating the conditions below until the version info
                // has loaded, so the flags are read after both config steps rather than when the
                // chain is assembled.
                configManager.loadVersionInfoFromServerCompletable().andThen(Single.defer {
                    // All four checks must pass: logged in, feature enabled, wishlist
                    // notifications allowed by both channel and preference, and the pull flag set;
                    // otherwise the wishlist is never fetched.
                    when {
                        (appSession.isLoggedIn && configManager.isWishlistNowForLessEnabled()) && wishlistNowForLessNotificationEnabled(
                            (context as? NLApp)?.permissionHandler, sharedPreferences
                        ) && configManager.getShouldPullWishlistNowForLessData() -> {
                            // The wishlists are flattened into one list of items before the
                            // pipeline runs; the list it returns is not inspected, and reaching
                            // the map below means every step succeeded.
                            wishlistRepository.fetchUserWishLists()
                                .map(::flattenWishlist)
                                .flatMap(this::getWishlistProductsRanked)
                                .map {
                                    Timber.d("Background NowForLess notification check successful.")

                                    Result.success()
                                }
                        }
                        else -> {
                            Timber.d("Skipped background NowForLess notification checking, wrong conditions.")

                            Single.just(Result.success())
                        }
                    }
                })
            }
            .doOnError {
                Timber.e(it, "Background NowForLess notification check error!")
            }
            .onErrorReturnItem(Result.failure())
    }

    /**
     * The steps run in order: sync local with remote, pick the price drops, drop recently ordered
     * products, rank in batches of 20, cache last viewed prices, then notify. The result lists the
     * notified items first, then the remaining remote wishlist items.
     */
    private fun getWishlistProductsRanked(wishlistItemsRemote: List<WishlistItem>): Single<List<ItemGist>> {
        return synchronizeLocalWishlistWithRemoteWishlist(wishlistItemsRemote)
            .flatMap { wishlistItemsLocal ->
                getWishlistProductsToBeRanked(wishlistItemsLocal, wishlistItemsRemote)
            }
            .flatMap(this::filterRecentlyBoughtProducts)
            .flatMap(this::fetchRankedWishlistItems)
            .flatMap {
                // Only items that ranking marked for the wishlist are cached, and the next step
                // works on whatever list this call emits.
                localProductRepository.cacheWishlistProductsLastViewedPrice(it.filter { itemGist -> itemGist.wishlistShow })
            }
            .map { candidateHotPriceItemGists ->
                val itemGists = candidateHotPriceItemGists
                    .filter { itemGist -> itemGist.wishlistShow && !itemGist.isNotificationClicked }
                    .sortedBy { it.productId }
                    .sortedByDescending(ItemGist::rank)

                // Before this line the items are ordered by rank descending; because
                // sortedByDescending is stable, equal ranks keep the ascending productId order of
                // the first sort, e.g. A:2, C:5, B:2 become C, A, B.
                val productIdsOfFreshlyFetchedProductsOnNotificationPopup =
                    itemGists.map { it.productId }

                // The notification receives the shown, unclicked items, converted back to wishlist
                // products in that ranked order.
                LocalNotificationHelper.createWishlistItemsPriceDropNotification(
                    WishlistItemsPriceDropNotificationData(
                        context,
                        ArrayList(itemGists.map(ProductInWishlist::convertItemGistToProductInWishlist)),
                        localProductRepository,
                        analyticsHub
                    )
                )

                /* proper handling of NowForLess on wishlist */
                val itemsWithFreshAndDeSynchronisedPricesToBeUpdatedInLocalWishlist = arrayListOf<ItemGist>()

                itemsWithFreshAndDeSynchronisedPricesToBeUpdatedInLocalWishlist.addAll(itemGists)
                // For example, notified [P2] and remote [P1, P2, P3] yield [P2, P1, P3]; remote
                // items are appended without any price drop check.
                itemsWithFreshAndDeSynchronisedPricesToBeUpdatedInLocalWishlist.addAll(
                    wishlistItemsRemote
                        .filter { !productIdsOfFreshlyFetchedProductsOnNotificationPopup.contains(it.productId) }
                )

                itemsWithFreshAndDeSynchronisedPricesToBeUpdatedInLocalWishlist
            }
    }

    /**
     * Requests go out in batches of 20, e.g. 45 products make three calls of 20, 20 and 5, and an
     * empty input makes no call and yields an empty list. flatMap may merge batch results in any
     * order, which the later sort in getWishlistProductsRanked settles.
     */
    private fun fetchRankedWishlistItems(itemsToBeRanked: List<ProductInWishlist>): Single<List<ItemGist>> {
        return Observable.just(itemsToBeRanked)
            .flatMapIterable { it }
            .buffer(20)
            .flatMap { productsToBeRanked ->
                rankedItemRepository.fetchWishlistRanking(productsToBeRanked)
                    .toObservable()
            }
            .toList()
            .map { listOfRankingResultLists ->
                val rankedItems = arrayListOf<ItemGist>()

                listOfRankingResultLists.forEach { rankingResultList ->
                    rankingResultList.forEach { rankingResult ->
                        rankingResult.apply {
                            // The ranking's show flag is moved into wishlistShow and show is
                            // cleared, so the later steps filter on wishlistShow alone.
                            wishlistShow = show
                            show = false
                        }
                    }

                    rankedItems.addAll(rankingResultList)
                }

                rankedItems
            }
    }

    /**
     * Keeps a local product only when its remote price is above zero and below the last viewed
     * price, e.g. last viewed 100 with remote 80 is kept, while remote 100 or 120 is dropped.
     */
    private fun getWishlistProductsToBeRanked(
        wishlistItemsLocal: List<ProductInWishlist>,
        wishlistItemsRemote: List<WishlistItem>
    ): Single<List<ProductInWishlist>> {
        return Single.just(
            wishlistItemsLocal
                .filter { wishlistProduct ->
                    val wishlistItemFromServer =
                        wishlistItemsRemote.firstOrNull { it.productId == wishlistProduct.productId }
                    // The server entry is matched by productId, so a local product absent from the
                    // remote list passes null here.
                    val currentProductPrice = getCurrentLowestPrice(wishlistItemFromServer?.priceInfo)
                    val lastViewedProductPriceInfo =
                        getLastViewedPriceInfo(wishlistProduct.lastViewedPriceInfo).run {
                            // Without a stored last viewed price, the product's own priceInfo
                            // serves as the baseline.
                            this ?: wishlistProduct.priceInfo
                        }
                    val lastViewedProductPrice =
                        getCurrentLowestPrice(lastViewedProductPriceInfo)

                    currentProductPrice > 0 && lastViewedProductPrice > currentProductPrice
                }
        )
    }

    private fun filterRecentlyBoughtProducts(
        productsPriceDropped: List<ProductInWishlist>
    ): Single<List<ProductInWishlist>> {
        // An empty list returns at once, without fetching order history.
        return if (productsPriceDropped.isEmpty()) {
            Single.just(productsPriceDropped)
        } else {
            // rxSingle bridges the suspending order history fetch into a Single.
            rxSingle {
                orderHistoryRepository.fetchRecentOrders().filter { order ->
                    val orderPlacedYearsFromNow =
                        System.currentTimeMillis() - DateTimeUtils.getTimeStampFromDateString(order.creationDate)

                    // An order counts as recent when the milliseconds since its creationDate are
                    // below the configured duration, e.g. with a 30 day limit an order 10 days old
                    // counts and one 40 days old does not.
                    orderPlacedYearsFromNow < configManager.getNflExclusiveOrderHistoryDurationMillis()
                }.also { ordersPlacedWithinThirtyDays ->
                    removeRecentlyBoughtProducts(
                        ordersPlacedWithinThirtyDays,
                        productsPriceDropped as ArrayList<ProductInWishlist>
                    )
                }

                // The same list instance is returned, already shortened in place by
                // removeRecentlyBoughtProducts.
                productsPriceDropped
            }
        }
    }

    /** Removes items from [productsPriceDropped] */
    private fun removeRecentlyBoughtProducts(
        ordersPlacedWithinThirtyDays: List<Order>,
        productsPriceDropped: ArrayList<ProductInWishlist>
    ) {
        // Each recent order removes every dropped product it contains. The list is
        // changed in place and then returned.
        ordersPlacedWithinThirtyDays.forEach { order ->
            val wishlistItemWeAreInterestedIn =
                productsPriceDropped.filter { wishlist ->
                    order.products?.any { orderedProducts ->
                        orderedProducts.productId == wishlist.productId
                    } == true
                }

            wishlistItemWeAreInterestedIn?.let {
                // For example, dropped [A, B, C] and an order containing B and D leave [A, C].
                productsPriceDropped.removeAll(it)
            }
        }
    }

    /**
     * Reconciles the local wishlist with the server's and then re-reads it, so ranking only sees
     * products that the server still lists.
     */
    private fun synchronizeLocalWishlistWithRemoteWishlist(wishlistItemsRemote: List<WishlistItem>) =
        localProductRepository.getLocalWishlist()
            .flatMap { wishlistItemsLocal ->
                val productsWeveJustLearnedWereRemovedFromWishlist: MutableList<ProductInWishlist>
                val productsThatAreStillRelevant: MutableList<ProductInWishlist>
                val newWishlistProducts: MutableList<ProductInWishlist>

                // A single timestamp is taken so that every new entry gets the same last viewed
                // time.
                System.currentTimeMillis().let { nowMoment ->
                    val remoteWishlistProductIds = wishlistItemsRemote.map { it.productId }

                    // Products that are gone from the remote wishlist are deleted locally.
                    productsWeveJustLearnedWereRemovedFromWishlist = wishlistItemsLocal
                        .filter { !remoteWishlistProductIds.contains(it.productId) }
                        .toMutableList()

                    productsThatAreStillRelevant = wishlistItemsLocal.filter { wishlistItemLocal ->
                        val remoteWishlistItem = wishlistItemsRemote.firstOrNull {
                            it.productId == wishlistItemLocal.productId
                        }
                        val remoteProductPrice = getCurrentLowestPrice(remoteWishlistItem?.priceInfo)
                        val lastViewedProductPrice = getCurrentLowestPrice(wishlistItemLocal.run {
                            getLastViewedPriceInfo(this.lastViewedPriceInfo) ?: this.priceInfo
                        })
                        // A last viewed price of zero or below never counts as an increase, e.g.
                        // last viewed 100 with remote 120 is an increase, while last viewed 0 is
                        // not.
                        val productPriceIncreased =
                            lastViewedProductPrice > 0 && remoteProductPrice > lastViewedProductPrice

                        remoteWishlistProductIds.contains(wishlistItemLocal.productId) && !productPriceIncreased
                        // only local products that are still on the remote wishlist and whose price hasn't gone up are retained
                    }.toMutableList()

                    val lastViewedProductIds = productsThatAreStillRelevant.map { it.productId }

                    // A product left out of productsThatAreStillRelevant because its price rose
                    // also lands here and is reset like a new product, e.g. last viewed 100 with
                    // remote 120 makes 120 the baseline for later drops.
                    newWishlistProducts = wishlistItemsRemote
                        .filter { !lastViewedProductIds.contains(it.productId) }
                        .map(ProductInWishlist::convertItemGistToProductInWishlist)
                        .toMutableList()

                    // new entries start with the current time and price as their last viewed values
                    newWishlistProducts.forEach { newWishlistProduct ->
                        newWishlistProduct.apply {
                            lastViewedTimeStamp = nowMoment
                            lastViewedPriceInfo = priceInfo
                        }
                    }
                }

                // andThen keeps the order delete, save, re-read, so the emitted list reflects both
                // changes.
                localProductRepository.removeProductsFromLocalWishlist(productsWeveJustLearnedWereRemovedFromWishlist.map { it.productId })
                    .andThen(localProductRepository.saveToLocalWishlist(newWishlistProducts.toTypedArray()))
                    .andThen(localProductRepository.getLocalWishlist())
            }
}


//Check in the wishlist notifications the user has turned on or off, it must be turned on to continue
fun wishlistNowForLessNotificationEnabled(permissionHandler: PermissionHandler?, sharedPreferences: SharedPreferences): Boolean{
    // A null handler, as when the context is not NLApp, or a disabled channel returns false.
    if (permissionHandler?.isNotificationChannelEnabled(R.string.wishlist_price_drop_notifications_channel_id) != true) return false

    // The user preference counts as on when it has never been stored.
    return sharedPreferences.getBoolean("PREF_WISHLIST_PRICE_DROP_NOTIFICATION", true)
}
