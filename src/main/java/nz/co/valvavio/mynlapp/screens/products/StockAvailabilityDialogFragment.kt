/*
 * Shows a dialog listing stock levels for one product across the user's selected stores and nearby
 * stores. Each onStart runs fetchAvailability. It reads the selected store ids and adds the ids of
 * stores in range of the device's last known location. It then loads all store locations and the
 * stock for those ids off the main thread. On the main thread the response is split into
 * stockAvailability (selected stores) and nearByAvailability (other stores with stock), which
 * initUI turns into adapter rows. A 500 error shows a retry panel, other errors go to the host
 * activity, and adapter callbacks dial, navigate to or map a store.
 */
package nz.co.valvavio.mynlapp.screens.products

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.drateza.analytics.Analytics
import com.drateza.middleware.models.domain.ErrorData
import com.drateza.middleware.models.domain.ProductGist
import com.drateza.middleware.models.domain.StockAvailability
import com.drateza.middleware.models.domain.StoreLocation
import com.drateza.middleware.models.response.containers.StockAvailabilityContainer
import com.drateza.middleware.models.response.containers.StoreLocationsContainer
import com.drateza.middleware.services.WarehouseService
import com.drateza.middleware.utils.getErrorData

import dagger.hilt.android.AndroidEntryPoint

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.lang.ref.WeakReference
import java.util.Collections
import java.util.Locale

import javax.inject.Inject

import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.infrastructure.analytics.AnalyticsHub
import nz.co.valvavio.mynlapp.infrastructure.helpers.ConnectivityUtil
import nz.co.valvavio.mynlapp.infrastructure.store.StoreManager
import nz.co.valvavio.mynlapp.managers.impl.UserManager
import nz.co.valvavio.mynlapp.screens.stores.StockMapActivity
import nz.co.valvavio.mynlapp.screens.stores.StorePickerActivity
import nz.co.valvavio.mynlapp.shared.AbstractBaseActivity
import nz.co.valvavio.mynlapp.shared.OnErrorsListener
import nz.co.valvavio.mynlapp.utils.Utils

import timber.log.Timber

/**
 * Hilt injects the fields below, and the fragment also acts as the adapter's action callback for
 * per-store buttons.
 */
@AndroidEntryPoint
class StockAvailabilityDialogFragment : Hilt_StockAvailabilityDialogFragment(), StockAvailabilityAdapter.IStockAvailabilityActions {

    @Inject
    lateinit var warehouseService: WarehouseService

    @Inject
    lateinit var storeManager: StoreManager

    @Inject
    lateinit var userManager: UserManager

    @Inject
    lateinit var analytics: Analytics

    @Inject
    lateinit var analyticsHub: AnalyticsHub

    /**
     * Product whose stock is shown; it is read in init, saved in onSaveInstanceState and passed to
     * every adapter model.
     */
    private var productGist: ProductGist? = null
    private var mErrorContainer: View? = null
    private lateinit var mProgressBar: ProgressBar

    /**
     * Set on each successful fetch and searched by getStoreLocationFromBranchId to turn branch ids
     * into store details.
     */
    private var allStores: List<StoreLocation>? = null
    /**
     * Rows for the user's selected stores, including synthetic "N" rows for selected stores the
     * response left out.
     */
    private var stockAvailability: MutableList<StockAvailability>? = null
    /**
     * Rows for non-selected stores that have stock, each carrying its distance from the user when
     * known.
     */
    private var nearByAvailability: MutableList<StockAvailability>? = null

    private lateinit var mEdit: Button

    private var adapter: StockAvailabilityAdapter? = null

    /**
     * Cleared in onDestroy, which disposes an in-flight fetch so its callbacks do not run against
     * a destroyed fragment.
     */
    private val compositeSubscription = CompositeDisposable()

    /**
     * Carries the results of the chained store-location and stock calls to the subscriber; the
     * stock container and nearby list stay null when the stock call is skipped.
     */
    class StockContainer {
        var storeLocationsContainer: StoreLocationsContainer? = null
        var stockAvailabilityContainer: StockAvailabilityContainer? = null
        var nearByBranches: List<StoreLocation>? = null
    }

    companion object {
        /**
         * The product goes into the arguments under the same key that onSaveInstanceState writes
         * and init reads.
         */
        fun newInstance(gist: ProductGist): StockAvailabilityDialogFragment {
            val args = Bundle()
            args.putParcelable("EXTRA_PRODUCT_GIST", gist)

            val fragment = StockAvailabilityDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }


    /**
     * Returns null if the fragment is detached, neither location permission is granted, or there
     * is no LocationManager. It starts from the GPS last fix when GPS is enabled and swaps in the
     * network fix when Utils.isBetterLocation prefers it. A failure from either provider is logged
     * and skipped, so the result may be null. Only cached fixes are read and no updates are
     * requested.
     */
    private fun getCurrentLocation(): Location? {
        activity?.takeIf { isAdded } ?: return null
        if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
            && ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
        ) {
            return null
        }

        val locationManager = (activity?.getSystemService(Context.LOCATION_SERVICE) as? LocationManager) ?: return null
        var location: Location? = null
        try {
            if (ConnectivityUtil.isGpsLocationEnabled()) {
                location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER)
            }
        } catch (e: Exception) {
            Timber.e(e)
        }

        try {
            if (ConnectivityUtil.isNetworkLocationEnabled()) {
                val networkLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
                if (networkLocation != null && Utils.isBetterLocation(networkLocation, location)) {
                    location = networkLocation
                }
            }
        } catch (e: Exception) {
            Timber.e(e, "Error while listing to Network location updates")
        }
        return location
    }


    override fun onResume() {
        super.onResume()
        // Paired with onDismiss, which hands the screen name back to the host activity.
        analyticsHub.setScreenName(getAnalyticsName())
    }

    override fun onDestroy() {
        compositeSubscription.clear()
        super.onDestroy()
    }


    override fun onSaveInstanceState(outState: Bundle) {
        outState.putParcelable("EXTRA_PRODUCT_GIST", productGist)
        super.onSaveInstanceState(outState)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Runs before inflation so productGist is set before onStart triggers the first fetch.
        init(savedInstanceState)
        dialog?.setCanceledOnTouchOutside(true)

        val vu = inflater.inflate(R.layout.fragment_store_availability, container, false)
        wireControls(vu)
        return vu
    }

    private fun wireControls(vu: View) {
        mProgressBar = vu.findViewById(R.id.progress_bar)

        val rView = vu.findViewById<RecyclerView>(R.id.recycler_view)
        rView.layoutManager = LinearLayoutManager( activity, LinearLayoutManager.VERTICAL, false)
        adapter = StockAvailabilityAdapter(this)
        rView.adapter = adapter

        mEdit = vu.findViewById(R.id.btn_edit)
        // The picker may change the selected stores that fetchAvailability reads.
        mEdit.setOnClickListener {
            showStoreSelectionScreen()
        }

        mErrorContainer = vu.findViewById(R.id.error_container)
        // The retry button lives inside the error container shown by showTempUnavailable and
        // reruns the whole fetch.
        vu.findViewById<View>(R.id.btn_error_resolve).setOnClickListener {
            fetchAvailability()
        }
    }

    private fun showStoreSelectionScreen() {
        if (activity == null || !isAdded) return

        val intent = Intent(activity, StorePickerActivity::class.java)
        // Started from the activity, so the result for request code 102 is delivered to the host
        // activity rather than to this fragment.
        activity?.startActivityForResult(intent, 102)
        activity?.overridePendingTransition(R.anim.slide_up, R.anim.fade_out)
    }

    private fun showProgress() {
        // The guard lets subscriber callbacks call this safely after the fragment has been
        // detached.
        if (activity == null || !isAdded) return
        mProgressBar.visibility = View.VISIBLE
    }

    private fun hideProgress() {
        if (activity == null || !isAdded) return
        mProgressBar.visibility = View.GONE
    }

    override fun onStart() {
        super.onStart()
        // Runs every time the fragment starts, so returning from another activity reloads
        // availability.
        fetchAvailability()
    }

    private fun init(inState: Bundle?) {
        productGist = if (inState?.getParcelableArrayList<Parcelable>("EXTRA_PRODUCT_OPTIONS") != null) {
            inState.getParcelable("EXTRA_PRODUCT_GIST")
        } else {
            arguments?.getParcelable("EXTRA_PRODUCT_GIST")
        }
    }

    /**
     * Returns null when there is no location or store list, otherwise every store in range. Each
     * returned store gets currentDistance set in metres. For example, a store 12,500 m away is
     * kept with currentDistance 12500. A store with a missing coordinate is measured from 0.0.
     */
    private fun findNearestBranches(userLocation: Location?, stores: List<StoreLocation>?): List<StoreLocation>? {
        if (userLocation == null || stores == null) return null

        val results = ArrayList<StoreLocation>()
        for (loc in stores) {
            val distance = FloatArray(1)
            // distanceBetween writes the straight-line distance in metres into distance[0].
            Location.distanceBetween(userLocation.latitude, userLocation.longitude, loc.latitude ?: 0.0, loc.longitude ?: 0.0, distance)
            // only stores within 30 km count as nearby
            if (distance[0] < 30000) {
                loc.currentDistance = distance[0]
                results.add(loc)
            }
        }
        return results
    }

    private fun fetchAvailability() {
        mErrorContainer?.visibility = View.GONE
        showProgress()

        val branches = userManager.getSelectedStoreIds()

        // With no product id or no selected stores there is nothing to show, so the dialog closes
        // immediately.
        if (productGist?.productId.isNullOrBlank() || branches.isNullOrEmpty()) {
            dismissAllowingStateLoss()
            return
        }

        // The location is read once on the calling thread, before subscribing, and captured by the
        // flatMap lambda.
        val userLocation = getCurrentLocation()
        val productIdRef = WeakReference(productGist?.productId)

        val subscription = storeManager.getStoreLocations()
                .flatMap { storeLocationsContainer ->

                        val stockContainer = StockContainer()

                        stockContainer.storeLocationsContainer = storeLocationsContainer

                        val finalBranches = branches
                        val prodId = productIdRef.get()

                        // If this guard hits, the container carries only store locations, and the
                        // subscriber builds empty lists.
                        if (finalBranches.isNullOrEmpty() || prodId == null) {
                            Single.just(stockContainer)
                        } else {
                            val nearByBranchList = findNearestBranches(userLocation, storeLocationsContainer.stores)

                            // Nearby store ids not already selected are appended, so one stock
                            // call covers both groups.
                            if (nearByBranchList != null) {
                                for (store in nearByBranchList) {
                                    val id = store.branchId
                                    if (id != null && !finalBranches.contains(id)) {
                                        finalBranches.add(id)
                                    }
                                }
                            }

                            // The stock result is stored in the same container as the store
                            // locations so the subscriber receives both together.
                            warehouseService.fetchStockAvailability(finalBranches, prodId)
                                .map { stockAvailabilityContainer ->
                                    stockContainer.stockAvailabilityContainer = stockAvailabilityContainer
                                    stockContainer.nearByBranches = nearByBranchList
                                    stockContainer
                                }
                        }
                    }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({     stockContainer ->

                allStores = stockContainer.storeLocationsContainer?.stores
                // Fresh lists on every success keep a retry from appending to the rows of an
                // earlier fetch.
                stockAvailability = ArrayList()
                nearByAvailability = ArrayList()

                // Maps branch id to nearby store so each availability row can receive the distance
                // computed in findNearestBranches.
                val nearByStoresMap = HashMap<String?, StoreLocation>()
                val nearByStores = stockContainer.nearByBranches ?: emptyList()
                for (l in nearByStores) {
                    l.branchId?.let { nearByStoresMap[it] = l }
                }

                // The selected ids are read again here to decide which rows belong to the selected
                // group.
                val selectedBranchIds = userManager.getSelectedStoreIds()
                val responseBranches = stockContainer.stockAvailabilityContainer?.branches ?: emptyList()

                val branchIdsWithNoStock = getBranchIdsWithNoStock(responseBranches, selectedBranchIds)

                // The response rows plus an "N" row for every selected branch the response
                // omitted.
                val allBranches = ArrayList<StockAvailability>()
                allBranches.addAll(stockContainer.stockAvailabilityContainer?.branches ?: emptyList())
                for (branchId in branchIdsWithNoStock) {
                    allBranches.add(StockAvailability(branchId, "N"))
                }

                // A row for a selected branch always goes to stockAvailability. Any other row is
                // kept as nearby only when its availability is not "N" (case-insensitive).
                // Example: selected [A], with A "Y", B "N" and C "L", and C is 4 km away. The
                // result is stockAvailability [A] and nearByAvailability [C with 4000 m].
                for (loc in allBranches) {
                    val shouldAddToStockAvailability = (selectedBranchIds != null &&
                            selectedBranchIds.contains(loc.branchId))

                    if (shouldAddToStockAvailability) {
                        stockAvailability?.add(loc)
                    } else {
                        if (!"N".equals(loc.availability, true)) {
                            val originalLoc = nearByStoresMap[loc.branchId]
                            nearByAvailability?.add(loc.copy(currentDistance = originalLoc?.currentDistance))
                        }
                    }
                }

                hideProgress()
                // Re-enabled because showTempUnavailable disables it after a 500 error.
                mEdit.isEnabled = true
                initUI()
            }, { throwable ->
                hideProgress()
                showError(throwable)
            })

        compositeSubscription.add(subscription)
    }

    /**
     * Lists the selected ids that have no row in the response. For example, response [A] with
     * selected [A, B] gives [B]. An empty response gives an empty result, so no "N" rows are made.
     */
    private fun getBranchIdsWithNoStock(stockAvailabilityBranches: List<StockAvailability>, selectedBranchIds: ArrayList<String>?): List<String> {
        val noStockBranches = ArrayList<String>()
        if (selectedBranchIds != null) {
            for (id in selectedBranchIds) {
                val isSuppliedFromStockAvailability = stockAvailabilityBranches.any { it.branchId == id }
                if (stockAvailabilityBranches.isNotEmpty() && !isSuppliedFromStockAvailability) {
                    noStockBranches.add(id)
                }
            }
        }
        return noStockBranches
    }

    /**
     * Builds one row per selected-store entry whose branch id resolves to a known store; entries
     * without an id or store are dropped. When no selected store has stock, it shows the closest
     * nearby store with stock, or a sold-out message if there is none. The selected-store rows
     * always follow.
     */
    private fun initUI() {
        if (activity == null || !isAdded || allStores == null || stockAvailability == null) return

        var hasStockWithInPreferredStores = false
        val storeModels = ArrayList<StockAvailabilityAdapter.StockAvailabilityModel>()
        val nearByStockModels = ArrayList<StockAvailabilityAdapter.StockAvailabilityModel>()

        for (productStock in stockAvailability!!) {
            if (TextUtils.isEmpty(productStock.branchId)) continue

            val storeLocation = getStoreLocationFromBranchId(productStock.branchId) ?: continue

            if (!"N".equals(productStock.availability, true)) {
                hasStockWithInPreferredStores = true
            }

            storeModels.add(StockAvailabilityAdapter.StockAvailabilityModel(storeLocation, productStock, productGist))
        }


        // Collections.sort uses the natural ordering defined by StockAvailabilityModel.
        Collections.sort(storeModels)

        if (nearByAvailability != null && !nearByAvailability!!.isEmpty()) {
            // Entries with no distance sort first, then the rest in ascending distance.
            nearByAvailability!!.sortWith { o1, o2 ->
                val distance1 = o1.currentDistance
                val distance2 = o2.currentDistance

                if (distance1 == null && distance2 == null) {
                    0
                } else if (distance1 == null) {
                    -1
                } else if (distance2 == null) {
                    1
                } else {
                    if (distance1 >= distance2) 1 else -1
                }
            }

            // Only the closest entry is shown; its store lookup may return null, and the model is
            // still created.
            val nearByStock = nearByAvailability!![0]
            val storeLocation = getStoreLocationFromBranchId(nearByStock.branchId)
            nearByStockModels.add(StockAvailabilityAdapter.StockAvailabilityModel(storeLocation, nearByStock, productGist))
        }

        Collections.sort(nearByStockModels)

        val models = ArrayList<StockAvailabilityAdapter.BaseModel>()

        if (!hasStockWithInPreferredStores) {
            // The message grows with the product's flags. For example, a product sold online that
            // is not sold out, with both Click & Collect and home delivery, gets the
            // delivered-or-pick-up sentence. A product not sold online, or sold out and not
            // preorderable, keeps only the first sentence.
            val message = StringBuilder("This product is sold out within your preferred stores.")

            val gist = productGist!!
            if (gist.isSoldOnline()) {
                if (!gist.isSoldOut || gist.isPreorderable()) {
                    if (gist.isClickAndCollectAvailable && gist.isHomeDeliveryAvailable) {
                        message.append(" Buy online to get it delivered or pick-up from any store using Click & Collect.")
                    } else if (gist.isHomeDeliveryAvailable) {
                        message.append(" Buy online to get it delivered to you.")
                    } else if (gist.isClickAndCollectAvailable) {
                        message.append(" Buy online to pick-up from any store using Click & Collect.")
                    }
                }
            }


            // The message is shown only when no nearby store has stock; otherwise the nearby row
            // takes its place.
            if (nearByStockModels.isEmpty()) {
                models.add(StockAvailabilityAdapter.HeaderModel(message.toString()))
            } else {
                models.addAll(nearByStockModels)
            }
        }

        models.addAll(storeModels)


        // A plain BaseModel is always appended last, after all store rows.
        models.add(StockAvailabilityAdapter.BaseModel())

        adapter?.setAvailabilityModels(models)
    }

    /**
     * Finds the first store whose branch id matches case-insensitively, and returns null when
     * nothing matches or allStores is unset.
     */
    private fun getStoreLocationFromBranchId(branchId: String?): StoreLocation? {
        branchId ?: return null
        for (locations in allStores ?: emptyList()) {
            if (locations.branchId?.equals(branchId, true) == true) {
                return locations
            }
        }
        return null
    }

    /**
     * A 500 code keeps the dialog open with the retry panel. Any other error goes to the host
     * activity as a generic error if it implements OnErrorsListener, and the dialog closes.
     */
    private fun showError(throwable: Throwable) {
        val errorData = throwable.getErrorData()
        if (errorData.code != null && errorData.code == 500) {
            showTempUnavailable()
        } else {
            val listener = activity as? OnErrorsListener
            listener?.onErrors(ErrorData.genericError)
            dismissAllowingStateLoss()
        }
    }

    private fun showTempUnavailable() {
        mErrorContainer?.visibility = View.VISIBLE
        // Store editing stays off while the retry panel shows and is turned back on by the next
        // successful fetch.
        mEdit.isEnabled = false
    }


    /**
     * Opens the dialer with the formatted number and does nothing when the store has none. A
     * failure to start the dialer, such as no app handling ACTION_DIAL, is logged.
     */
    override fun callToStoreClicked(location: StoreLocation) {
        try {
            val formattedPhone = location.phone?.phoneNumberFormatted
            if (formattedPhone != null) {
                val intent = Intent(Intent.ACTION_DIAL)
                intent.data = Uri.parse("tel:$formattedPhone")
                startActivity(intent)
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    override fun navigateToStoreClicked(location: StoreLocation) {
        try {
            // The directions event is tracked before the maps intent starts, so it is recorded
            // even if no app can open the link.
            trackGetStoreDirectionsEventAdobe(location.branchId, location.name)

            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("http://maps.google.com/maps?daddr=${location.latitude},${location.longitude}"))
            startActivity(intent)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    override fun showMapWithStock() {
        if (context == null || !isAdded) return
        val intent = Intent(context, StockMapActivity::class.java)
        // The map screen receives the product under the same key used for this fragment's
        // arguments.
        intent.putExtra("EXTRA_PRODUCT_GIST", productGist)
        startActivity(intent)
    }

    private fun trackGetStoreDirectionsEventAdobe(branchId: String?, storeName: String?) {
        val adobeAnalytics = analytics.adobeTracker()
        // For example, branch id "123" is reported as "NLG-123".
        val storeId = "NLG-$branchId"

        val extras = mapOf(
            "_thewarehouse" to mapOf(
                "getStoreDirections" to mapOf(
                    "value" to 1,
                    "storeid" to storeId,
                    "storename" to storeName?.lowercase(Locale.ROOT)
                )
            )
        )

        adobeAnalytics.trackEvent("commerce.getStoreDirections", extras, null)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Hands the analytics screen name back to the host activity once the dialog is gone.
        if (activity is AbstractBaseActivity) {
            (activity as AbstractBaseActivity).setAnalyticsScreenName()
        }
    }

    protected fun getAnalyticsName(): String = "Store Availability"
}
