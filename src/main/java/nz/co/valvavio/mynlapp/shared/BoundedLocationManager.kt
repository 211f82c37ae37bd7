/*
 * Ties location updates to a lifecycle owner: on ON_RESUME it fetches the system LocationManager,
 * checks both location permissions and the user's saved "use current location" flag, reports the
 * result to the BoundedLocationListener, and registers GPS and network listeners. On ON_PAUSE it
 * unregisters both. Both internal listeners forward every fix to the same BoundedLocationListener.
 * The flag in UserManager is shared state: the resume check can turn it off, and
 * checkShowLocationServiceMsg turns it on or shows a dialog that opens the system location
 * settings.
 */
package nz.co.valvavio.mynlapp.shared

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.provider.Settings
import android.util.Log

import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.infrastructure.helpers.ConnectivityUtil
import nz.co.valvavio.mynlapp.managers.impl.UserManager
import nz.co.valvavio.mynlapp.screens.scan.fragments.AbstractLocationListener

/**
 * Instances are made only through bindLocationListenerIn. A null context makes the permission
 * check do nothing, so no permission callback or updates follow.
 */
class BoundedLocationManager private constructor(lifecycleOwner: LifecycleOwner,
                                                 private val boundedLocationListener: BoundedLocationListener,
                                                 private val context: Context?,
                                                 private val userManager: UserManager) : LifecycleObserver {
    companion object {
        fun bindLocationListenerIn(lifecycleOwner: LifecycleOwner,
                                   locationListener: BoundedLocationListener,
                                   context: Context?,
                                   userManager: UserManager): BoundedLocationManager {
            // Constructing the manager registers it as a lifecycle observer, so the caller does
            // not subscribe it to events separately.
            return BoundedLocationManager(lifecycleOwner, locationListener, context, userManager)
        }
    }

    /**
     * Stays null until the first ON_RESUME. It is also null when the context is null or returns
     * something other than a LocationManager; every use goes through "?.", so those calls are
     * skipped.
     */
    private var locationManager: LocationManager? = null
    private var gpsLocationListener: LocationListener
    private var networkLocationListener: LocationListener

    fun getBoundedLocationListener(): BoundedLocationListener {
        return boundedLocationListener
    }

    init {
        lifecycleOwner.lifecycle.addObserver(this)
        // GPS and network each get their own listener object, so each provider can be registered
        // and removed on its own.
        gpsLocationListener = object : AbstractLocationListener() {
            override fun onLocationChanged(location: Location) {
                boundedLocationListener.locationChanged(location)
            }
        }
        networkLocationListener = object : AbstractLocationListener() {
            override fun onLocationChanged(location: Location) {
                boundedLocationListener.locationChanged(location)
            }
        }
    }

    /**
     * Permission state is reported first, then updates are requested. When both COARSE and FINE
     * are granted and the saved flag is on but no provider is enabled, the flag is saved as false
     * and false is reported.
     */
    private fun checkListenToLocationUpdate() {
        if (context != null) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

                if (userManager.useCurrentLocation()) {
                    if (ConnectivityUtil.isAnyLocationProviderEnabled()) {
                        boundedLocationListener.locationPermissionChanged(true)
                    } else {
                        userManager.saveUseCurrentLocation(false)
                        boundedLocationListener.locationPermissionChanged(false)
                    }
                } else {
                    boundedLocationListener.locationPermissionChanged(false)
                }

                // The flag is read again because the branch above may have just cleared it; if so,
                // no updates are requested.
                if (userManager.useCurrentLocation()) {
                    try {
                        if (ConnectivityUtil.isGpsLocationEnabled()) {
                            // Updates arrive at most every 200 ms and only after a 10 m move. Each
                            // provider has its own try block, so a GPS failure does not stop the
                            // network registration.
                            locationManager?.requestLocationUpdates(LocationManager.GPS_PROVIDER, 200, 10.0f, gpsLocationListener)
                        }
                    } catch (e: Exception) {
                        Log.e("LocManager", "Error while listing to GPS location updates", e)
                    }

                    try {
                        if (ConnectivityUtil.isNetworkLocationEnabled()) {
                            locationManager?.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 200, 10.0f, networkLocationListener)
                        }
                    } catch (e: Exception) {
                        Log.e("LocManager", "Error while listing to Network location updates", e)
                    }
                }
            } else {
                boundedLocationListener.locationPermissionChanged(false)
            }
        }

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun addLocationListener() {
        // Fetched again on every resume rather than kept from construction.
        val service = this.context?.getSystemService(Context.LOCATION_SERVICE)
        this.locationManager = if (service is LocationManager) service else null
        checkListenToLocationUpdate()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun removeLocationListener() {
        try {
            // Separate try blocks let the network listener be removed even if removing the GPS
            // listener throws.
            locationManager?.removeUpdates(gpsLocationListener)
        } catch (e: Exception) {
            Log.e("LocManager", "Error while Stopping location updates", e)
        }

        try {
            locationManager?.removeUpdates(networkLocationListener)
        } catch (e: Exception) {
            Log.e("LocManager", "Error while Stopping location updates", e)
        }

    }

    fun checkShowLocationServiceMsg() {
        val isGPSLocationEnabled = ConnectivityUtil.isGpsLocationEnabled()
        val isNetworkLocationEnabled = ConnectivityUtil.isNetworkLocationEnabled()
        // The dialog is shown only when both providers are off and there is a context to build it
        // with.
        if (!isGPSLocationEnabled && !isNetworkLocationEnabled && context != null) {
            MaterialAlertDialogBuilder(context)
                    .setTitle(R.string.error_no_location_services)
                    .setMessage(R.string.enable_location_services_prompt)
                    .setPositiveButton(android.R.string.yes,
                            DialogInterface.OnClickListener { _, _ -> context.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)) })
                    .setNegativeButton(android.R.string.no, null).create().show()
            // The saved flag is left unchanged here, so the next resume reports whatever value it
            // still holds.
            boundedLocationListener.locationPermissionChanged(false)
        } else {
            // The flag is saved as on before the check, so the check sees it set and registers for
            // updates.
            userManager.saveUseCurrentLocation(true)
            checkListenToLocationUpdate()
        }
    }
}
