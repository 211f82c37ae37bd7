/*
 * Keeps an in-memory copy of the store locations fetched from the warehouse service, plus the list
 * of their branch ids, and answers lookups against that copy. getStoreLocations serves the copy
 * when it holds stores and otherwise fetches and caches a new one. silentFetchStoreLocations
 * refreshes the copy in the background and passes the result on to the user manager. The lookup
 * methods read only the cache, so until a fetch has completed they return false, null or the input
 * unchanged.
 */
package nz.co.valvavio.mynlapp.infrastructure.store

import com.drateza.middleware.models.domain.StoreLocation
import com.drateza.middleware.models.response.containers.StoreLocationsContainer
import com.drateza.middleware.services.WarehouseService
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import nz.co.valvavio.mynlapp.managers.impl.UserManager
import timber.log.Timber

class StoreManager(
        private val warehouseService: WarehouseService,
        private val userManager: UserManager
) {
    private var storeLocationsContainer: StoreLocationsContainer? = null
    /**
     * Rebuilt on every write of storeLocationsContainer so the two stay in step; stores without a
     * branch id are dropped.
     */
    private var allBranchIds: List<String>? = null

    fun getStoreLocations(): Single<StoreLocationsContainer> {
        // Only a non-null, non-empty list counts as a hit, so an empty list fetches again.
        return if (storeLocationsContainer?.stores != null && storeLocationsContainer?.stores?.isEmpty() != true) {
            Timber.d("STORES - Returned from in-memory cache")
            Single.just(storeLocationsContainer)
        } else {
            // The cache is written inside map, so it only runs once the caller subscribes, on
            // threads the caller chooses.
            warehouseService.fetchStores().map {
                Timber.d("STORES - Fetched from Middleware")
                storeLocationsContainer = it
                allBranchIds = it.stores?.mapNotNull { it.branchId }
                it
            }
        }
    }

    /**
     * The subscription is not kept and errors are only logged; the cache is replaced on the main
     * thread before the user manager sync.
     */
    fun silentFetchStoreLocations() {
        warehouseService.fetchStores()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    Timber.d("STORES - Fetched from Middleware (silently)")
                    storeLocationsContainer = it
                    allBranchIds = it.stores?.mapNotNull { it.branchId }
                    userManager.syncLastKnownBranchAndStoresWithLatestStoreInformation(it)
                }, {
                    Timber.e(it)
                })
    }

    fun filterInvalidSelectedStoreIds(selectedStoreIds: ArrayList<String>): List<String> {
        // With no selection or no known branch ids, the input comes back untouched.
        if (selectedStoreIds.isNotEmpty() && !allBranchIds.isNullOrEmpty()) {
            val validSelectedStoreIds = ArrayList(selectedStoreIds.filter { allBranchIds?.contains(it) == true })
            // Sets are compared, so order and duplicates are ignored: with known ids A and B,
            // ["A","X"] becomes ["A"] and is saved with store A's regions.
            if (validSelectedStoreIds.toHashSet() != selectedStoreIds.toHashSet()) {
                val locations = storeLocationsContainer?.stores?.filter { validSelectedStoreIds.contains(it.branchId) }
                if (locations != null) {
                    val regionIds = locations.mapNotNull { it.region }.toSet()
                    userManager.saveSelectedStores(validSelectedStoreIds, HashSet(regionIds), true)
                }
            }
            return validSelectedStoreIds
        }
        return selectedStoreIds
    }

    fun getStoreNamesForStoreIds(selectedStoreIds: ArrayList<String>): List<String>? {
        // Blank-trimmed names in cache order, not selection order; stores without a name are
        // skipped.
        return storeLocationsContainer?.stores?.filter { selectedStoreIds.contains(it.branchId) }?.mapNotNull { it.name?.trim() }
    }

    /**
     * The first store with a matching id decides; an unknown id or empty cache gives false, as in
     * the same-day check below.
     */
    fun isStoreClickAndCollectEnabled(branchId: String): Boolean {
        storeLocationsContainer?.stores?.let {
            it.firstOrNull { it.branchId == branchId }?.let {
                return it.availableForClickAndCollect
            }
        }
        return false
    }

    fun isStoreSameDayClickAndCollectEnabled(branchId: String): Boolean {
        storeLocationsContainer?.stores?.let {
            it.firstOrNull { it.branchId == branchId }?.let {
                return it.availableForSameDayClickAndCollect
            }
        }
        return false
    }
}
