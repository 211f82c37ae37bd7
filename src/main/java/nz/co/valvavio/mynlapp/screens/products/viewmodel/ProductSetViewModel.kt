/*
 * Loads one product's details by id through ProductRepository and publishes them along with a
 * network state. Calls made while a load is in flight are ignored, and the view model's own
 * disposables are cleared in onCleared, cancelling a pending request.
 */
package nz.co.valvavio.mynlapp.screens.products.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.drateza.coreui.network.NetworkState
import com.drateza.coreui.network.NetworkState.Companion.LOADED
import com.drateza.coreui.network.NetworkState.Companion.LOADING
import com.drateza.middleware.models.domain.ProductDetails
import com.synovo.common.rx.SchedulerProvider

import io.reactivex.disposables.CompositeDisposable

import nz.co.valvavio.mynlapp.repository.ProductRepository

import timber.log.Timber

class ProductSetViewModel(
    private val productRepository: ProductRepository,
    private val schedulerProvider: SchedulerProvider
) : ViewModel() {
    private val disposables = CompositeDisposable()
    val productSetDetails = MutableLiveData<ProductDetails>()
    val productSetNetworkState = MutableLiveData<NetworkState>()

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

    fun fetchProductSet(productSetId: String?) {
        // A null id, or a load already LOADING, returns early; after LOADED or an error a new
        // fetch can start.
        if (productSetId == null || productSetNetworkState.value == LOADING) {
            return
        }
        productSetNetworkState.value = LOADING
        disposables.add(
            productRepository.getProductDetails(productSetId)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                    { productDetailsContainer ->
                        productDetailsContainer.verify()
                        productSetNetworkState.value = LOADED
                        // Posted rather than set, so observers see LOADED before the details
                        // arrive.
                        productSetDetails.postValue(productDetailsContainer.product)
                    },
                    { throwable ->
                        Timber.e(throwable, "Error ")
                        // Publishing the error state also lets a later call start a new load.
                        productSetNetworkState.value = NetworkState.error(throwable)
                    }
                )
        )
    }
}
