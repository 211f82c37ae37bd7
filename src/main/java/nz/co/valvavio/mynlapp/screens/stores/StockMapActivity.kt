/*
 * Shows on a map which stores hold stock of a product passed in the intent, with one marker per
 * store colored by its stock code. init reads the product, starts fetchAvailability and installs
 * an info window adapter and click listener on the map. fetchAvailability loads the store list,
 * asks for the stock of every store id in one request, and passes both results to initUI on the
 * main thread. initUI fills stockAvailabilityMap and mLocationsMap, which the adapter and the
 * click listener later read by store id and marker. The adapter shows the product name, the
 * store's opening hours, display model and stock status, and the product's first image once it has
 * been fetched.
 */
package nz.co.valvavio.mynlapp.screens.stores

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.facebook.common.executors.CallerThreadExecutor
import com.facebook.common.references.CloseableReference
import com.facebook.datasource.DataSource
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber
import com.facebook.imagepipeline.image.CloseableImage
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.drateza.middleware.models.domain.ProductGist
import com.drateza.middleware.models.domain.StockAvailability
import com.drateza.middleware.models.response.containers.StockAvailabilityContainer
import com.drateza.middleware.services.WarehouseService
import com.synovo.stores.data.Store
import com.synovo.stores.data.StoresRepository
import com.synovo.stores.data.TradingStore

import dagger.hilt.android.AndroidEntryPoint

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import kotlinx.coroutines.rx2.asObservable

import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.utils.Utils

import timber.log.Timber

/**
 * Hilt injects the two fields below, so they must not be read before injection has happened.
 */
@AndroidEntryPoint
open class StockMapActivity : Hilt_StockMapActivity() {
    @Inject
    lateinit var warehouseService: WarehouseService
    @Inject
    lateinit var storesRepository: StoresRepository

    /**
     * Set once in init from the intent extra and read by the info window adapter for the product
     * name and image URLs.
     */
    private var productGist: ProductGist? = null
    /**
     * Keyed by store id and rebuilt by initUI on each successful fetch; the info window adapter
     * reads it to show the stock status of the tapped store.
     */
    private val stockAvailabilityMap: MutableMap<String, StockAvailability> =
        HashMap()

    /**
     * The fetch is started before the map callbacks are installed; if the intent or its product
     * extra is missing, nothing is fetched and no adapter or listener is set.
     */
    override fun init() {
        super.init()

        val intent = intent ?: return
        productGist = intent.getParcelableExtra("EXTRA_PRODUCT_GIST") ?: return

        val productId: String? = productGist?.productId
        // A null product id skips the fetch, so no markers are added.
        productId?.let { fetchAvailability(it) }

        mMapFragment?.getMapAsync {
            val adapter = StockInfoWindowAdapter()
            // Starts loading the product image early, so the bitmap may already be there when the
            // first info window is drawn.
            adapter.fetchProductImageBitmap()
            it.setInfoWindowAdapter(adapter)
            it.setOnInfoWindowClickListener(OnStockMarkerClickListener())
        }
    }

    private fun fetchAvailability(productId: String) {
        // Guards against an empty id, as the caller only rules out null.
        if (TextUtils.isEmpty(productId)) {
            return
        }

        // Only one fetch runs at a time, and none starts once stores are already loaded.
        if (!isStoresFetching && stores.size <= 0) {
            showProgressDialog()
            isStoresFetching = true

            // The stores flow is turned into an Observable, and singleOrError needs it to emit
            // exactly one list and complete; no item, or more than one, goes to the error handler.
            val disposable = storesRepository.stores
                .asObservable()
                .singleOrError()
                .flatMap { storesContainer ->
                    val container = LocationStockAvailabilityContainer()
                    // The container carries the store list across flatMap so that both results
                    // reach subscribe together.
                    container.storeLocationsContainer = storesContainer

                    // The initial capacity of 10 is only a starting size; the list grows to hold
                    // every store id.
                    val branchIds: MutableList<String> = ArrayList(10)
                    for (
                    store in storesContainer
                    ) {
                        branchIds.add(store.id)
                    }

                    // A single request covers all branch ids, and its result is attached to the
                    // same container, so subscribe receives both the stores and their stock.
                    warehouseService.fetchStockAvailability(branchIds, productId)
                        .map { stockAvailabilityContainer ->
                            container.stockAvailabilityContainer = stockAvailabilityContainer
                            container
                        }
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe( { container ->
                    hideProgressDialog()
                    // The flag is cleared on success and on error, so a later call can start a new
                    // fetch.
                    isStoresFetching = false

                    try {
                        initUI(container)
                    } catch (e: Exception) {

                    }
                }, { error ->
                    hideProgressDialog()
                    isStoresFetching = false
                    // On error the stores list is left as it was, so a later call can try again
                    // while it is still empty.
                    showSnackBarError(error)
                })

            // Held with the activity's other subscriptions rather than dropped.
            compositeSubscription.add(disposable)
        }
    }

    /**
     * Builds the id-to-stock map and one marker per store; without a store list nothing changes.
     */
    private fun initUI(locationStockAvailabilityContainer: LocationStockAvailabilityContainer?) {
        if (locationStockAvailabilityContainer == null)
            return
        val storeLocationsContainer = locationStockAvailabilityContainer.storeLocationsContainer
            ?: return
        // A missing stock result gives an empty list, so every store then falls back to "N" below.
        val stockAvailabilityContainer = locationStockAvailabilityContainer.stockAvailabilityContainer
        val stockAvailabilityResult: MutableList<StockAvailability?> =
            ArrayList(stockAvailabilityContainer?.branches?: emptyList())
        // The shared stores list is replaced, not appended to, so repeated calls leave no
        // duplicates.
        stores.clear()
        stores.addAll(storeLocationsContainer)

        // Add any store without a stock result to "No available stock"; otherwise these will not
        // be included in the info window
        for (store in stores) {
            // Linear search per store. For example, with stores 1, 2 and 3 and results for 1 and 3
            // only, an entry with id 2 and availability "N" is added.
            var hasStockData = false
            if (!stockAvailabilityResult.isEmpty()) {
                for (availability in stockAvailabilityResult) {
                    if (store.id == availability?.branchId) {
                        hasStockData = true
                        break
                    }
                }
            }
            if (!hasStockData) {
                stockAvailabilityResult.add(StockAvailability(store.id, "N"))
            }
        }

        // Null entries and entries without a branch id are skipped; if two entries share an id,
        // the later one in the list wins.
        stockAvailabilityMap.clear()
        for (availability in stockAvailabilityResult) {
            val branchId = availability?.branchId
            if (availability != null && branchId != null) stockAvailabilityMap[branchId] = availability
        }

        // Clearing the map and mLocationsMap together keeps each marker on the map matched to
        // exactly one store entry.
        mMapFragment?.getMapAsync { googleMap ->
            googleMap.clear()
            mLocationsMap.clear()

            // Already checked as non-null above, so the fallback to an empty list never applies
            // here.
            val stores = locationStockAvailabilityContainer.storeLocationsContainer ?: emptyList()

            for (store in stores) {
                val opt = MarkerOptions()
                    .position(LatLng(store.latitude, store.longitude))
                    .title(Utils.stripTheWarehouse(store.name))
                    .snippet(store.address)
                    .draggable(false)
                // "A" gives a green marker and "L" a red one; "N", any other code and a missing
                // entry all give grey.
                val stockAcceptability = stockAvailabilityMap[store.id]
                if ("A".equals(stockAcceptability?.availability, ignoreCase = true)) {
                    opt.icon(
                        BitmapDescriptorFactory.fromResource(R.drawable.green)
                    )
                } else if ("L".equals(stockAcceptability?.availability, ignoreCase = true)) {
                    opt.icon(
                        BitmapDescriptorFactory.fromResource(R.drawable.red)
                    )
                } else if ("N".equals(stockAcceptability?.availability, ignoreCase = true)) {
                    opt.icon(
                        BitmapDescriptorFactory.fromResource(R.drawable.grey)
                    )
                } else {
                    opt.icon(
                        BitmapDescriptorFactory.fromResource(R.drawable.grey)
                    )
                }

                // addMarker can return null; such a marker is not recorded, so its info window
                // shows only the title and clicking it does nothing.
                val marker = googleMap.addMarker(opt)
                if (marker != null) {
                    mLocationsMap[marker] = store
                }
            }

            // The camera moves to the current location only after all markers are placed.
            zoomToLocation(mCurrentLocation)
        }
    }

    /**
     * Opens the store actions for the store behind the clicked info window, and ignores markers
     * that are not in mLocationsMap.
     */
    protected inner class OnStockMarkerClickListener : GoogleMap.OnInfoWindowClickListener {
        override fun onInfoWindowClick(marker: Marker) {
            if (!mLocationsMap.containsKey(marker)) {
                return
            }

            val location = mLocationsMap[marker]
            showStoreActions(location)
        }
    }

    /**
     * Builds the contents of the info window for a store marker from the maps filled by initUI and
     * from the product data.
     */
    inner class StockInfoWindowAdapter : GoogleMap.InfoWindowAdapter {
        /**
         * Written on the main thread by the image fetch callback and read in setImage; it stays
         * null until a fetch succeeds.
         */
        var bitmap: Bitmap? = null
        /**
         * Returning null makes the map draw its default window frame and call getInfoContents for
         * the inner view.
         */
        override fun getInfoWindow(marker: Marker): View? {
            return null
        }

        /**
         * A new view is inflated each time a window opens, so its fields are set from the current
         * map state.
         */
        override fun getInfoContents(marker: Marker): View {
            val view =
                layoutInflater.inflate(
                    R.layout.item_store_inventory_info,
                    null
                )
            (view.findViewById<View>(R.id.tv_store_inventory_store_name) as TextView).text =
                marker.title
            val store =
                mLocationsMap[marker] ?: return view //Return the view with only the title if no store matches the marker.
            val availability =
                stockAvailabilityMap[store.id]
            // Only a TradingStore with non-blank hours today gets a line. For example, hours "9-5"
            // give "Today 9-5"; anything else gives an empty string, and the view is hidden.
            val openingHours =
                ((store as? TradingStore)?.tradingHoursToday?.hours ?: "").isNotBlank()
                    .let {
                        if (it)
                            "Today ${(store as? TradingStore)?.tradingHoursToday?.hours}"
                        else
                            ""
                    }



            val openingHoursTextView = view.findViewById<TextView>(R.id.tv_store_inventory_store_opening_hours)
            if (openingHours.isEmpty()) {
                openingHoursTextView.visibility = View.GONE
            } else {
                openingHoursTextView.text = openingHours
                openingHoursTextView.visibility = View.VISIBLE
            }

            (view.findViewById<View>(R.id.tv_store_inventory_display_model_availability) as TextView).text =
                if (availability?.displayModelStock != null && availability?.displayModelStock!! > 0) {
                    this@StockMapActivity.getString(R.string.have_display_model)
                } else {
                    this@StockMapActivity.getString(R.string.no_display_model)
                }
            val stockAvailabilityTextView =
                view.findViewById<View>(R.id.tv_store_inventory_stock_traffic_label) as TextView
            val stockAvailabilityImage =
                view.findViewById<View>(R.id.iv_store_inventory_traffic_light) as ImageView
            // All three traffic light drawables are loaded every time, though at most one is used.
            var drawable: Drawable? =
                ContextCompat.getDrawable(
                    this@StockMapActivity,
                    R.drawable.stock_available
                )
            val drawableLimited: Drawable? =
                ContextCompat.getDrawable(
                    this@StockMapActivity,
                    R.drawable.stock_limited
                )
            val drawableSoldOut: Drawable? =
                ContextCompat.getDrawable(
                    this@StockMapActivity,
                    R.drawable.stock_sold_out
                )
            var title: String
            // "A", "L" and "N" pick the in stock, limited and out of stock text and image; any
            // other code, or no entry, leaves the label and image as the layout sets them.
            if ("A".equals(availability?.availability, ignoreCase = true)) {
                title = getString(R.string.in_stock)
                setStockAvailabilityDrawableAndText(
                    stockAvailabilityTextView,
                    title,
                    drawable,
                    stockAvailabilityImage
                )
            } else if ("L".equals(availability?.availability, ignoreCase = true)) {
                title = getString(R.string.limited_stock)
                setStockAvailabilityDrawableAndText(
                    stockAvailabilityTextView,
                    title,
                    drawableLimited,
                    stockAvailabilityImage
                )
            } else if ("N".equals(availability?.availability, ignoreCase = true)) {
                title = getString(R.string.out_of_stock)
                setStockAvailabilityDrawableAndText(
                    stockAvailabilityTextView,
                    title,
                    drawableSoldOut,
                    stockAvailabilityImage
                )
            }
            (view.findViewById<View>(R.id.tv_store_inventory_product_name) as TextView).setText(
                productGist?.productName
            )
            val productImageView =
                view.findViewById<View>(R.id.iv_store_inventory_product_image) as ImageView
            // The map draws the info window as a static image, so a bitmap that arrives after this
            // call shows only the next time the window is opened.
            setImage(productImageView)
            return view
        }

        /**
         * Sets the stock label text and the traffic light image together.
         */
        private fun setStockAvailabilityDrawableAndText(
            stockAvailabilityTextView: TextView,
            title: String,
            drawable: Drawable?,
            stockAvailabilityImage: ImageView
        ) {
            stockAvailabilityTextView.text = title
            stockAvailabilityImage.setImageDrawable(drawable)
        }

        /**
         * Shows the cached bitmap, or starts a fetch so that a later window can show it.
         */
        private fun setImage(productImage: ImageView) {
            if (bitmap != null) {
                productImage.setImageBitmap(bitmap)
            } else {
                fetchProductImageBitmap()
            }
        }

        /**
         * Loads the first image URL of the product through the Fresco pipeline and stores a copy
         * of the decoded bitmap in the bitmap field.
         */
        fun fetchProductImageBitmap() {
            // With no image URLs there is nothing to load, and bitmap stays null.
            if (productGist?.imageUrls == null || productGist?.imageUrls!!.isEmpty()) {
                return
            }
            val imageUrlStr = productGist?.imageUrls?.get(0)
            val imageRequest =
                ImageRequestBuilder.newBuilderWithSource(Uri.parse(imageUrlStr))
                    .setProgressiveRenderingEnabled(true)
                    .build()
            // The activity is passed as the caller context of the request.
            val dataSource = Fresco.getImagePipeline().fetchDecodedImage(imageRequest, this@StockMapActivity)
            dataSource.subscribe(object : BaseBitmapDataSubscriber() {
                override fun onNewResultImpl(bitmap: Bitmap?) {
                    // Fresco only keeps the bitmap valid during this callback, so a copy is
                    // stored; a null config falls back to ARGB_8888.
                    val copy = bitmap?.let { it.copy(it.config ?: Bitmap.Config.ARGB_8888, false) }
                    // The callback runs on the calling thread given to subscribe, so the field is
                    // set on the UI thread, where getInfoContents reads it.
                    runOnUiThread { this@StockInfoWindowAdapter.bitmap = copy }
                }

                // The bitmap stays null, so the next setImage call tries the fetch again.
                override fun onFailureImpl(dataSource: DataSource<CloseableReference<CloseableImage>>) {
                    // No cleaning up to do.
                    Timber.e("Failed to fetch bitmap using fresco in stock map page when open google map info window.")
                }
            }, CallerThreadExecutor.getInstance())
        }
    }

    /**
     * Holds the store list and its stock result as they pass through the Rx chain in
     * fetchAvailability; initUI reads both fields.
     */
    class LocationStockAvailabilityContainer {
        var storeLocationsContainer: List<Store>? = null
        var stockAvailabilityContainer: StockAvailabilityContainer? = null
    }

    /**
     * The fixed name under which this screen is reported.
     */
    override val analyticsName: String get() {
        return "Stock Maps"
    }
}
