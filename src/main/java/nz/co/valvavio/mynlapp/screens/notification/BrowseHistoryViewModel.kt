/*
 * Builds the browsing-history list from locally stored viewed products, refreshed with current
 * product summaries fetched in batches. For a logged-in session, items whose price fell since they
 * were last viewed and that were not bought in recent orders go to the ranking service, and the
 * shown ranked items are placed ahead of the remaining remote products. fetchBrowsingHistory
 * drives the chain getRankedProducts, getProductsPriceDropped, filterRecentlyBoughtProducts,
 * fetchRankedBrowsingHistoryItems, then sortRankedProducts. Results and progress reach observers
 * through rankedList and networkState, and every subscription is held in disposables. The
 * top-level getRankedProductList turns items into ranking requests.
 */
package nz.co.valvavio.mynlapp.screens.notification

import androidx.lifecycle.MutableLiveData
import com.drateza.coreui.network.NetworkState
import com.drateza.coreui.repositories.OrderHistoryRepository
import com.drateza.middleware.models.domain.ItemGist
import com.drateza.middleware.models.domain.Order
import com.drateza.middleware.models.request.ItemDto
import com.drateza.middleware.models.request.RankableProduct
import com.drateza.middleware.networking.CoroutineContextProvider
import com.drateza.middleware.session.AppSession
import com.synovo.common.rx.SchedulerProvider
import io.reactivex.Observable
import io.reactivex.Single
import kotlinx.coroutines.rx2.rxObservable
import nz.co.valvavio.mynlapp.ConfigManager
import nz.co.valvavio.mynlapp.repository.ProductRepository
import nz.co.valvavio.mynlapp.repository.RankedItemRepository
import nz.co.valvavio.mynlapp.repository.inDb.LocalProductRepository
import nz.co.valvavio.mynlapp.screens.home.viewmodel.removeRecentlyBoughtProducts
import nz.co.valvavio.mynlapp.screens.wishlist.WishlistViewModelKt.getLastViewedPriceInfo
import nz.co.valvavio.mynlapp.shared.BaseViewModel
import nz.co.valvavio.mynlapp.utils.DateTimeUtils
import nz.co.valvavio.mynlapp.utils.getCurrentLowestPrice
import timber.log.Timber

class BrowseHistoryViewModel(
    private val localProductRepository: LocalProductRepository,
    private val rankedItemRepository: RankedItemRepository,
    private val orderHistoryRepository: OrderHistoryRepository,
    private val productRepository: ProductRepository,
    private val configManager: ConfigManager,
    private val coroutineContextProvider: CoroutineContextProvider,
    private val appSession: AppSession,
    schedulerProvider: SchedulerProvider
) : BaseViewModel(schedulerProvider) {
    /**
     * Holds the last successfully built list; a failed load leaves the previous value in place.
     */
    val rankedList: MutableLiveData<ArrayList<ItemGist>?> = MutableLiveData()
    /**
     * Set to true only after a successful clear and never reset to false here.
     */
    val clearList: MutableLiveData<Boolean> = MutableLiveData()

    companion object {
        // Only the first page of local rows is read, at most this many items starting at OFFSET 0.
        private const val MAX_BROWSING_HISTORY_LIMIT = 10000
        private const val OFFSET = 0

        // Ranking requests go out in chunks of this size, so 45 items become three calls of 20, 20
        // and 5.
        private const val FETCH_RANKED_BATCH_SIZE = 20
    }

    val networkState: MutableLiveData<NetworkState> = MutableLiveData()


    /**
     * Work runs on the io scheduler and results are delivered on the ui scheduler, so LiveData
     * values are set on the main thread. Each list emitted by localProducts runs the summary fetch
     * and ranking again.
     */
    fun fetchBrowsingHistory() {
        networkState.value = NetworkState.LOADING
        disposables.add(
            localProductRepository.localProducts(MAX_BROWSING_HISTORY_LIMIT, OFFSET)
                .flatMap { productsLocal ->
                    fetchProductsSummary(productsLocal).toObservable()
                }.flatMap { fetchedProductsPair ->

                    getRankedProducts(
                        localProducts = fetchedProductsPair.first,
                        remoteProducts = fetchedProductsPair.second
                    )

                }
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                    { result ->
                        rankedList.value = result
                        networkState.value = NetworkState.LOADED
                    },
                    { error ->
                        Timber.e(error)
                        // An error at any stage ends the stream, and rankedList keeps its earlier
                        // value.
                        networkState.value = NetworkState.error(error)
                    }
                )
        )
    }

    private fun fetchProductsSummary(
        localProducts: List<ItemGist>
    ): Single<Pair<List<ItemGist>, ArrayList<ItemGist>>> {
        // One request entry per local product, in the same order, duplicates included.
        val itemList = ArrayList<ItemDto>(localProducts.size)
        for (localProduct in localProducts) {
            itemList.add(
                ItemDto(
                    productId = localProduct.productId
                )
            )
        }

        // Batches run through flatMap, so responses may arrive in any order, and toList waits for
        // every batch. One failed batch fails the whole Single. An empty local list yields no
        // batches and an empty remote list.
        return Observable.just(itemList)
            .flatMapIterable { it }
            .buffer(20)
            .flatMap {
                productRepository.fetchProductSummary(it).toObservable()
            }
            .toList()
            .map { productSummaryWrapper ->
                val itemsInfoList = productSummaryWrapper.flatMap { it.products.orEmpty() }
                Pair(
                    localProducts,
                    ArrayList(itemsInfoList)
                )
            }
    }

    private fun getRankedProducts(
        localProducts: List<ItemGist>,
        remoteProducts: ArrayList<ItemGist>
    ): Observable<ArrayList<ItemGist>> {
        // Signed-out sessions get the remote summaries unranked, and no last-viewed prices are
        // cached.
        return if (appSession.isLoggedIn) {
            getProductsPriceDropped(
                localProducts, remoteProducts
            ).flatMap { productsPriceDropped ->
                filterRecentlyBoughtProducts(productsPriceDropped)
            }.flatMap { itemsToBeRankedList ->
                fetchRankedBrowsingHistoryItems(itemsToBeRankedList).toObservable()
            }.flatMap { productsRanked ->
                sortRankedProducts(productsRanked, remoteProducts)
            }
        } else {
            Observable.just(remoteProducts)
        }
    }

    // Local products whose current remote price is below the price last viewed
    private fun getProductsPriceDropped(
        localProducts: List<ItemGist>,
        remoteProducts: ArrayList<ItemGist>
    ): Observable<ArrayList<ItemGist>> {
        val listOfPriceDroppedProducts = ArrayList<ItemGist>()
        for (itemLocal in localProducts) {
            // Linear search per local item, so the cost grows with local count times remote count.
            val itemRemote = remoteProducts.find { it.productId == itemLocal.productId }
            val priceRemote = getCurrentLowestPrice(itemRemote?.priceInfo)
            // Prefers the recorded cheaper last-viewed price info and falls back to the item's own
            // priceInfo when that lookup gives null.
            val lastViewedPrice = getCurrentLowestPrice(
                getLastViewedPriceInfo(itemLocal.nowCheaperLastViewedPriceInfo) ?: itemLocal.priceInfo
            )
            // Last viewed 12.00 and remote 9.50 adds the item; an equal price or a remote price of
            // 0 does not. The local item is kept, not the remote one.
            if (priceRemote > 0 && lastViewedPrice > priceRemote) {
                listOfPriceDroppedProducts.add(itemLocal)
            }
        }
        return Observable.just(listOfPriceDroppedProducts)
    }

    /**
     * Batch results may come back out of order; this is harmless because sortRankedProducts
     * reorders them afterwards.
     */
    private fun fetchRankedBrowsingHistoryItems(itemsToBeRanked: List<ItemGist>): Single<ArrayList<ItemGist>> {
        return Observable.just(itemsToBeRanked)
            .flatMapIterable { it }
            .buffer(FETCH_RANKED_BATCH_SIZE)
            .flatMap {
                rankedItemRepository.fetchRankedItems(
                    getRankedProductList(
                        it
                    )
                ).toObservable()
            }
            .toList()
            .map {
                val ranked = arrayListOf<ItemGist>()
                for (list in it) {
                    ranked.addAll(list)
                }
                ranked
            }
    }

    // Removes products that were bought in orders placed within the configured duration
    private fun filterRecentlyBoughtProducts(
        productsPriceDropped: ArrayList<ItemGist>
    ): Observable<ArrayList<ItemGist>> {
        // An empty list skips the order-history call entirely.
        return if (productsPriceDropped.isEmpty()) {
            Observable.just(productsPriceDropped)
        } else {
            // Runs the suspending order fetch on the coroutine io context and emits one list.
            rxObservable(coroutineContextProvider.io) {
                val recentOrders = orderHistoryRepository.fetchRecentOrders()
                val validOrders = arrayListOf<Order>()
                // An order is kept when its age in milliseconds is under the configured duration,
                // e.g. a 3-day-old order with a 7-day limit.
                recentOrders.forEach { order ->
                    if ((System.currentTimeMillis()
                                - DateTimeUtils.getTimeStampFromDateString(order.creationDate))
                        < configManager.getNflExclusiveOrderHistoryDurationMillis()
                    ) {
                        validOrders.add(order)
                    }
                }

                // The return value is not used; the same list instance is sent next.
                removeRecentlyBoughtProducts(
                    orders = validOrders,
                    productsToBeRanked = productsPriceDropped
                )

                send(productsPriceDropped)
            }
        }
    }

    private fun sortRankedProducts(
        rankedProducts: List<ItemGist>,
        remoteProducts: ArrayList<ItemGist>
    ): Observable<ArrayList<ItemGist>> {
        // sortedBy is stable, so items with equal rank stay in ascending productId order. Ranks
        // C(id 9, rank 4), B(id 3, rank 2) and A(id 5, rank 2) come out as C, B, A.
        val sortedRankedProduct = rankedProducts
            .filter { product -> product.show }
            .sortedBy { it.productId }
            .sortedByDescending { it.rank }

        // Last-viewed prices are cached only for shown ranked items, and the merged list is built
        // once caching emits.
        return if (sortedRankedProduct.isNotEmpty()) {
            localProductRepository.cacheLastViewedPrice(sortedRankedProduct)
                .map {
                    // Ranked items come first, followed by remote products not already ranked, in
                    // their remote order.
                    val rankedIds = ArrayList(sortedRankedProduct.map { it.productId })
                    val rankedRemoteProducts = ArrayList<ItemGist>()
                    rankedRemoteProducts.addAll(sortedRankedProduct)
                    rankedRemoteProducts.addAll(
                        remoteProducts.filter {
                            !rankedIds.contains(it.productId)
                        }
                    )
                    rankedRemoteProducts
                }
        } else {
            // When nothing ranked is shown, the plain remote list is the result.
            Observable.just(remoteProducts)
        }
    }


    /**
     * Disposing pending work stops callbacks from writing to LiveData after the model is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

    /**
     * No LOADING state is posted before the clear starts.
     */
    fun clearHistory() {
        disposables.add(
            localProductRepository.clear()
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                    {
                        // The clear flag is posted and rankedList is emptied, so a later observer
                        // does not get the cleared items back.
                        rankedList.value = arrayListOf()
                        clearList.value = true
                        networkState.value = NetworkState.LOADED
                    },
                    { error ->
                        Timber.e(error)
                        networkState.value = NetworkState.error(error)
                    }
                )
        )
    }
}

/**
 * Maps each item to a ranking request, keeping the input order. A missing view timestamp becomes
 * 0, and a cheaper price of 8 replaces a current 10.
 */
fun getRankedProductList(localItemGists: List<ItemGist>): ArrayList<RankableProduct> {
    val rankableProducts = localItemGists.mapTo(ArrayList(localItemGists.size)) {
        val date = it.lastViewedTimeStamp ?: 0
        var price = getCurrentLowestPrice(it.priceInfo)
        val cheaperDate = it.nowCheaperLastViewedTimeStamp
        val cheaperPriceInfo = it.nowCheaperLastViewedPriceInfo
        // A recorded cheaper price replaces the current one only when it is valid (a row with
        // none recorded reads back as the all-zero default price info)
        if (cheaperPriceInfo != null) {
            val cheaperPrice = getCurrentLowestPrice(cheaperPriceInfo)
            if (cheaperPrice > 0f)
                price = cheaperPrice
        }

        RankableProduct(
            lastViewPrice = price,
            productId = it.productId,
            lastViewDate = DateTimeUtils.formatDateForRankedProduct(cheaperDate ?: date)
        )
    }
    return rankableProducts
}
