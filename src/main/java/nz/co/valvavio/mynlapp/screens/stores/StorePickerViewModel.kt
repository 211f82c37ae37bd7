/*
 * Loads store locations, groups them by region for a store picker, lets the user search and tick
 * stores, and saves the chosen branches. fetchStores gets the locations, works out which branches
 * are disabled for click and collect, and builds a region-keyed map that starts with a "My
 * Preferred Stores" group. That map is kept unfiltered so that searchStores can filter it and
 * saveSelectedStores can scan it. Setting showBranchTimeFrames fills per-branch same-day flags and
 * delivery text from the checkout's shipment availability. These maps and the disabled flag are
 * only read when entries are built, so both must be set before fetchStores for their values to
 * show.
 */
package nz.co.valvavio.mynlapp.screens.stores

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.drateza.coreui.network.NetworkState
import com.drateza.middleware.extensions.isDayBeforePreOrderDate
import com.drateza.middleware.models.domain.StoreLocation
import com.drateza.middleware.models.response.containers.StoreLocationsContainer
import com.synovo.common.rx.SchedulerProvider

import io.reactivex.disposables.CompositeDisposable

import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.Locale

import nz.co.valvavio.mynlapp.ConfigManager
import nz.co.valvavio.mynlapp.infrastructure.store.StoreManager
import nz.co.valvavio.mynlapp.managers.CheckoutStateManager
import nz.co.valvavio.mynlapp.managers.impl.UserManager
import nz.co.valvavio.mynlapp.shared.CartManager
import nz.co.valvavio.mynlapp.utils.Utils

import org.threeten.bp.LocalTime
import org.threeten.bp.format.DateTimeFormatter

class StorePickerViewModel(
    private val configManager: ConfigManager,
    private val checkoutStateManager: CheckoutStateManager,
    private val cartManager: CartManager,
    private val storeManager: StoreManager,
    private val userManager: UserManager,
    private val schedulerProvider: SchedulerProvider
) : ViewModel() {
    var selectedStore: StoreLocation? = null

    /**
     * Moves to LOADING on fetch or search, then to LOADED, NO_DATA or an error state.
     */
    private val _storesRequestState = MutableLiveData<NetworkState>()
    val storesRequestState: LiveData<NetworkState> = _storesRequestState

    /**
     * Holds either the full region map or the latest search result, keyed by region label.
     */
    private val _storesResult = MutableLiveData<Map<String, List<StorePickerLocationInfo>>>()
    val storesResult: LiveData<Map<String, List<StorePickerLocationInfo>>> = _storesResult

    private val _saveSelectedStoresState = MutableLiveData<SaveStoresEvent>()
    val saveSelectedStoresEvent: LiveData<SaveStoresEvent> = _saveSelectedStoresState

    /**
     * Holds the fetch subscription so onCleared can dispose of it.
     */
    private val storePickerDisposables = CompositeDisposable()

    /**
     * Only read when a fetch result arrives; while it is false the disabled list keeps its earlier
     * contents, which start empty.
     */
    var showDisabledClickAndCollectStores = false
    /**
     * Replaced as a whole on each qualifying fetch, never appended to.
     */
    var disabledClickAndCollectStoreBranchIds = arrayListOf<String>()
        private set

    private val preferredStores = arrayListOf<StoreLocation>()
    private var nonPreferredStores = listOf<StoreLocation>()
    /**
     * Null until the first successful fetch with a non-null store list; search and save read from
     * this map rather than from the filtered result.
     */
    private var regionsAndStoresUnfiltered: LinkedHashMap<String, List<StorePickerLocationInfo>>? = null
    var searchQuery: String? = null
        private set

    /**
     * Maps branchId to true only while every non-pre-orderable product seen so far has sufficient
     * stock there and the store allows same-day and regular click and collect. Once an entry is
     * false it is never set back to true.
     */
    private val branchSameDayClickAndCollectMap = HashMap<String, Boolean>()
    /**
     * Maps branchId to the delivery text shown for that branch: a same-day promise, a business-day
     * range, or "N/A".
     */
    private val branchTimeFrameMap = HashMap<String, String>()
    var showBranchTimeFrames = false
        set(value) {
            field = value
            val cartInfo = cartManager.cartInfo
            // `all` is true for an empty item list, so a cart with no items counts as all
            // pre-orderable and no timeframes are computed; a missing cart gives false for both
            // checks.
            val allPreOrderable = (cartInfo?.cartItems?.all { it.isPreorderable() && !it.isDayBeforePreOrderDate() }) == true
            val anyPreOrderable = (cartInfo?.cartItems?.any { it.isPreorderable() && !it.isDayBeforePreOrderDate() }) == true
            // Setting false, or a cart that is entirely pre-orderable, leaves the two maps as the
            // last computation left them, because they are only cleared inside this branch.
            if (configManager.isSameDayClickAndCollectEnabled() && field && !allPreOrderable) {
               checkoutStateManager.productShipmentAvailabilityContainer?.let { stockAvailability ->
                   branchSameDayClickAndCollectMap.clear()
                   branchTimeFrameMap.clear()
                   // Both promises come only from the first product's scenarios: the first with
                   // store stock ordered before the cutoff, and the first ordered after it. An
                   // empty string is used when there is no match.
                   var todaysDeliveryPromise = stockAvailability.products?.firstOrNull()
                       ?.clickAndCollectInfo?.scenarios?.firstOrNull {
                            it.hasStoreStock == true && it.orderedBeforeCutOffTime == true
                            }?.deliveryPromise.orEmpty()
                   var tomorrowsDeliveryPromise = stockAvailability.products?.firstOrNull()
                       ?.clickAndCollectInfo?.scenarios?.firstOrNull {
                           it.hasStoreStock == true && it.orderedBeforeCutOffTime == false
                           }?.deliveryPromise.orEmpty()
                   // The asterisk marks the promise texts when at least one cart item is
                   // pre-orderable; empty promises stay empty.
                   if (anyPreOrderable) {
                       if (todaysDeliveryPromise.isNotEmpty()) {
                           todaysDeliveryPromise = todaysDeliveryPromise.plus(" *")
                       }
                       if (tomorrowsDeliveryPromise.isNotEmpty()) {
                           tomorrowsDeliveryPromise = tomorrowsDeliveryPromise.plus(" *")
                       }
                   }
                   // Availability products whose matching cart item is pre-orderable and not on
                   // the day before its pre-order date. A product with no matching cart item is
                   // treated as not pre-orderable.
                   val preOrderableProductIds = stockAvailability.products.orEmpty().filter {
                       cartItem ->
                       cartManager.cartInfo?.cartItems?.find {
                           it.productId == cartItem.productId
                       }?.let { it.isPreorderable() && !it.isDayBeforePreOrderDate() } ?: run { false }
                   }.map {
                       it.productId
                   }
                   stockAvailability.products?.forEach { product ->
                       // pre-orderable products don't affect the branch same day availability
                       if (product.productId in preOrderableProductIds) return@forEach
                       product.branches?.forEach { branch ->
                           branch.branchId?.let {
                               // Example: branch B has product P1 with sufficient stock, then P2
                               // without. B becomes true, then false, and later products cannot
                               // reset it. If P2 came first, B would be false and skipped from
                               // then on.
                               branchId ->
                                if (branchSameDayClickAndCollectMap[branchId] != false) {
                                    // Set the branch same day if all its items which aren't pre-orderable are available
                                    branchSameDayClickAndCollectMap[branchId] = branch.hasSufficientStock == true
                                            && storeManager.isStoreSameDayClickAndCollectEnabled(branchId)
                                            && storeManager.isStoreClickAndCollectEnabled(branchId)
                                }
                           }
                       }
                   }
                   branchSameDayClickAndCollectMap.forEach { (branchId, isSameDayFulfillable) ->
                       if (isSameDayFulfillable) {
                           // Chooses today's or tomorrow's promise by comparing the current clock
                           // time with the configured cutoff.
                           branchTimeFrameMap[branchId] =
                               if (isTimeBeforeSameDayClickAndCollectCutoff()) todaysDeliveryPromise
                               else tomorrowsDeliveryPromise
                       } else {
                           // check if its click and collect enabled then it is fulfillable by standard click and collect promise
                           if (!storeManager.isStoreClickAndCollectEnabled(branchId)) {
                               // Branches that do not allow click and collect at all get "N/A".
                               branchTimeFrameMap[branchId] = "N/A"
                           } else {
                               // Non-pre-orderable products that lack sufficient stock at this
                               // branch; their non-store-stock scenario sets the standard range.
                               val standardFulfillableProducts = stockAvailability.products.orEmpty().filter { product ->
                                    product.productId !in preOrderableProductIds &&
                                            product.branches?.any {
                                                it.branchId == branchId && it.hasSufficientStock != true
                                            } == true
                               }

                               // fetch from click and collect info from the products which are considered in standard fulfillment
                               var maxStandardClickAndCollectPromiseDays = 0
                               // 999 marks that no product has yet raised the maximum above 0. The
                               // minimum is taken from the product with the largest maxDays, and
                               // ties keep the smaller minDays. Example: (min,max) pairs (2,4),
                               // (1,5), (3,5) give max 5 and min 1, so the text is "1-5 business
                               // days".
                               var minStandardClickAndCollectPromiseDays = 999
                               standardFulfillableProducts.forEach { product ->
                                   val maxDays =
                                       product.clickAndCollectInfo?.scenarios?.firstOrNull { scenario -> scenario.hasStoreStock == false }?.maxDays ?: 0
                                   val minDays =
                                       product.clickAndCollectInfo?.scenarios?.firstOrNull { scenario -> scenario.hasStoreStock == false }?.minDays ?: 0
                                   if (maxDays > maxStandardClickAndCollectPromiseDays) {
                                       maxStandardClickAndCollectPromiseDays = maxDays
                                       minStandardClickAndCollectPromiseDays = minDays
                                   } else if (maxDays == maxStandardClickAndCollectPromiseDays) {
                                       if (minDays < minStandardClickAndCollectPromiseDays) {
                                           minStandardClickAndCollectPromiseDays = minDays
                                       }
                                   }
                               }

                               // The sentinel pair survives only when no product had a positive
                               // maxDays, including when the list is empty. In that case the
                               // whole-cart fallback is used.
                               var normalBranchClickAndCollectTimeFrame =
                                   if (maxStandardClickAndCollectPromiseDays == 0 && minStandardClickAndCollectPromiseDays == 999) {
                                           // if none of the products are available in standard click and collect then show the standard click and collect promise
                                           getSlowestClickAndCollectProductTimeFrameForCart()
                                       } else {
                                           "${minStandardClickAndCollectPromiseDays}-${maxStandardClickAndCollectPromiseDays} business days"
                                       }
                               // Marked with an asterisk for the same pre-order reason as the
                               // same-day promises.
                               if (anyPreOrderable) {
                                   normalBranchClickAndCollectTimeFrame =
                                       normalBranchClickAndCollectTimeFrame.plus(" *")
                               }
                               branchTimeFrameMap[branchId] = normalBranchClickAndCollectTimeFrame
                           }
                       }

                   }
               }
            }
        }

    /**
     * Runs the same max/min selection as the branch case, but over every product in the
     * availability container with no pre-order filter. It returns "N/A" when no product has a
     * positive maxDays or when there is no container.
     */
    private fun getSlowestClickAndCollectProductTimeFrameForCart(): String {
        var maxStandardClickAndCollectPromiseDays = 0
        var minStandardClickAndCollectPromiseDays = 999
        checkoutStateManager.productShipmentAvailabilityContainer?.let { stockAvailability ->
            stockAvailability.products?.forEach { product ->
                val maxDays =
                    product.clickAndCollectInfo?.scenarios?.firstOrNull { scenario -> scenario.hasStoreStock == false }?.maxDays
                        ?: 0
                val minDays =
                    product.clickAndCollectInfo?.scenarios?.firstOrNull { scenario -> scenario.hasStoreStock == false }?.minDays
                        ?: 0
                if (maxDays > maxStandardClickAndCollectPromiseDays) {
                    maxStandardClickAndCollectPromiseDays = maxDays
                    minStandardClickAndCollectPromiseDays = minDays
                } else if (maxDays == maxStandardClickAndCollectPromiseDays) {
                    if (minDays < minStandardClickAndCollectPromiseDays) {
                        minStandardClickAndCollectPromiseDays = minDays
                    }
                }
            }
        }

        return if (maxStandardClickAndCollectPromiseDays == 0 && minStandardClickAndCollectPromiseDays == 999) {
            "N/A"
        } else {
            "${minStandardClickAndCollectPromiseDays}-${maxStandardClickAndCollectPromiseDays} business days"
        }
    }

    /**
     * The configured cutoff is parsed as a 24-hour "HH:mm" string, for example "14:30".
     */
    private val sourceTimeFormatter = DateTimeFormatter.ofPattern("HH:mm")
    /**
     * Compares the device's current local time with the cutoff; equal times count as not before.
     */
    private fun isTimeBeforeSameDayClickAndCollectCutoff(): Boolean {
        val cutoffTime = configManager.getSameDayClickAndCollect()?.orderTimeCutoff
         return LocalTime.now().isBefore(LocalTime.parse(cutoffTime, sourceTimeFormatter))
    }

    fun fetchStores() {
        _storesRequestState.value = NetworkState.LOADING
        // Loads on the io scheduler and delivers on the ui scheduler, so LiveData values are set
        // on the main thread.
        storePickerDisposables.add(storeManager.getStoreLocations()
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                        {
                            storeLocationsContainer ->
                            updateDisabledClickAndCollectStores(storeLocationsContainer)
                            convertStoreLocationContainerToRegionAndStoresMap(storeLocationsContainer)
                        },
                        {
                            // A failed fetch only changes the request state; the previous store
                            // result and unfiltered map stay as they were.
                            _storesRequestState.value = NetworkState.error(it)
                        }
                ))
    }

    /**
     * Marks stores that are unavailable for click and collect or are on the cart's excluded list.
     * Stores with a null branchId are dropped, and a null store list leaves the previous list
     * unchanged.
     */
    private fun updateDisabledClickAndCollectStores(storeLocationsContainer: StoreLocationsContainer) {
        if (!showDisabledClickAndCollectStores) {
            return
        }

        storeLocationsContainer.stores?.let { stores ->
            disabledClickAndCollectStoreBranchIds =
                    ArrayList(stores
                            .filter { !it.availableForClickAndCollect || isExcludedBranch(it.branchId) }
                            .mapNotNull { it.branchId })
        }
    }

    /**
     * Reads the isSelected flags on the StoreLocation objects in the unfiltered map, so ticks made
     * while a search filter is active still count.
     */
    fun saveSelectedStores() {
        val selectedStoreLocationInfos = mutableListOf<StorePickerLocationInfo>()
        regionsAndStoresUnfiltered?.values?.forEach { storePickerLocationInfos ->
            val locationInfos = storePickerLocationInfos.filter { it.storeLocation.isSelected }
            selectedStoreLocationInfos.addAll(locationInfos)
        }
        val selectedStores = selectedStoreLocationInfos.map { it.storeLocation }
        val selectedBranchIds = selectedStores.mapNotNull { it.branchId }
        val selectedRegions = selectedStores.map { it.region }.filterNotNull().toSet()

        // The comparison ignores order and duplicates. If the stored id list is null, the sets
        // never match and the selection is saved.
        if (HashSet(selectedBranchIds) == userManager.getSelectedStoreIds()?.toHashSet()) {
            _saveSelectedStoresState.value = SaveStoresEvent(SaveStoreState.UNCHANGED)
            return
        }

        // Passes a limit of 6 and a "|" separator together with the selected ids in map order, so
        // preferred stores come first.
        val first6Ids = userManager
                .getFirstSeveralBranchIdsFromList(selectedBranchIds, 6, "|")
        userManager.saveFirstSixSelectedStoreIdsIfThereAreInPref(first6Ids)
        userManager.saveSelectedStores(ArrayList(selectedBranchIds), HashSet(selectedRegions))
        // The SAVED event carries the branch ids and the distinct non-null regions that were
        // persisted.
        _saveSelectedStoresState.value = SaveStoresEvent(SaveStoreState.SAVED, selectedBranchIds, selectedRegions)
    }

    /**
     * Filtering happens on the main thread, so LOADING is followed at once by LOADED or NO_DATA. A
     * region is kept only if at least one of its stores matches, and then only its matching stores
     * are listed.
     */
    fun searchStores(searchQuery: String) {
        this.searchQuery = searchQuery
        _storesRequestState.value = NetworkState.LOADING

        val searchResult = linkedMapOf<String, List<StorePickerLocationInfo>>()
        regionsAndStoresUnfiltered?.let { allStores ->
            allStores.filterValues { storeInfo ->
                storeInfo.any { ifStoreContainsKeyword(it.storeLocation, searchQuery) } }.forEach { (region, stores) ->
                searchResult[region] = stores.filter { ifStoreContainsKeyword(it.storeLocation, searchQuery) }
            }
        }

        _storesRequestState.value = if (searchResult.isEmpty()) NetworkState.NO_DATA else NetworkState.LOADED
        _storesResult.value = searchResult
    }

    /**
     * With no cart, the excluded list is empty and no branch is excluded.
     */
    private fun isExcludedBranch(storeId: String?): Boolean {
        val branches = cartManager.cartInfo?.clickAndCollectExcludedBranches.orEmpty()
        return branches.contains(storeId)
    }

    private fun convertStoreLocationContainerToRegionAndStoresMap(storeLocationsContainer: StoreLocationsContainer) {
        // Only a present but empty list is an error. A null store list continues and publishes an
        // empty map as LOADED.
        if (storeLocationsContainer.stores?.isEmpty() == true) {
            _storesRequestState.value = NetworkState.error(Throwable("Stores result is empty."))
            return
        }

        val regionAndStoreMap = linkedMapOf<String, List<StorePickerLocationInfo>>()

        preferredStores.clear()
        storeLocationsContainer.stores.orEmpty().forEach { storeLocation ->
            storeLocation.isSelected = userManager.isSelectedStore(storeLocation)
            if (userManager.getSelectedStoreIds()?.contains(storeLocation.branchId) == true) {
                // preferredStores is rebuilt on each fetch from the current selection.
                preferredStores.add(storeLocation)
            }
        }

        if (preferredStores.isNotEmpty()) {
            // Inserted first into the LinkedHashMap so this group stays ahead of the region
            // groups; entries are ordered by StorePickerLocationInfo's own comparison.
            regionAndStoreMap["My Preferred Stores"] = preferredStores.map {
                StorePickerLocationInfo(it, disabledClickAndCollectStoreBranchIds.contains(it.branchId), branchTimeFrameMap[it.branchId], branchSameDayClickAndCollectMap[it.branchId])
            }.sorted()
        }

        // Preferred stores are excluded by branchId, so no store appears both in the preferred
        // group and in a region.
        nonPreferredStores = storeLocationsContainer.stores?.filter { location -> preferredStores.none { it.branchId == location.branchId } }.orEmpty()
        // Region groups arrive already sorted by key and are appended after the preferred group.
        regionAndStoreMap.putAll(getStoreLocationMap(nonPreferredStores))
        regionsAndStoresUnfiltered = regionAndStoreMap
        _storesResult.value = regionAndStoreMap
        _storesRequestState.value = NetworkState.LOADED
    }

    /**
     * Case-insensitive substring match on any of five text fields; a null field never matches.
     */
    private fun ifStoreContainsKeyword(storeLocation: StoreLocation, keyword: String): Boolean =
            (storeLocation.name?.contains(keyword, ignoreCase = true) == true ||
                    storeLocation.description?.contains(keyword, ignoreCase = true) == true ||
                    storeLocation.region?.contains(keyword, ignoreCase = true) == true ||
                    storeLocation.regionDescription?.contains(keyword, ignoreCase = true) == true ||
                    storeLocation.address?.fullAddress?.contains(keyword, ignoreCase = true) == true)

    private fun getStoreLocationMap(storeLocations: List<StoreLocation>): Map<String, List<StorePickerLocationInfo>> =
            storeLocations.map {
                StorePickerLocationInfo(it, disabledClickAndCollectStoreBranchIds.contains(it.branchId), branchTimeFrameMap[it.branchId], branchSameDayClickAndCollectMap[it.branchId])
            }.groupBy {
                // Example: a region key "Auckland" becomes "Auckland Region", while "Waikato
                // Region" is unchanged because it already contains "REGION".
                var region = Utils.getRegionKey(it.storeLocation)

                if (region != null && region.uppercase(Locale.getDefault()).contains("REGION").not()) {
                    region += " Region"
                }

                // A null region key becomes empty and is removed by the following filter, so those
                // stores are not listed.
                region.orEmpty()
            }
            .filterKeys { it.isNotEmpty() }
            .mapValues { it.value.sorted() }
            .toSortedMap()

    override fun onCleared() {
        super.onCleared()
        // Clearing disposes of an in-flight fetch, so its callbacks cannot update LiveData after
        // the view model is cleared.
        storePickerDisposables.clear()
    }

}
