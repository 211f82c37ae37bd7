/*
 * Loads recently viewed products in pages of 100 and publishes them through LiveData. Each offset
 * pushed into a subject reads that page of product ids from the local repository, then fetches
 * their summaries from the product repository, and delivers the result on the UI scheduler.
 * fetchRecentlyViewedProducts restarts at offset 0 and fetchNextPage moves on by 100. Both do
 * nothing while the network state is LOADING. The subscription is made in init and rebuilt after
 * any error.
 */
package nz.co.valvavio.mynlapp.screens.products.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.drateza.coreui.network.NetworkState
import com.drateza.middleware.models.domain.ItemGist
import com.drateza.middleware.models.request.ItemDto
import com.drateza.middleware.models.response.containers.ProductSummaryContainer
import com.synovo.common.rx.SchedulerProvider
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import nz.co.valvavio.mynlapp.repository.ProductRepository
import nz.co.valvavio.mynlapp.repository.inDb.LocalProductRepository
import nz.co.valvavio.mynlapp.shared.BaseViewModel
import timber.log.Timber

class RecentlyViewedProductsViewModel(
        private val localProductRepository: LocalProductRepository,
        private val productRepository: ProductRepository,
        schedulerProvider: SchedulerProvider
) : BaseViewModel(schedulerProvider) {

    private val mProductListMutableLiveData = MutableLiveData<ProductSummaryContainer>()

    val mProductListLiveData: LiveData<ProductSummaryContainer> get() = mProductListMutableLiveData

    private val mNetworkStateMutableLiveData = MutableLiveData<NetworkState>()

    val mNetworkStateLiveData: LiveData<NetworkState> get() = mNetworkStateMutableLiveData

    /**
     * A PublishSubject only delivers to its current subscribers, so subscribe() runs in init
     * before any fetch call can emit an offset.
     */
    private val mOffsetObservable: Subject<Int> = PublishSubject.create()

    /**
     * Offset of the last requested page, always a multiple of the page size 100.
     */
    private var mCurrentOffset: Int = 0

    /**
     * Becomes false once a page comes back with no local products.
     */
    var mHasMore: Boolean = true
        private set

    init {
        subscribe()
    }

    fun fetchRecentlyViewedProducts() {
        val networkState = mNetworkStateMutableLiveData.value
        // Because LOADING is set inside the first flatMap as soon as onNext runs, a second call
        // made before the page loads returns here.
        if (networkState == NetworkState.LOADING) return
        mCurrentOffset = 0
        // For example, after two next pages the offset is 200, and a refresh sends 0 again.
        mOffsetObservable.onNext(mCurrentOffset)
    }

    fun fetchNextPage() {
        val networkState = mNetworkStateMutableLiveData.value
        if (networkState == NetworkState.LOADING) return
        // Successive calls send 100, 200, 300, each skipping that many local rows.
        mCurrentOffset += 100
        mOffsetObservable.onNext(mCurrentOffset)
    }

    private fun subscribe() {
        disposables.add(mOffsetObservable
                .flatMap { offset: Int ->
                    mNetworkStateMutableLiveData.value = NetworkState.LOADING
                    // The limit of 100 matches the step used by fetchNextPage.
                    localProductRepository.localProducts(100, offset)
                            .subscribeOn(schedulerProvider.io())
                }
                .flatMap { localProducts: List<ItemGist> ->
                    if (localProducts.isEmpty()) {
                        // An empty page still emits an empty container, so observers get an empty
                        // list and the state becomes LOADED.
                        mHasMore = false
                        val emptyResults = ProductSummaryContainer()
                        emptyResults.products = arrayListOf()
                        return@flatMap Observable.just<ProductSummaryContainer>(emptyResults)
                    }
                    val query = arrayListOf<ItemDto>()
                    for (localProduct in localProducts) {
                        // Only the product id of each local entry goes into the summary request.
                        query.add(ItemDto(localProduct.productId))
                    }
                    // The summary call is converted to an Observable so it fits the flatMap chain.
                    productRepository.fetchProductSummary(query).toObservable().subscribeOn(schedulerProvider.io())
                }
                .observeOn(schedulerProvider.ui())
                .subscribe({ productResult ->
                    mProductListMutableLiveData.value = productResult
                    mNetworkStateMutableLiveData.value = NetworkState.LOADED
                }, { throwable ->
                    Timber.e(throwable)
                    // An error reaches the terminal onError, so this subscription stops and a new
                    // one is made so later offsets still load.
                    mNetworkStateMutableLiveData.value = NetworkState.error(throwable)
                    subscribe()
                }))
    }

    companion object
}
