package nz.co.valvavio.mynlapp.screens.stores

import android.annotation.SuppressLint
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.drateza.middleware.ErrorCodes
import com.drateza.middleware.utils.getUIMessage
import com.google.android.material.snackbar.Snackbar
import com.synovo.stores.data.Store

import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.shared.AbstractBaseActivity
import nz.co.valvavio.mynlapp.shared.IPermissionCallback
import nz.co.valvavio.mynlapp.shared.WHSnackbar

/**
 * Base of the store map screens: holds the map fragment, the stores shown on it and the marker
 * each store got, the user's last known location, and the actions (call, navigate) a store
 * marker offers. Subclasses fill the map in init().
 */
abstract class AbstractBaseMapActivity : AbstractBaseActivity(),
    StoreActionPickerDialog.OnStoreActionSelectedListener {

    protected var mMapFragment: SupportMapFragment? = null
    /**
     * The keys are the markers that subclasses add. The info window and the click listener look
     * stores up here, so a marker missing from this map shows no phone and offers no actions.
     */
    protected val mLocationsMap: MutableMap<Marker, Store> = HashMap()
    protected val stores: MutableList<Store> = ArrayList()
    protected var isStoresFetching = false
    protected var targetBranchId: String? = null
    protected var mCurrentLocation: Location? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_store_map)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // After a configuration change the fragment manager restores the map fragment, so a new
        // one is made only when none is found.
        mMapFragment = supportFragmentManager.findFragmentById(R.id.fl_store_map_container) as? SupportMapFragment
        if (mMapFragment == null) {
            val fragment = SupportMapFragment.newInstance()
            supportFragmentManager.beginTransaction()
                .replace(R.id.fl_store_map_container, fragment)
                .commitNow()
            mMapFragment = fragment
        }
        // Without the permission the map still shows the stores, centred on them.
        checkShowLocationPermission(IPermissionCallback { mCurrentLocation = lastKnownLocation() })
        init()
    }

    /**
     * Sets up the map; subclasses add their markers and listeners after calling super.
     */
    open fun init() {
        mMapFragment?.getMapAsync { googleMap ->
            googleMap.uiSettings.isZoomControlsEnabled = true
        }
    }

    @SuppressLint("MissingPermission")
    private fun lastKnownLocation(): Location? {
        val locationManager = getSystemService(LOCATION_SERVICE) as? LocationManager ?: return null
        return try {
            // Takes the newest fix across all enabled providers. The result is null when none has
            // a fix.
            locationManager.getProviders(true)
                .mapNotNull { locationManager.getLastKnownLocation(it) }
                .maxByOrNull { it.time }
        } catch (e: SecurityException) {
            null
        }
    }

    /**
     * Moves the camera to a store.
     */
    fun onStoreLocationSelected(latitude: Double, longitude: Double) {
        mMapFragment?.getMapAsync { googleMap ->
            googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(LatLng(latitude, longitude), STORE_ZOOM))
        }
    }

    /**
     * Moves the camera to the given location, or, with none known, shows all stores on the map.
     */
    fun zoomToLocation(location: Location?) {
        if (location != null) {
            mMapFragment?.getMapAsync { googleMap ->
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(location.latitude, location.longitude), LOCATION_ZOOM))
            }
            return
        }
        // LatLngBounds.Builder.build throws when no point was included, so with no stores the
        // camera stays where it is.
        if (stores.isEmpty()) return
        val builder = LatLngBounds.Builder()
        stores.forEach { builder.include(LatLng(it.latitude, it.longitude)) }
        val bounds = builder.build()
        val padding = resources.getDimensionPixelSize(R.dimen.map_bounds_padding)
        val mapView = mMapFragment?.view
        // A bounds update with only a padding needs the map's size, which is zero before layout.
        // Fitting therefore waits for the first layout. Without a fragment view, the bounds are
        // shown at once.
        if (mapView != null && (mapView.width == 0 || mapView.height == 0)) {
            // The map is not sized yet: show the bounds once it is laid out.
            mapView.viewTreeObserver.addOnGlobalLayoutListener(
                FitBoundsOnLayout(mapView, this, bounds, padding))
        } else {
            showBounds(bounds, padding, true)
        }
    }

    fun showBounds(bounds: LatLngBounds, padding: Int, animate: Boolean) {
        mMapFragment?.getMapAsync { googleMap ->
            val update = CameraUpdateFactory.newLatLngBounds(bounds, padding)
            if (animate) googleMap.animateCamera(update) else googleMap.moveCamera(update)
        }
    }

    /**
     * The map screens have no error panel: a failed call is told in a snackbar over the content.
     */
    fun showSnackBarError(throwable: Throwable?) {
        hideProgressDialog()
        WHSnackbar.make(findViewById(android.R.id.content), throwable?.getUIMessage() ?: ErrorCodes.GENERICERRORMESSAGE, Snackbar.LENGTH_LONG).show()
    }

    /**
     * Offers the actions for a store whose marker window was tapped.
     */
    fun showStoreActions(store: Store?) {
        // A marker missing from mLocationsMap gives null, and then nothing is offered.
        store ?: return
        StoreActionPickerDialog.newInstance(store).show(supportFragmentManager, StoreActionPickerDialog::class.java.simpleName)
    }

    override fun onStoreActionSelected(store: Store, action: StoreAction) {
        when (action) {
            // ACTION_DIAL only fills in the dialler, so no call permission is needed.
            StoreAction.Call -> startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + store.phone)))
            // The geo query puts a pin at the store's coordinates, labelled with its name. The
            // name is encoded so that spaces or brackets keep the query intact.
            StoreAction.Navigate -> startActivity(Intent(Intent.ACTION_VIEW,
                Uri.parse("geo:0,0?q=" + store.latitude + "," + store.longitude + "(" + Uri.encode(store.name) + ")")))
        }
    }

    /**
     * Offers the store actions for the marker whose info window was tapped.
     */
    protected inner class OnStoreMarkerClickListener : GoogleMap.OnInfoWindowClickListener {
        override fun onInfoWindowClick(marker: Marker) {
            showStoreActions(mLocationsMap[marker])
        }
    }

    /**
     * A store marker's window: the store's name, address and phone number.
     */
    protected inner class StoreInfoWindowAdapter : GoogleMap.InfoWindowAdapter {
        /**
         * Returning null keeps the default window frame; only the contents below are replaced.
         */
        override fun getInfoWindow(marker: Marker): View? = null

        override fun getInfoContents(marker: Marker): View {
            val view = layoutInflater.inflate(R.layout.item_store_map_info, null)
            view.findViewById<TextView>(R.id.tv_store_map_info_name).text = marker.title
            view.findViewById<TextView>(R.id.tv_store_map_info_address).text = marker.snippet
            view.findViewById<TextView>(R.id.tv_store_map_info_phone).text = mLocationsMap[marker]?.phone
            return view
        }
    }

    companion object {
        /**
         * A picked store is shown closer than the user's own location.
         */
        private const val STORE_ZOOM = 15f
        private const val LOCATION_ZOOM = 11f
    }
}
