/*
 * Fetches the products to compare from a URL and exposes the network state and the results as
 * LiveData. Each fetch first clears its own CompositeDisposable, which cancels any earlier
 * request. A null or blank URL skips the request and publishes LOADED with null results. That
 * private container is cleared again in onCleared.
 */
package nz.co.valvavio.mynlapp.screens.products.viewmodel

import androidx.lifecycle.MutableLiveData
import com.drateza.coreui.network.NetworkState
import com.drateza.middleware.models.response.containers.ProductsDataContainer
import com.synovo.common.rx.SchedulerProvider
import io.reactivex.disposables.CompositeDisposable
import nz.co.valvavio.mynlapp.repository.SelectProductsToBeComparedRepository
import nz.co.valvavio.mynlapp.shared.BaseViewModel

class SelectProductsToBeComparedViewModel(
        private val selectProductsToBeComparedRepository: SelectProductsToBeComparedRepository,
        schedulerProvider: SchedulerProvider
) : BaseViewModel(schedulerProvider) {

    private var mProductsUrl: String? = null

    private val mDisposable = CompositeDisposable()

    val mNetworkStateLiveData = MutableLiveData<NetworkState>()

    val mResultsLiveData: MutableLiveData<ProductsDataContainer> = MutableLiveData()

    fun setProductsUrlAndFetchProducts(productsUrl: String?) {
        mProductsUrl = productsUrl
        fetchProducts(productsUrl)
    }

    private fun fetchProducts(productsUrl: String?) {
        // Cancelling the previous request stops a late response from overwriting the results of a
        // newer URL.
        mDisposable.clear()
        if (productsUrl == null || productsUrl.isBlank()) {
            // This also disposes every subscription held in the base class's disposables, not just
            // this fetch.
            disposables.clear()
            mNetworkStateLiveData.value = NetworkState.LOADED
            mResultsLiveData.value = null
            return
        }
        mNetworkStateLiveData.value = NetworkState.LOADING
        val disposable = selectProductsToBeComparedRepository.fetchAllProducts(productsUrl)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ mainProductData: ProductsDataContainer? ->
                    mNetworkStateLiveData.value = NetworkState.LOADED
                    mResultsLiveData.value = mainProductData
                }, { throwable -> mNetworkStateLiveData.value = NetworkState.error(throwable) })
        mDisposable.add(disposable)
    }

    override fun onCleared() {
        super.onCleared()
        mDisposable.clear()
    }

}
