/*
 * Shows store locations as pins on a map and can open one chosen store. On each resume it loads
 * the store list from the repository once, by turning the flow into an Observable and taking its
 * single value. The work runs on the IO scheduler and the result arrives on the main thread. The
 * list is cached in the inherited stores list, one pin is placed per store, and each marker is
 * paired with its store in mLocationsMap. A branch id from the intent or saved state picks the
 * store to focus; without a match the camera goes to mCurrentLocation.
 */
package nz.co.valvavio.mynlapp.screens.stores

import android.os.Bundle

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.synovo.stores.data.Store
import com.synovo.stores.data.StoresRepository

import dagger.hilt.android.AndroidEntryPoint

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import kotlinx.coroutines.rx2.asObservable

import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.utils.Utils

import timber.log.Timber

@AndroidEntryPoint
class StoresMapActivity : Hilt_StoresMapActivity() {

    private val pageType: String = "store finder"
    private val disposables = CompositeDisposable()

    companion object {
        // intent extra / saved state key for the branch to focus on
        const val KEY_SELECTED_BRANCH_ID = "key_selected_branch_id"
    }

    @Inject
    lateinit var storesRepository: StoresRepository

    private lateinit var adapter: StoreInfoWindowAdapter


    /**
     * The info window adapter and the click listener can only be attached once getMapAsync hands
     * over the map, so they are set in its callback.
     */
    override fun init() {
        super.init()
        val clickListener = OnStoreMarkerClickListener()
        adapter = StoreInfoWindowAdapter()
        mMapFragment?.getMapAsync { googleMap ->
            googleMap.setOnInfoWindowClickListener(clickListener)
            googleMap.setInfoWindowAdapter(adapter)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The intent extra wins over saved state. If neither holds the id, targetBranchId stays
        // null and no store is focused.
        targetBranchId = intent?.getStringExtra(KEY_SELECTED_BRANCH_ID)
                ?: savedInstanceState?.getString(KEY_SELECTED_BRANCH_ID)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only a non-null id is written, so a later restore reads null when no branch was chosen.
        targetBranchId?.let { targetBranchId ->
            outState.putString(KEY_SELECTED_BRANCH_ID, targetBranchId)
        }
    }


    override fun onResume() {
        super.onResume()
        analytics.firebaseTracker().trackFirebaseScreen(analyticsName, this, Bundle().apply {
            putString("pageType", pageType)
        })
        fetchStoreListings()
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }

    override val analyticsName: String get() {
        return "store finder"
    }

    private fun fetchStoreListings() {
        // This guard skips the request while one is in flight or once stores is filled, so
        // repeated resumes do not refetch. An empty result leaves stores empty, and the next
        // resume tries again.
        if (!isStoresFetching && stores.isEmpty()) {
            isStoresFetching = true
            // singleOrError signals an error if the flow completes with no value or emits more
            // than one. In both cases the error branch only logs it.
            val disposable = storesRepository.stores.asObservable()
                    .singleOrError()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ storeLocations: kotlin.collections.List<Store> ->
                        isStoresFetching = false
                        // The list is cleared first so a repeated load replaces the cache instead
                        // of duplicating it.
                        stores.clear()
                        stores.addAll(storeLocations)
                        showData(storeLocations)
                    }) { t: Throwable ->
                        isStoresFetching = false
                        Timber.e(t)
                    }
            // The subscription is tracked so that clear in onDestroy disposes it if it is still
            // pending.
            disposables.add(disposable)
        }
    }

    private fun showData(storeLocations: List<Store>) {
        mMapFragment?.getMapAsync { googleMap: GoogleMap ->
            googleMap.clear()
            // The marker-to-store lookup is reset together with the map, so removed markers are
            // not left mapped to stores.
            mLocationsMap.clear()
            storeLocations.forEach {
                val storeLocation = LatLng(it.latitude, it.longitude)
                val marker = googleMap.addMarker(MarkerOptions()
                        .position(storeLocation)
                        .title(Utils.stripTheWarehouse(it.name))
                        .snippet(it.address)
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_store_pin))
                        .draggable(false))
                // addMarker can return null, and only non-null markers go into the lookup.
                if (marker != null) {
                    mLocationsMap[marker] = it
                }
            }
            // go to store
            var isShowPanel = false
            targetBranchId?.let {
                // The first store whose id equals targetBranchId is chosen. If none matches,
                // nothing is focused and the fallback zoom runs.
                val storeLocation = storeLocations.firstOrNull { it.id == targetBranchId }
                storeLocation?.let {
                    onStoreLocationSelected(storeLocation.latitude, storeLocation.longitude)
                    // The target's marker is found by scanning the lookup for an entry whose store
                    // equals the target, then its info window is opened.
                    mLocationsMap.filter { it.value == storeLocation }.map { it.key }.firstOrNull()?.let {
                        it.showInfoWindow()
                        isShowPanel = true
                    }
                }
            }
            // The camera zooms to the current location only when no target marker's info window
            // was shown.
            if (!isShowPanel) {
                zoomToLocation(mCurrentLocation)
            }
        }
    }
}
