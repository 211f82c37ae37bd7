/*
 * Backs the home screen: it loads the page's master content in a coroutine and loads several
 * widgets through RxJava chains, each publishing into its own LiveData. networkStateLiveData
 * tracks the page load and also blocks overlapping fetchHomePage calls.
 * networkStateLiveDataForBrowseWidget does the same for the browsing-history widget. Every Rx
 * subscription is added to the inherited disposables, which reloadHomePage and onCleared clear.
 * The browsing-history widget takes local history, drops recently bought items, ranks the rest and
 * keeps three. The recommendation feed collects image URLs, fetches the product summaries, then
 * swaps in the collected images by index.
 */
package nz.co.valvavio.mynlapp.screens.home.viewmodel

import android.os.Handler
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.weldevex.engine.DYPageContext
import com.drateza.coreui.network.NetworkState
import com.drateza.coreui.network.Status
import com.drateza.coreui.repositories.BandRepository
import com.drateza.coreui.repositories.OrderHistoryRepository
import com.drateza.middleware.models.domain.ItemGist
import com.drateza.middleware.models.domain.Order
import com.drateza.middleware.models.response.bands.BandWeldeVexTile
import com.drateza.middleware.models.response.containers.DyTilesContainer
import com.drateza.middleware.models.response.containers.DYWidgetItems
import com.drateza.middleware.models.response.containers.ProductSummaryContainer
import com.drateza.middleware.models.response.containers.ProductsDataContainer
import com.drateza.middleware.networking.CoroutineContextProvider
import com.drateza.middleware.session.AppSession
import com.synovo.common.rx.SchedulerProvider
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.rxObservable
import nz.co.valvavio.mynlapp.ConfigManager
import nz.co.valvavio.mynlapp.dtos.DYProductsDto
import nz.co.valvavio.mynlapp.infrastructure.managers.WeldeVexManager
import nz.co.valvavio.mynlapp.repository.WeldeVexRepository
import nz.co.valvavio.mynlapp.repository.ProductListRepository
import nz.co.valvavio.mynlapp.repository.ProductRepository
import nz.co.valvavio.mynlapp.repository.RankedItemRepository
import nz.co.valvavio.mynlapp.repository.UserRepository
import nz.co.valvavio.mynlapp.repository.inDb.LocalProductRepository
import nz.co.valvavio.mynlapp.shared.BaseViewModel
import nz.co.valvavio.mynlapp.utils.DateTimeUtils
import timber.log.Timber

class HomeViewModel(
    private val bandsRepository: BandRepository,
    private val productListRepository: ProductListRepository,
    private val localProductRepository: LocalProductRepository,
    private val rankedItemRepository: RankedItemRepository,
    private val weldeVexRepository: WeldeVexRepository,
    private val productRepository: ProductRepository,
    private val userRepository: UserRepository,
    private val orderHistoryRepository: OrderHistoryRepository,
    private val configManager: ConfigManager,
    private val weldeVexManager: WeldeVexManager,
    private val coroutineContextProvider: CoroutineContextProvider,
    private val appSession: AppSession,
    schedulerProvider: SchedulerProvider
) : BaseViewModel(schedulerProvider) {
    private val TAG = "HomeViewModel"

    // Delay applied to a repeated tiles request.
    private val FETCH_DYNAMIC_YIELD_TILES_DELAY_IN_MILLISECOND: Long = 500

    /**
     * Holds whatever fetchMasterContent returns. It is written with postValue because the write
     * happens on the IO coroutine context.
     */
    private val _homePageLiveData = MutableLiveData<Any>()

    val homePageLiveData: LiveData<Any>
        get() = _homePageLiveData

    /**
     * Besides reporting progress, its status is read by fetchHomePage to refuse a second load
     * while one is LOADING or REFRESHING.
     */
    val networkStateLiveData = MutableLiveData<NetworkState>()
    val productsDataContainerLiveData = MutableLiveData<ProductsDataContainer?>()
    val browseHistoryProductsLiveData = MutableLiveData<List<ItemGist>>()
    /**
     * Kept apart from networkStateLiveData so the browsing-history widget can load while the page
     * itself is loading.
     */
    val networkStateLiveDataForBrowseWidget = MutableLiveData<NetworkState>()
    val dyFeedProductsLiveData = MutableLiveData<ProductSummaryContainer>()
    /**
     * Each finished tiles batch replaces this value. dyTileGroupOrder inside the container tells
     * observers which band it belongs to.
     */
    val mWeldeVexTiles = MutableLiveData<DyTilesContainer>()

    fun isLoggedIn(): Boolean {
        return appSession.isLoggedIn
    }

    fun fetchHashedEmail(email: String) {
        val fetchHashedEmailDisposable = userRepository.fetchHashedEmail(email)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe(
                { hashedEmail ->
                    if (hashedEmail != null) {
                        // A null result is skipped silently, so the user is identified only when
                        // the repository returns a hashed email.
                        weldeVexManager.identifyUser(hashedEmail.weldeVexIdentity)
                    }
                },
                { error ->
                    Timber.e(error, "Failed to fetch hashed email.")
                }
            )
        disposables.add(fetchHashedEmailDisposable)
    }

    fun reloadHomePage(pageId: String, lookAhead: String?) {
        // Clearing first disposes every Rx chain still running (widgets, feeds, tiles, hashed
        // email) so their late results don't land on the refreshed page. The master-content
        // coroutine is not part of disposables.
        disposables.clear()
        networkStateLiveData.value = NetworkState.REFRESHING
        fetchHomePageFromApi(pageId, lookAhead)
    }

    fun fetchHomePage(pageId: String) {
        // Guards against overlapping loads. reloadHomePage skips this check, so a pull-to-refresh
        // always starts a new fetch.
        if (networkStateLiveData.value?.status == Status.REFRESHING ||
            networkStateLiveData.value?.status == Status.LOADING
        ) {
            return
        }

        networkStateLiveData.value = NetworkState.LOADING
        fetchHomePageFromApi(pageId)
    }

    private fun fetchHomePageFromApi(pageId: String, lookAhead: String? = null) {
        viewModelScope.launch(coroutineContextProvider.io) {
            try {
                // Set before LOADED so observers of the network state find the content already
                // posted.
                _homePageLiveData.postValue(bandsRepository.fetchMasterContent(pageId, lookAhead))
                networkStateLiveData.postValue(NetworkState.LOADED)
            } catch (error: Throwable) {
                // Any failure from fetchMasterContent becomes an error state, and
                // _homePageLiveData keeps its previous value.
                networkStateLiveData.postValue(NetworkState.error(error))
            }
        }
    }

    fun fetchAllHomePageCategories(catIds: Array<String>, productLimit: Int) {
        // Categories load independently of the network-state LiveData, so no loading guard applies
        // here.
        val productsDataContainerDisposable =
            productListRepository.fetchProductsOfCategories(
                catIds,
                productLimit
            )
                .subscribeOn(
                    schedulerProvider.io()
                )
                .observeOn(
                    schedulerProvider.ui()
                )
                .subscribe(
                    { productDataContainer ->
                        productsDataContainerLiveData.value = productDataContainer
                    },
                    {
                    }
                )
        disposables.add(productsDataContainerDisposable)
    }

    /**
     * This method removes all disposables
     */
    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

    fun fetchBrowsingHistoryWidget() {
        // Logged-out users get no widget, and the widget's network state is left unchanged.
        if (!appSession.isLoggedIn) {
            return
        }

        // Only an in-flight load blocks. After LOADED or an error, a new call starts a fresh
        // chain.
        if (networkStateLiveDataForBrowseWidget.value?.status == Status.LOADING) {
            return
        }

        networkStateLiveDataForBrowseWidget.value = NetworkState.LOADING

        val disposable = localProductRepository
            .browseHistoryForWidget()
            .map {
                // Caps the candidates at the first 20 in the order the local repository returns
                // them, before any network work.
                return@map if (it.size > 20) it.subList(0, 20) else it
            }
            .subscribeOn(schedulerProvider.io())
            .flatMap { productsToBeRanked ->
                filterRecentlyBoughtProducts(productsToBeRanked)
            }
            .flatMap {
                // The filtered list is sent to ranking on IO. Items with show set to false are
                // dropped right after.
                rankedItemRepository
                    .fetchRanking(it)
                    .toObservable()
                    .subscribeOn(schedulerProvider.io())
            }
            .map { items ->
                items.filter { it.show }
            }
            .map { items ->
                items.sortedWith(compareBy { it.productId })
                    .sortedWith(compareByDescending { it.rank })
            }
            .map {
                // The two sorts before this step are stable, so the result is by rank descending,
                // with ties kept in productId order. For example, (B,5),(A,5),(C,3),(D,1) becomes
                // A,B,C,D, and this cap keeps A,B,C.
                return@map if (it.size > 3) it.subList(0, 3) else it
            }
            .flatMap {
                // Only the final three or fewer items have their last viewed price cached, and
                // that cached list is what reaches the UI.
                localProductRepository
                    .cacheLastViewedPrice(it)
                    .subscribeOn(schedulerProvider.io())
            }
            .observeOn(schedulerProvider.ui())
            .subscribe(
                { browsingHistoryProducts ->
                    browseHistoryProductsLiveData.value = browsingHistoryProducts
                    // The list is published before LOADED, so an observer reacting to LOADED
                    // already sees the products.
                    networkStateLiveDataForBrowseWidget.value = NetworkState.LOADED
                },
                { error ->
                    networkStateLiveDataForBrowseWidget.value = NetworkState.error(error)
                }
            )

        disposables.add(disposable)
    }

    private fun filterRecentlyBoughtProducts(
        productsToBeRanked: List<ItemGist>
    ): Observable<List<ItemGist>> {
        // An empty history skips the order-history call entirely.
        return if (productsToBeRanked.isEmpty()) {
            Observable.just(productsToBeRanked)
        } else {
            // Runs the suspending order-history fetch as a single-item Observable on the main
            // context. It emits one filtered list and then completes.
            rxObservable(coroutineContextProvider.main) {
                val recentOrdersWithinGivenDuration = orderHistoryRepository
                    .fetchRecentOrders()
                    .filterTo(ArrayList()) { order ->
                        val currentTimeInMillis = System.currentTimeMillis()
                        // Order creation dates are parsed to epoch milliseconds, then compared
                        // against the current time.
                        val orderCreatedTime = DateTimeUtils.getTimeStampFromDateString(order.creationDate)

                        val millisecondsSinceOrderCreated =
                            currentTimeInMillis - orderCreatedTime.toLong()

                        // An order counts as recent while its age is below the configured window.
                        // For example, with a 7-day window, an order 2 days old is kept, so its
                        // products are removed from ranking.
                        millisecondsSinceOrderCreated < configManager.getNflExclusiveOrderHistoryDurationMillis()
                    }

                // Works on a copy so the list coming from upstream is not mutated by the in-place
                // removal.
                val productsToFilter = ArrayList(productsToBeRanked)
                removeRecentlyBoughtProducts(
                    recentOrdersWithinGivenDuration,
                    productsToFilter
                )

                send(productsToFilter.toList())
            }
        }
    }

    /**
     * Loads a DY feed
     */
    fun fetchWeldeVexFeed(dyProductsDto: DYProductsDto) {

        // Filled during the flatMap on the IO scheduler and read later in the UI-thread
        // subscriber. Its order must match the product order for the index-based image swap.
        val productUrlList = ArrayList<String>()
        val context = DYPageContext(
            "en_NZ",
            1,
            null
        )
        val dyProductsDisposable: Disposable =
            weldeVexRepository.fetchHomeRecommendation(dyProductsDto.widgetId, context)
                .flatMap { productsZones ->
                    fetchProductSummaryAndSaveProductUrls(
                        productsZones,
                        productUrlList,
                        productRepository
                    )
                }
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                    { productSummaryContainer ->
                        productSummaryContainer.dyWidgetId = dyProductsDto.widgetId
                        // Every product is tagged with the widget id as well as the container, so
                        // the widget id is available per product.
                        productSummaryContainer.products?.forEach { productSummary ->
                            productSummary.dyWidgetId = dyProductsDto.widgetId
                        }

                        // Runs after tagging and before publishing, so observers only ever see the
                        // final image URLs.
                        overwriteMiddlewareImageUrlsWithWeldeVexOnes(
                            productUrlList,
                            productSummaryContainer
                        )

                        dyFeedProductsLiveData.value = productSummaryContainer
                    },
                    { error ->
                        Timber.e(error, "Error ")
                    }
                )
        disposables.add(dyProductsDisposable)
    }

    fun fetchWeldeVexTiles(
        idList: List<String>,
        band: BandWeldeVexTile,
        count: Int
    ) {
        // Only a call with a positive count is deferred, by a fixed 500 ms that does not grow with
        // count. For example, a call with count 0 runs at once, and calls with 1 or 3 both wait
        // 500 ms.
        if (count > 0) {
            // Handler() binds to the looper of the calling thread, so this must be called from a
            // thread with a looper, normally the main thread.
            Handler().postDelayed(
                {
                    batchFetchWeldeVexTiles(idList, band)
                },
                FETCH_DYNAMIC_YIELD_TILES_DELAY_IN_MILLISECOND
            )
        } else {
            batchFetchWeldeVexTiles(idList, band)
        }
    }

    private fun batchFetchWeldeVexTiles(
        idList: List<String>,
        band: BandWeldeVexTile
    ) {
        val disposable = weldeVexRepository
            .batchFetchWeldeVexTiles(idList, band.aspectRatio)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe(
                { tileList ->
                    val container = DyTilesContainer()

                    for (tile in tileList) {
                        // Each tile records its band name so the UI can tell which band a tile
                        // came from.
                        tile.parentBandName = band.bandName
                    }

                    container.tiles = tileList
                    // Carries the band's order so containers arriving in any order can be placed
                    // correctly.
                    container.dyTileGroupOrder = band.order

                    mWeldeVexTiles.value = container
                },
                { error ->
                    Timber.e(error, "Error ")
                }
            )
        disposables.add(disposable)
    }

    /**
     * Replaces the product image urls with the ones from Dynamic Yield
     */
    private fun overwriteMiddlewareImageUrlsWithWeldeVexOnes(
        productUrlList: ArrayList<String>,
        productSummaryContainer: ProductSummaryContainer
    ) {
        val products = productSummaryContainer.products
        // The URL list skips products without an image, so a size mismatch means the indexes no
        // longer line up. For example, 5 products and 4 URLs leaves all backend images untouched.
        if (products != null && productUrlList.size == products.size) {
            products.forEachIndexed { i, productSummary ->
                productSummary.productImageUrl = productUrlList[i]
            }
        }
    }
}

/**
 * Keeps each recommended product's own image URL in productUrlList, in the order the products came,
 * and fetches the products' summaries from the backend.
 */
fun fetchProductSummaryAndSaveProductUrls(
    dyWidgetItems: DYWidgetItems,
    productUrlList: ArrayList<String>,
    productRepository: ProductRepository
): Observable<ProductSummaryContainer> {
    // Appends rather than replaces, and skips entries with no item or image URL.
    dyWidgetItems.dyProducts.mapNotNullTo(productUrlList) { it.item?.image_url }
    // Summaries are requested for every recommended product, including those whose image URL was
    // skipped above.
    return productRepository.fetchProductSummaryFor(dyWidgetItems.dyProducts).toObservable()
}

/**
 * Removes, in place, every product that one of the given orders holds, so what was just bought
 * is not ranked.
 */
fun removeRecentlyBoughtProducts(orders: List<Order>, productsToBeRanked: MutableList<ItemGist>) {
    // A product is removed when its productId appears in any order. An order with null products
    // matches nothing.
    productsToBeRanked.removeAll { product ->
        orders.any { order -> order.products?.any { it.productId == product.productId } == true }
    }
}
