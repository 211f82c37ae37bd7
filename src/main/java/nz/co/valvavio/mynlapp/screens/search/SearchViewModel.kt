/*
 * Backs a search screen by fetching suggestion results for typed queries, checking whether a query
 * names a known store, and tracking an MTE event whose filter switch changes the suggestion
 * request and whether result counts are shown. On construction it loads store locations into a map
 * keyed by normalised names. performPreSearchQueryStoreMatch normalises the query the same way and
 * looks it up, so it can only match once that load has finished. setSuggestionsQuery drops input
 * equal to the last query, ignoring case and surrounding spaces, and doFetchSuggestions then
 * replaces any suggestion request still in flight. Results are delivered on the UI scheduler into
 * LiveData, and onCleared disposes every subscription.
 */
package nz.co.valvavio.mynlapp.screens.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.drateza.coreui.network.NetworkState
import com.drateza.middleware.models.domain.StoreLocation
import com.drateza.middleware.models.response.containers.ProductsDataContainer
import com.synovo.common.rx.SchedulerProvider

import io.reactivex.disposables.CompositeDisposable

import java.util.Locale

import nz.co.valvavio.mynlapp.ConfigManager
import nz.co.valvavio.mynlapp.infrastructure.store.StoreManager
import nz.co.valvavio.mynlapp.repository.ProductListRepository
import nz.co.valvavio.mynlapp.repository.SearchRepository
import nz.co.valvavio.mynlapp.screens.products.viewmodel.MTEViewState
import com.drateza.coreui.viewmodel.SingleLiveEvent

import timber.log.Timber

class SearchViewModel(private val searchRepository: SearchRepository,
                      private val schedulerProvider: SchedulerProvider,
                      private val productListRepository: ProductListRepository,
                      private val storeManager: StoreManager,
                      private val configManager: ConfigManager) : ViewModel() {

    private val disposables = CompositeDisposable()
    /**
     * Nested inside disposables so onCleared disposes it too, while it can still be cleared on its
     * own to cancel only a stale suggestion request.
     */
    private val suggestionDisposables = CompositeDisposable().also { disposables.add(it) }

    private val networkStateLiveData = MutableLiveData<NetworkState>()
    val resultsLiveData = MutableLiveData<ProductsDataContainer>()

    private val shouldShowSuggestionResultCountLiveDataMutable = MutableLiveData<Boolean>()
    val shouldShowSuggestionResultCountLiveData: LiveData<Boolean> = shouldShowSuggestionResultCountLiveDataMutable

    private val mteEventLiveDataMutable = MutableLiveData<MTEViewState>()
    val mteEventLiveData: LiveData<MTEViewState> = mteEventLiveDataMutable

    private val refreshSearchResultsMutable = SingleLiveEvent<Unit>()
    val refreshSearchResultsLiveData: LiveData<Unit> = refreshSearchResultsMutable

    /* Configured store search words, stripped from search queries before they are
     * matched against store names in the preSearchQuery functionality.
     */
    private val storeSearchTermAllowedWords: List<String>? = configManager.getStoreSearchWordInclusions()?.split(",")

    /**
     * Keys are store names with the dash-prefixed suffix removed, all whitespace removed and
     * lowercased; a store with a null name is keyed by the empty string, and a later store with
     * the same key overwrites an earlier one. It stays null until the load succeeds, and becomes
     * null when the response has no store list.
     */
    private var processedStoreNamesMap: Map<String, StoreLocation>? = null

    // output from the pre-search query functionality
    val storeSearchResultLiveData = MutableLiveData<Pair<Boolean, String>>()
    /**
     * Holds the branch of the last successful match and is not reset when a later query fails to
     * match.
     */
    var matchingSearchQueryBranch: String? = null
        private set
    /**
     * Set to the raw query on every pre-search call, whether or not a store matched.
     */
    var storeMatchSearchQuery: String? = null
        private set

    private var suggestionsQuery: String? = null

    private fun doFetchSuggestions(suggestionsQuery: String?) {
        // A null or blank query leaves the network state and earlier results untouched.
        if (suggestionsQuery.isNullOrBlank()) return

        // Clearing here disposes only an earlier suggestions request; store-list and MTE-event
        // fetches still in flight are kept.
        suggestionDisposables.clear()
        networkStateLiveData.value = NetworkState.LOADING

        val mteEventViewState = mteEventLiveData.value

        // The session filter counts only while an event is active; before fetchMTEEvent delivers,
        // the state is null and the filter is treated as off.
        val isMTEFilterEnabled = if (mteEventViewState?.active == true)
            productListRepository.isSessionMTEFilterSwitchedOn()
        else false
        suggestionDisposables.add(searchRepository.fetchSuggestions(suggestionsQuery, isMTEFilterEnabled)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({
                    resultsLiveData.value = it
                    networkStateLiveData.value = NetworkState.LOADED
                }, {
                    networkStateLiveData.value = NetworkState.error(it)
                }))
    }

    init {
        retrieveStoresAndStoreSearchTermMatches()
    }

    private fun retrieveStoresAndStoreSearchTermMatches() {
        disposables.add(storeManager.getStoreLocations()
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ storeLocationsContainer ->
                    storeLocationsContainer.stores?.let {
                        // For example, a store named "Glen Eden" gets the key "gleneden".
                        processedStoreNamesMap = mutableMapOf<String, StoreLocation>().apply {
                            it.forEach { storeLocation ->
                                val processedName = storeLocation.name?.replace(Regex("((?i)-\\s*The warehouse)"), "")
                                        ?.replace(Regex("\\s"), "")
                                        ?.lowercase(Locale.getDefault()) ?: ""
                                this[processedName] = storeLocation
                            }
                        }
                    } ?: run {
                        processedStoreNamesMap = null
                    }
                }, {
                    Timber.e(it)
                }))
    }

    /**
     * For example, with configured word "store", the query "Glen Eden Store" becomes "gleneden"
     * and matches that store. This posts true with the store's name, which keeps its spacing but
     * drops the suffix. Without a match it posts false with the untouched query. Words are removed
     * as plain substrings, ignoring case.
     */
    fun performPreSearchQueryStoreMatch(searchQuery: String) {
        storeMatchSearchQuery = searchQuery
        var modifiedSearchQuery = searchQuery

        // Strip the configured store search words from the query before matching
        storeSearchTermAllowedWords?.forEach {
            modifiedSearchQuery = modifiedSearchQuery.replace(it, "", ignoreCase = true)
        }

        modifiedSearchQuery = modifiedSearchQuery.replace(Regex("\\s"), "")
                .lowercase(Locale.getDefault())

        // find a matching store
        processedStoreNamesMap?.get(modifiedSearchQuery)?.let {
            matchingSearchQueryBranch = it.branchId
            val storeName =  it.name?.replace(Regex("((?i)-\\s*The warehouse)"), "") ?: ""
            storeSearchResultLiveData.value = true to storeName
        } ?: kotlin.run {
            storeSearchResultLiveData.value = false to searchQuery
        }
    }

    fun setSuggestionsQuery(originalInput: String?, ignorePreviousPredicate: Boolean = false) {
        val newInput = originalInput?.lowercase(Locale.getDefault())?.trim()
        val pastInput = suggestionsQuery?.lowercase(Locale.getDefault())?.trim()
        // For example, "Milk " after "milk" is skipped. Passing ignorePreviousPredicate as true
        // forces a refetch of the same text.
        if (!ignorePreviousPredicate && newInput == pastInput) return

        // Stored trimmed but with its original case, which is the form sent to the repository.
        suggestionsQuery = originalInput?.trim()
        doFetchSuggestions(suggestionsQuery)
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

    /**
     * Result counts are shown only while the session filter is off. When an event is active and
     * the screen's switch disagrees with the session flag, the state is re-posted with the session
     * value and a one-shot refresh is fired so the screen reruns its search.
     */
    fun refreshResultInfo(uiMTESwitchOn: Boolean) {
        val isMTEFilterSwitchedOn = productListRepository.isSessionMTEFilterSwitchedOn()
        shouldShowSuggestionResultCountLiveDataMutable.value = !isMTEFilterSwitchedOn

        // manage mte switch changes
        val currentState = this@SearchViewModel.mteEventLiveDataMutable.value
        if (currentState?.active == true && uiMTESwitchOn != isMTEFilterSwitchedOn) {
            mteEventLiveDataMutable.value = currentState.copy(switchInitialState = isMTEFilterSwitchedOn)
            refreshSearchResultsMutable.call()
        }
    }

    /**
     * The third callback handles completion with no event, which posts an inactive state. An error
     * is only logged, so the state keeps its previous value, possibly null.
     */
    fun fetchMTEEvent() {
        disposables.add(productListRepository.fetchMteEvent()
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({
                    mteEventLiveDataMutable.value = MTEViewState(
                            active = it != null,
                            switchInitialState = productListRepository.isSessionMTEFilterSwitchedOn(),
                            label = it?.labelTitle,
                            iconUrl = it?.iconUrl
                    )
                }, {
                    Timber.e(it)
                },
                {
                    mteEventLiveDataMutable.value = MTEViewState(
                            active = false,
                            switchInitialState = productListRepository.isSessionMTEFilterSwitchedOn()
                    )
                }))
    }

    /**
     * Persists the switch for the session and hides counts while it is on; it does not refetch
     * suggestions itself.
     */
    fun mteFilterCheckChanged(checked: Boolean) {
        val resultsCountVisible = !checked
        productListRepository.setSessionMTEFilterSwitchedOn(checked)
        shouldShowSuggestionResultCountLiveDataMutable.value = resultsCountVisible
    }
}
