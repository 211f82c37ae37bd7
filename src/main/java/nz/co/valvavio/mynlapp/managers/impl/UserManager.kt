/*
 * Keeps one user's local preferences in SharedPreferences and mirrors them in fields: last known
 * branch, the use-current-location flag, shipmate flags, recent searches, recently viewed products
 * and selected stores. The init block loads every section from preferences once. After that, each
 * save method updates the field first and then writes with apply(). Recent searches and products
 * live in access-ordered LRU maps capped at 10 and are stored as JSON maps through the shared
 * Moshi adapters in the companion. Selected stores can also be pushed to the remote customer
 * record, and syncPreferredStores reconciles that remote list with the local one.
 */
package nz.co.valvavio.mynlapp.managers.impl

import android.content.SharedPreferences
import android.text.TextUtils
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Types
import com.drateza.coreui.bus.RxEventBus
import com.drateza.coreui.bus.RxEvents
import com.drateza.middleware.models.domain.LoginResponse
import com.drateza.middleware.models.domain.ProductDetails
import com.drateza.middleware.models.domain.StoreLocation
import com.drateza.middleware.models.request.UpdateCustomerDto
import com.drateza.middleware.models.response.containers.StoreLocationsContainer
import com.drateza.middleware.moshi.MoshiHelper
import com.drateza.middleware.services.WarehouseTokenizeService
import com.drateza.middleware.session.AppSession
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import nz.co.valvavio.mynlapp.NLApp
import nz.co.valvavio.mynlapp.screens.search.SearchSuggestion
import nz.co.valvavio.mynlapp.screens.search.SearchSuggestionHistory
import nz.co.valvavio.mynlapp.screens.search.SearchSuggestionReal
import timber.log.Timber

class UserManager(private val sharedPreferences: SharedPreferences, private val appSession: AppSession) {

    /**
     * Mirrors the PREF_BOLT_USER_ID entry; setBoltUserId keeps this field and the stored value in
     * step.
     */
    private var boltUserId: String? = null

    /**
     * Keys are upper-cased search terms, so differently cased searches for the same text share one
     * entry. Iterating values yields the least recently touched entry first.
     */
    private var recentSearches = RecentItemLRU<SearchSuggestionHistory>(10)
    /**
     * Keyed by productId; when it is rebuilt from preferences, the stored map keys are ignored and
     * entries are re-keyed by productId.
     */
    private var recentlyViewedProducts = RecentItemLRU<RecentlyViewedProduct>(10)

    /**
     * Paired with lastKnownBranchName: saveLastKnownBranch and
     * removeUserLastKnownBranchInformation set or clear both together.
     */
    var lastKnownBranchId: String? = null
        private set
    var lastKnownBranchName: String? = null
        private set
    private var useCurrentLocation: Boolean = false

    /**
     * Maps each branch id to itself, so only the keys matter and duplicate ids collapse. It is
     * null after clearCachedValues, or when the stored JSON parses to null; getSelectedStoreIds
     * then returns null.
     */
    private var selectedStores: MutableMap<String, String>? = null
    private var selectedStoreRegions: HashSet<String>? = null

    /**
     * Loaded by refreshDeviceSpecificFlags and changed only through saveIsShipmateUser.
     */
    var isShipmateUser: Boolean = false
        private set

    var isNewShipmateUser: Boolean = false
        private set

    /**
     * Fetched lazily from the application instance when first needed
     */
    private var warehouseTokenizeService: WarehouseTokenizeService? = null

    /**
     * Runs every refresh before the instance is used. refreshUserInfoFromPreference writes back
     * through setBoltUserId, so a blank stored bolt id is removed during construction.
     */
    init {
        refreshUserInfoFromPreference()
        refreshRecentSearches()
        refreshRecentlyViewedProductsFromPreference()
        refreshSelectedStoresFromPreference()
        refreshDeviceSpecificFlags()
    }

    /**
     * A null or blank id, such as "  ", removes the preference key; any other value is stored as
     * given.
     */
    @Synchronized
    private fun setBoltUserId(boltMobileUserId: String?) {
        boltUserId = boltMobileUserId
        sharedPreferences.edit()?.let { editor ->
            if (boltUserId == null || boltUserId!!.isBlank()) {
                editor.remove(PREF_BOLT_USER_ID)
            } else {
                editor.putString(PREF_BOLT_USER_ID, boltUserId)
            }
            editor.apply()
        }
    }

    /**
     * Copies the LRU values, which run oldest to newest, and reverses them so the most recent
     * search comes first. Callers get a copy that cannot change the LRU.
     */
    fun getSearchSuggestionHistory(): List<SearchSuggestionHistory> {
        val history: MutableList<SearchSuggestionHistory> = ArrayList(recentSearches.values)
        history.reverse()
        return history
    }

    /**
     * Same ordering as getSearchSuggestionHistory: the most recently viewed product comes first in
     * a detached list.
     */
    val recentlyViewdProducts: List<RecentlyViewedProduct>
        get() {
            val products: MutableList<RecentlyViewedProduct> = ArrayList(recentlyViewedProducts.values)
            products.reverse()
            return products
        }

    fun getSelectedStoreIds(): ArrayList<String>? {
        // Returns a fresh list of the selected ids, or null when selectedStores is null.
        return if (selectedStores != null) ArrayList(selectedStores!!.keys) else null
    }

    val haveNoPreferredStore: Boolean
        get() {
            val selectedStoreIds = getSelectedStoreIds()
            // True both when the selection is null and when it is empty.
            return selectedStoreIds.isNullOrEmpty()
        }

    /**
     * Clears the currently cached values.
     */
    fun clearCachedValues() {
        // Nothing here reloads these from preferences afterwards. getSelectedStoreIds returns null
        // and haveNoPreferredStore is true until saveSelectedStores runs again.
        selectedStores = null
        selectedStoreRegions = null
    }

    @Synchronized
    private fun refreshUserInfoFromPreference() {
        // Goes through setBoltUserId rather than assigning directly, so the blank-removal rule
        // also applies to the stored value.
        setBoltUserId(sharedPreferences.getString(PREF_BOLT_USER_ID, null))
        lastKnownBranchId = sharedPreferences.getString(PREF_LAST_BRANCH_ID, null)
        lastKnownBranchName = sharedPreferences.getString(PREF_LAST_BRANCH_NAME, null)
        useCurrentLocation = sharedPreferences.getBoolean(PREF_USE_CURRENT_LOCATION, false)
    }

    @Synchronized
    private fun refreshRecentSearches() {
        // A missing key leaves the LRU empty.
        val recentSearchesString = sharedPreferences.getString(PREF_RECENT_SEARCHES, null) ?: return

        try {
            // Entries are put in the order the parsed map yields them, and that order becomes the
            // recency order. If more than 10 entries are stored, the earliest are evicted as they
            // load.
            val recentSearchesMap: Map<String, SearchSuggestionHistory> = searchSuggestionMapAdapter.fromJson(recentSearchesString) ?: emptyMap()
            for ((searchTerm, searchReal) in recentSearchesMap) {
                // Blank keys are skipped, so they never occupy one of the 10 slots.
                if (!searchTerm.isBlank()) {
                    recentSearches[searchTerm] = searchReal
                }
            }
        } catch (e: Exception) {
            Timber.e(e, "Error while converting string to LRU")
            // Any parse failure drops the stored JSON and starts with an empty LRU, so the same
            // bad value does not fail again on the next construction.
            removeRecentSearchesFromPref()
            recentSearches = RecentItemLRU(10)
        }
    }

    @Synchronized
    private fun refreshRecentlyViewedProductsFromPreference() {
        val productString = sharedPreferences.getString(PREF_RECENTLY_VIEWED_PRODUCTS, null)
        // A missing or empty string returns early and keeps whatever the LRU already holds.
        if (TextUtils.isEmpty(productString)) return
        try {
            val recentlyViewedMap: Map<String, RecentlyViewedProduct> = recentlyViewedMapAdapter.fromJson(productString) ?: emptyMap()
            for ((_, productValue) in recentlyViewedMap) {
                // Products with an empty productId are skipped.
                if (!TextUtils.isEmpty(productValue.productId)) {
                    recentlyViewedProducts.put(productValue.productId, productValue)
                }
            }
        } catch (e: Exception) {
            Timber.e(e, "Error while converting Recently viewed product to LRU")
            removeRecentlyViewedProductFromPref()
            recentlyViewedProducts = RecentItemLRU(10)
        }
    }

    @Synchronized
    private fun refreshSelectedStoresFromPreference() {
        // Reset to an empty map first, so every early return leaves an empty selection rather than
        // null.
        selectedStores = HashMap()
        val selectedStoreString = sharedPreferences.getString(PREF_SELECTED_STORES, null)
        if (TextUtils.isEmpty(selectedStoreString)) return

        try {
            val storeMap: Map<String, String>? = stringMapAdapter.fromJson(selectedStoreString)
            // If the stored JSON is the literal null, fromJson returns null and selectedStores
            // becomes null.
            selectedStores = storeMap?.toMutableMap()
        } catch (e: Exception) {
            Timber.e(e, "Error while converting selected stores")
            removeSelectedStoresFromPref()
            // On a parse failure, the preferred-store flag is removed along with the stored
            // selection.
            removeHaveSelectedPreferredStoreFlag()
            selectedStores = HashMap()
        }
    }

    fun removeHaveSelectedPreferredStoreFlag() {
        sharedPreferences.edit()?.remove(PREF_HAVE_SELECTED_PREFERRED_STORE)?.apply()
    }


    private fun refreshDeviceSpecificFlags() {
        isShipmateUser = sharedPreferences.getBoolean( PREF_IS_SHIPMATE_USER, false)
        isNewShipmateUser = sharedPreferences.getBoolean( PREF_IS_NEW_SHIPMATE_USER, false)
    }

    /*** Remove Methods ** */

    fun removeSelectedStoresFromPref() {
        sharedPreferences.edit()?.remove(PREF_SELECTED_STORES)?.apply()
    }

    private fun removeRecentSearchesFromPref() {
        sharedPreferences.edit()?.remove(PREF_RECENT_SEARCHES)?.apply()
    }

    private fun removeRecentlyViewedProductFromPref() {
        sharedPreferences.edit()?.remove(PREF_RECENTLY_VIEWED_PRODUCTS)?.apply()
    }

    /*** Save Methods ** */

    fun saveIsShipmateUser(isShipmateUser: Boolean) {
        this.isShipmateUser = isShipmateUser
        // The new flag is true only on the first of consecutive true saves. Starting from false:
        // save(true) gives true, a second save(true) gives false, a third gives true again, and
        // save(false) always gives false.
        isNewShipmateUser = !isNewShipmateUser && isShipmateUser
        sharedPreferences.edit()
                ?.putBoolean(PREF_IS_SHIPMATE_USER, this.isShipmateUser)
                ?.putBoolean(PREF_IS_NEW_SHIPMATE_USER, isNewShipmateUser)
                ?.apply()
    }

    /**
     * @param lastKnownBranchId   - Latest saved store id.
     * @param lastKnownBranchName - Latest saved store name.
     */
    @Synchronized
    fun saveLastKnownBranch(lastKnownBranchId: String?, lastKnownBranchName: String?) {
        val editor = sharedPreferences.edit()
        // An empty or null id clears both fields, even if a name was passed; for example ("",
        // "Main") leaves both null. Preferences still receive the raw arguments, and a null
        // putString removes the key.
        if (TextUtils.isEmpty(lastKnownBranchId)) {
            this.lastKnownBranchId = null
            this.lastKnownBranchName = null
        } else {
            this.lastKnownBranchId = lastKnownBranchId
            this.lastKnownBranchName = lastKnownBranchName
        }
        editor?.putString(PREF_LAST_BRANCH_ID, lastKnownBranchId)?.putString(PREF_LAST_BRANCH_NAME, lastKnownBranchName)?.apply()
    }

    @Synchronized
    fun syncLastKnownBranchAndStoresWithLatestStoreInformation(storeLocationsContainer: StoreLocationsContainer) {
        storeLocationsContainer.stores?.takeIf { it.isNotEmpty() }?.let {
            // The saved branch is kept only if a store matches both the id and the name. A rename
            // or removal clears it. If the container has no stores at all, nothing changes.
            val latestMatchedStoreLocation = it.firstOrNull { store -> store.branchId == this.lastKnownBranchId && store.name == this.lastKnownBranchName }
            // Runs only when the container has stores and none matches both the saved id and the
            // saved name.
            if (latestMatchedStoreLocation == null) {
                removeUserLastKnownBranchInformation()
            }
        }
    }

    @Synchronized
    private fun removeUserLastKnownBranchInformation() {
        // Clears memory and both preference keys in one edit, so hasLastKnownLocation becomes
        // false.
        lastKnownBranchId = null
        lastKnownBranchName = null
        sharedPreferences.edit()
            .remove(PREF_LAST_BRANCH_ID)
            .remove(PREF_LAST_BRANCH_NAME)
            .apply()
    }

    @Synchronized
    fun saveUseCurrentLocation(useCurrentLocation: Boolean) {
        this.useCurrentLocation = useCurrentLocation
        sharedPreferences.edit()?.putBoolean(PREF_USE_CURRENT_LOCATION, useCurrentLocation)?.apply()
    }

    fun hasLastKnownLocation(): Boolean {
        // Both the id and the name must be non-empty; either one alone does not count.
        return !TextUtils.isEmpty(lastKnownBranchId) && !TextUtils.isEmpty(lastKnownBranchName)
    }

    fun useCurrentLocation(): Boolean {
        return useCurrentLocation
    }

    fun removeSearchAndProductHistory() {
        // Swaps in new empty LRUs rather than clearing the old ones, and removes both preference
        // keys in a single apply.
        recentSearches = RecentItemLRU(10)
        recentlyViewedProducts = RecentItemLRU(10)
        sharedPreferences.edit()?.remove(PREF_RECENT_SEARCHES)?.remove(PREF_RECENTLY_VIEWED_PRODUCTS)?.apply()
    }

    fun saveRecentSearch(searchSuggestion: SearchSuggestion?) {
        if (searchSuggestion == null) return
        // Branch order sets priority. For SearchSuggestionReal, the phrase wins over the category,
        // then the searchSummary term. For SearchSuggestionHistory, the category wins over the
        // phrase. The result keeps only one of phrase or category, and any other type yields null,
        // so nothing is saved.
        val history: SearchSuggestionHistory? = when {
            (searchSuggestion is SearchSuggestionReal && searchSuggestion.suggestedPhrase != null) -> SearchSuggestionHistory(searchSuggestion.suggestedPhrase, null)
            (searchSuggestion is SearchSuggestionReal && searchSuggestion.category != null) -> SearchSuggestionHistory(null, searchSuggestion.category)
            (searchSuggestion is SearchSuggestionHistory && searchSuggestion.historyCategory != null) -> SearchSuggestionHistory(null, searchSuggestion.historyCategory)
            (searchSuggestion is SearchSuggestionHistory && searchSuggestion.historyPhrase != null) -> SearchSuggestionHistory(searchSuggestion.historyPhrase, null)
            (searchSuggestion is SearchSuggestionReal && searchSuggestion.searchSummary != null) -> SearchSuggestionHistory(searchSuggestion.searchSummary!!.searchTerm, null)
            else -> null
        }

        history?.let {
            // The category name is used as the key when present, otherwise the phrase. A blank key
            // returns from the whole method without saving.
            val searchTerm = if (history.historyCategory != null) history.historyCategory!!.name else history.historyPhrase
            if (searchTerm.isNullOrBlank()) return
            saveRecentSearch(searchTerm, history)
        }
    }

    private fun saveRecentSearch(searchTerm: String, history: SearchSuggestionHistory) {
        // Re-saving an existing term counts as an access and moves it to most recent. An 11th
        // distinct term evicts the least recently touched one.
        val formatter = searchTerm.uppercase()
        recentSearches[formatter] = history
        var saveRecentSearchString: String? = null
        try {
            // The whole LRU is serialised each time. If serialisation fails or yields a blank
            // string, the stored key is removed instead.
            saveRecentSearchString = searchSuggestionMapAdapter.toJson(recentSearches)
        } catch (e: Exception) {
            Timber.e(e, "Error while saving recent searches in preference")
        }
        val editor = sharedPreferences.edit() ?: return
        if (saveRecentSearchString.isNullOrBlank()) {
            editor.remove(PREF_RECENT_SEARCHES)
        } else {
            editor.putString(PREF_RECENT_SEARCHES, saveRecentSearchString)
        }
        editor.apply()
    }

    /**
     * Replaces the whole selection; a null list leaves it empty, and that empty selection is still
     * persisted. Regions are stored exactly as passed. The event post and shouldReloadHomeScreen
     * happen on every call, whether or not the ids changed.
     */
    fun saveSelectedStores(selectedStoresLocType: ArrayList<String>?, regions: HashSet<String>?, fromAPI: Boolean = false) {
        selectedStores = HashMap()

        selectedStoreRegions = regions

        if (selectedStoresLocType != null) {
            for (branchId in selectedStoresLocType) {
                selectedStores?.put(branchId, branchId)
            }
            // Pushes to the remote record only for local edits by a logged-in user.
            // syncPreferredStores passes fromAPI true, so ids that just came from the API are not
            // sent back.
            if (!fromAPI && appSession.isLoggedIn) {
                saveSelectedStoresRemotely(selectedStoresLocType)
            }
        }

        saveSelectedStoresInPref()
        RxEventBus.getInstance().post(RxEvents.StoreSelectionChangeEvent())
        appSession.shouldReloadHomeScreen = true
    }

    fun saveFirstSixSelectedStoreIdsIfThereAreInPref(branchIds: String) {
        val editor = sharedPreferences.edit()
        // A blank string removes the key instead of storing it.
        if (!branchIds.isBlank()) {
            editor.putString(PREF_SELECTED_STORE_ID_FIRST_SIX, branchIds)
        } else {
            editor?.remove(PREF_SELECTED_STORE_ID_FIRST_SIX)
        }
        editor?.apply()
    }

    fun getFirstSeveralBranchIdsFromList(branchIdList: List<String>, count: Int, separator: String): String {
        // Takes the first min(count, size) ids; for example ["a","b","c"] with count 2 and ","
        // gives "a,b". A negative count makes subList throw IndexOutOfBoundsException.
        val branchIdListSize = if (count <= branchIdList.size) count else branchIdList.size
        val selectedBranchIdsFirstSix = branchIdList.subList(0, branchIdListSize)
        return selectedBranchIdsFirstSix.joinToString(separator) { it }
    }

    fun loadSelectedStoreIdsFromPref(): String? {
        return sharedPreferences.getString(PREF_SELECTED_STORE_ID_FIRST_SIX, null)
    }

    fun isSelectedStore(location: StoreLocation?): Boolean {
        // A null location, a null branchId or a null selection all give false.
        val branchId = location?.branchId ?: return false
        return selectedStores?.containsKey(branchId) ?: false
    }

    /**
     * Save Selected stores in Shared Preference.
     * Convert selectedStores to Json string and save it in shared preference.
     */
    private fun saveSelectedStoresInPref() {
        var storeString: String? = null
        try {
            // An empty selection serialises to "{}", which is non-empty, so an empty selection is
            // stored rather than removed.
            storeString = stringMapAdapter.toJson(selectedStores)
        } catch (e: Exception) {
            Timber.e(e, "Error while saving recent searches in preference")
        }
        val editor = sharedPreferences.edit()
        if (!TextUtils.isEmpty(storeString)) {
            editor?.putString(PREF_SELECTED_STORES, storeString)
        } else {
            editor?.remove(PREF_SELECTED_STORES)
        }

        editor?.apply()
    }

    fun syncPreferredStores(preferredBranchesIds: List<String>?) {
        // Reconciles the remote preferred stores with the local selection. Logged out, or both
        // lists empty, means nothing happens. An empty remote list receives the local ids.
        // Otherwise, when the local list is empty or differs, it is overwritten with the remote
        // ids.
        val localSavedPreferredStores = getSelectedStoreIds()

        if (!appSession.isLoggedIn) { //in case user logged out
            return
        }

        if (preferredBranchesIds.isNullOrEmpty() && localSavedPreferredStores.isNullOrEmpty()) { //Both API and local one are empty
            return
        }

        when {
            preferredBranchesIds.isNullOrEmpty() -> {
                //API empty, send the locally saved stores to the API
                saveSelectedStoresRemotely(localSavedPreferredStores.orEmpty())
            }
            // The lists are compared as sets, so order and duplicates are ignored. For example,
            // remote [1,2] and local [2,1] match and nothing is written.
            localSavedPreferredStores.isNullOrEmpty() || (preferredBranchesIds.toHashSet() != localSavedPreferredStores.toHashSet()) -> {
                //local empty or different from API
                //update local store with API values
                saveSelectedStores(ArrayList(preferredBranchesIds), HashSet(), true)
            }
        }
    }

    fun saveRecentlyViewedProduct(productDetails: ProductDetails?) {
        // Nothing is saved when the details are null or lack a productId or a first image URL.
        saveRecentlyViewedProduct(RecentlyViewedProduct.newInstanceFromProductDetails(productDetails))
    }

    private fun saveRecentlyViewedProduct(product: RecentlyViewedProduct?) {
        if (product == null) return
        val productId = product.productId
        // Putting an existing productId refreshes its recency instead of adding a duplicate.
        recentlyViewedProducts.put(productId, product)
        var saveRecentlyViewedProduct: String? = null
        try {
            saveRecentlyViewedProduct = recentlyViewedMapAdapter.toJson(recentlyViewedProducts)
        } catch (e: Exception) {
            Timber.e(e, "Error while saving recently viewed product in preference")
        }
        val editor = sharedPreferences.edit() ?: return
        if (!TextUtils.isEmpty(saveRecentlyViewedProduct)) {
            editor.putString(PREF_RECENTLY_VIEWED_PRODUCTS, saveRecentlyViewedProduct)
        } else {
            editor.remove(PREF_RECENTLY_VIEWED_PRODUCTS)
        }
        editor.apply()
    }

    /**
     * Access-ordered LinkedHashMap, where the third argument true makes gets and puts move an
     * entry to the end. After each put, removeEldestEntry drops the least recently touched entry
     * once the size exceeds capacity; with capacity 10, the 11th distinct key evicts one.
     */
    class RecentItemLRU<V>(// The capacity restricts the size of the hash to the capacity value
            private val capacity: Int) : LinkedHashMap<String, V>(16, 0.75f, true) {

        override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, V>): Boolean {
            return size > capacity
        }
    }

    fun saveSelectedStoresRemotely(latestStoreIds: List<String>) {
        // The service is fetched from NLApp.instance on first use. If the app or the service is
        // null, the call chain short-circuits and no request is made.
        if (null == warehouseTokenizeService) {
            val application: NLApp? = NLApp.instance
            warehouseTokenizeService = application?.warehouseTokenizeService
        }
        // The request runs on the io scheduler, and results are handled on the main thread. On
        // success, the returned LoginResponse is saved through the loginManager; on error, the
        // failure is only logged.
        warehouseTokenizeService?.updateCustomer(generateUpdateCustomerRequestBodyForPreferredStores(latestStoreIds))
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe({ loginResponse: LoginResponse ->
                    Timber.d("User preferred stores updated in API using local preferredBranchIds values [$latestStoreIds]")
                    NLApp.instance?.loginManager?.saveLoginResponse(loginResponse)
                }, { t: Throwable? -> Timber.e(t) })
    }

    private fun generateUpdateCustomerRequestBodyForPreferredStores(preferredBranchIds: List<String>?): UpdateCustomerDto {
        // Only the seventh constructor argument is filled, with the given ids, and the rest are
        // null. A null list yields a default UpdateCustomerDto().
        return preferredBranchIds?.let {
            UpdateCustomerDto(
                null,
                null,
                null,
                null,
                null,
                null,
                preferredBranchIds
            )

        } ?: UpdateCustomerDto()
    }

    @JsonClass(generateAdapter = true)
    data class RecentlyViewedProduct(
        @Json(name = "productId")
        val productId: String,
        @Json(name = "productImageUrl")
        val productImageUrl: String,
        @Json(name = "productName")
        val productName: String? = null
    ) {


        companion object {

            /**
             * Returns null unless both a productId and at least one image URL exist, and only the
             * first image URL is kept.
             */
            fun newInstanceFromProductDetails(productDetails: ProductDetails?): RecentlyViewedProduct? {
                val productId = productDetails?.productId
                val imageUrl = productDetails?.imageUrls?.firstOrNull()
                val productName = productDetails?.productName

                return if (productId != null && imageUrl != null) {
                    RecentlyViewedProduct(
                            productId = productId,
                            productImageUrl = imageUrl,
                            productName = productName)
                } else null
            }
        }

        /**
         * Callback for a click on one recently viewed product entry.
         */
        interface IRecentlyViewedProductClickListener {
            fun onRecentlyViewedProductClicked(product: RecentlyViewedProduct)
        }
    }

    companion object {
        /**
         * These strings are the stored preference keys. Changing one leaves data saved under the
         * old key unread.
         */
        private const val PREF_LAST_BRANCH_ID = "lastBranchId"
        private const val PREF_LAST_BRANCH_NAME = "lastBranchName"
        private const val PREF_BOLT_USER_ID = "boltUserId"
        private const val PREF_USE_CURRENT_LOCATION = "useCurrentLocation"

        private const val PREF_RECENT_SEARCHES = "recentSearchesV2"
        private const val PREF_RECENTLY_VIEWED_PRODUCTS = "recentlyViewedProducts"
        private const val PREF_SELECTED_STORES = "PREF_SELECTED_STORES"
        private const val PREF_HAVE_SELECTED_PREFERRED_STORE = "haveSelectedPreferredStore"

        private const val PREF_SELECTED_STORE_ID_FIRST_SIX = "PREF_SELECTED_STORE_ID_FIRST_SIX"

        private const val PREF_IS_SHIPMATE_USER = "PREF_IS_SHIPMATE_USER"
        private const val PREF_IS_NEW_SHIPMATE_USER = "PREF_IS_NEW_SHIPMATE_USER"


        /**
         * Built once and shared by all instances; each adapter reads and writes a JSON object
         * whose string keys map to values of the given type.
         */
        private val searchSuggestionMapAdapter = MoshiHelper.moshi.adapter<Map<String, SearchSuggestionHistory>>(
            Types.newParameterizedType(Map::class.java, String::class.java, SearchSuggestionHistory::class.java))

        private val recentlyViewedMapAdapter = MoshiHelper.moshi.adapter<Map<String, RecentlyViewedProduct>>(
            Types.newParameterizedType(Map::class.java, String::class.java, RecentlyViewedProduct::class.java))

        private val stringMapAdapter = MoshiHelper.moshi.adapter<Map<String, String>>(
            Types.newParameterizedType(Map::class.java, String::class.java, String::class.java))
    }
}
