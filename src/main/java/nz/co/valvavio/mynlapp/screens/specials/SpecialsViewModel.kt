/*
 * Loads the specials categories from BrowseRepository and exposes them, together with the
 * request's network state, as LiveData for SpecialsFragment. The repository call runs on the io
 * scheduler, and results arrive on the ui scheduler, where the LiveData values are set. Each
 * subscription is kept in a CompositeDisposable that is cleared in onCleared.
 */
package nz.co.valvavio.mynlapp.screens.specials

import androidx.hilt.lifecycle.ViewModelInject
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.drateza.coreui.network.NetworkState
import com.drateza.middleware.models.response.containers.CategoriesDataContainer
import com.synovo.common.rx.SchedulerProvider
import io.reactivex.disposables.CompositeDisposable
import nz.co.valvavio.mynlapp.repository.BrowseRepository

class SpecialsViewModel @ViewModelInject constructor(
    private val browseRepository: BrowseRepository,
    private val schedulerProvider: SchedulerProvider
) : ViewModel() {

    // Rx disposables.
    private val disposables = CompositeDisposable()

    // LiveData.
    private val networkStateLiveData: MutableLiveData<NetworkState> = MutableLiveData()
    private val categoriesLiveData: MutableLiveData<CategoriesDataContainer> = MutableLiveData()

    fun getNetworkStateLiveData(): MutableLiveData<NetworkState> = networkStateLiveData

    fun getCategoriesLiveData(): MutableLiveData<CategoriesDataContainer> = categoriesLiveData

    fun fetchIfEmpty() {
        // The null check is the only guard on the load, so two calls made before the first
        // response both start requests.
        if (categoriesLiveData.value == null) fetchSpecialsFromApi()
    }

    /**
     * Calls the api end point to get the data
     */
    private fun fetchSpecialsFromApi() {

        val disposable = browseRepository.getSpecials()
            .toObservable()
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .doOnSubscribe { networkStateLiveData.value = NetworkState.LOADING }
            .doOnComplete { networkStateLiveData.value = NetworkState.LOADED }
            .subscribe(
                { categoriesDataContainer ->
                    categoriesLiveData.value = categoriesDataContainer
                },
                { throwable ->
                    networkStateLiveData.value = NetworkState.error(throwable)
                })
        disposables.addAll(disposable)
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }
}
