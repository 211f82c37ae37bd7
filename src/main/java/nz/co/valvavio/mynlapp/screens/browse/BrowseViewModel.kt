/*
 * Loads the browse screen's featured bands and category tree through BrowseRepository on the io
 * scheduler and delivers them on the ui scheduler into LiveData. Each request keeps its own
 * network state, and the two states are merged into networkStateLiveData, while the two data
 * streams are merged into one BrowseViewData. Callers invoke fetchIfEmpty, which only starts
 * requests whose data is missing and not already in flight. Subscriptions are held until onCleared
 * disposes them.
 */
package nz.co.valvavio.mynlapp.screens.browse

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.drateza.coreui.network.NetworkState
import com.drateza.coreui.network.Status
import com.drateza.middleware.models.response.bands.BandPageResponse
import com.drateza.middleware.models.response.containers.CategoriesDataContainer
import com.synovo.common.rx.SchedulerProvider

import io.reactivex.disposables.CompositeDisposable

import nz.co.valvavio.mynlapp.repository.BrowseRepository

class BrowseViewModel(
    private val browseRepository: BrowseRepository,
    private val schedulerProvider: SchedulerProvider
) : ViewModel() {

    /**
     * Holds both request subscriptions so onCleared can dispose them together.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()
    /**
     * Per-request states, kept private and exposed only through the merged networkStateLiveData.
     */
    private val featuredNetworkStateLiveData = MutableLiveData<NetworkState>()
    private val categoriesNetworkStateLiveData = MutableLiveData<NetworkState>()
    val featuredLiveData = MutableLiveData<BandPageResponse>()
    val categoriesLiveData = MutableLiveData<CategoriesDataContainer>()

    /**
     * Accumulates both responses into one BrowseViewData, which is created on the first emission
     * from either source and then updated in place.
     */
    private val browseLiveData = MediatorLiveData<BrowseViewData>()

    val networkStateLiveData = MediatorLiveData<NetworkState>()

    init {
        browseLiveData.addSource(categoriesLiveData) { container ->
            val data = browseLiveData.value ?: BrowseViewData()
            // A null container still re-posts the existing data unchanged.
            container?.let { data.setCategories(it) }
            browseLiveData.value = data
        }

        browseLiveData.addSource(featuredLiveData) { response ->
            val data = browseLiveData.value ?: BrowseViewData()
            response?.let { data.setHomePageData(response) }
            browseLiveData.value = data
        }

        // Only report success once both requests have succeeded
        networkStateLiveData.addSource(categoriesNetworkStateLiveData) { state ->
            if (state?.status == Status.SUCCESS) {
                // Example: categories succeed while featured is still LOADING, so nothing is
                // emitted here. When featured later succeeds, its source sees categories at
                // SUCCESS and posts LOADED.
                if (featuredNetworkStateLiveData.value?.status == Status.SUCCESS)
                    networkStateLiveData.value = NetworkState.LOADED
            } else networkStateLiveData.value = state
        }

        // Mirror of the categories source. Any non-success state from either request, such as an
        // error, replaces the merged state at once, even if the other request already succeeded.
        networkStateLiveData.addSource(featuredNetworkStateLiveData) { state ->
            if (state?.status == Status.SUCCESS) {
                if (categoriesNetworkStateLiveData.value?.status == Status.SUCCESS)
                    networkStateLiveData.value = NetworkState.LOADED
            } else networkStateLiveData.value = state
        }
    }

    /**
     * Can be called repeatedly, for example on each screen start. Featured data is refetched when
     * it is absent or empty, and categories when the container or its list is null or empty.
     */
    fun fetchIfEmpty() {
        val categories = categoriesLiveData.value
        val featured = featuredLiveData.value

        if (featured == null || featured.isEmpty())
            fetchFeatured()

        if (categories?.categories.isNullOrEmpty())
            fetchCategories()
    }

    private fun fetchFeatured() {
        // Skips a new request while one is LOADING or REFRESHING, so repeated fetchIfEmpty calls
        // do not start duplicates. A null state (never fetched) or an error allows a fetch.
        if (featuredNetworkStateLiveData.value?.status != Status.REFRESHING
            && featuredNetworkStateLiveData.value?.status != Status.LOADING
        )
            fetchFeaturedFromApi()
    }

    private fun fetchCategories() {
        if (categoriesNetworkStateLiveData.value?.status != Status.REFRESHING
            && categoriesNetworkStateLiveData.value?.status != Status.LOADING
        )
            fetchCategoriesFromApi()
    }

    private fun fetchFeaturedFromApi() {
        // Set before subscribing so the in-flight guard in fetchFeatured sees it immediately.
        featuredNetworkStateLiveData.value = NetworkState.LOADING

        val disposable = browseRepository.getBrowse()
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe(
                { homePageData ->
                    featuredLiveData.value = homePageData
                    // Data is posted before the state, so observers reacting to LOADED already
                    // find featuredLiveData filled.
                    featuredNetworkStateLiveData.value = NetworkState.LOADED
                },
                { t ->
                    featuredNetworkStateLiveData.value = NetworkState.error(t)
                }
            )

        disposables.add(disposable)
    }

    private fun fetchCategoriesFromApi() {
        // Same flow as fetchFeaturedFromApi, for the category tree.
        categoriesNetworkStateLiveData.value = NetworkState.LOADING

        val disposable = browseRepository.getCategories()
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe(
                { categories ->
                    categoriesLiveData.value = categories
                    categoriesNetworkStateLiveData.value = NetworkState.LOADED
                },
                { t ->
                    categoriesNetworkStateLiveData.value = NetworkState.error(t)
                }
            )

        disposables.add(disposable)
    }

    override fun onCleared() {
        // clear disposes both subscriptions, so late responses no longer write to this ViewModel's
        // LiveData.
        disposables.clear()
        super.onCleared()
    }
}
