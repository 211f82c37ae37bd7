/*
 * This screen resolves a store for the scanner in one of two ways: from the device location, or
 * from a store the user picks by hand. On creation it starts loading the store list through
 * FindNearestBranchAndPopulateStoresHelper, which writes back through the interface setters.
 * Touching the switch checks permissions and location providers. It then listens to GPS and
 * network fixes under a 15-second timer, and the first fix that yields a branch saves it and opens
 * ScannerActivity. A timeout leads into the manual picker instead. cancelEverything is the shared
 * teardown for listeners, progress dialog and timer on every exit path.
 */
package nz.co.valvavio.mynlapp.screens.scan

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.CountDownTimer
import android.provider.Settings
import android.text.TextUtils
import android.view.MotionEvent
import android.widget.Switch
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.drateza.middleware.models.domain.StoreLocation

import dagger.hilt.android.AndroidEntryPoint

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.infrastructure.helpers.ConnectivityUtil
import nz.co.valvavio.mynlapp.screens.stores.StorePickerDialog
import nz.co.valvavio.mynlapp.shared.AbstractBaseActivity
import nz.co.valvavio.mynlapp.shared.IPermissionCallback
import nz.co.valvavio.mynlapp.utils.AlertDialogDisplayData
import nz.co.valvavio.mynlapp.utils.FindNearestBranchAndPopulateStoresHelper
import nz.co.valvavio.mynlapp.utils.FindNearestBranchData
import nz.co.valvavio.mynlapp.utils.ShowAlertDialogHelper
import nz.co.valvavio.mynlapp.utils.Utils

import timber.log.Timber

/**
 * Lets the user either use the current location to find the nearest store or pick a store manually,
 * then opens the scanner.
 */
@AndroidEntryPoint
class SetLocationOrSelectStoreActivity: Hilt_SetLocationOrSelectStoreActivity(), StorePickerDialog.OnStoreLocationSelectedListener,
    IFindNearestBranchAndPopulateStoreLocations {

    /**
     * This is nullable because the safe cast gives null if the service has another type. Every use
     * goes through ?., so location requests and removals are then skipped without error.
     */
    private var mLocationManager: LocationManager? = null
    private lateinit var mSwitchUseCurrentLocation: Switch
    private lateinit var mTvSelectStoreManually: TextView
    /**
     * This is non-null only while a location search is running. cancelEverything cancels it and
     * sets it back to null, so calling teardown twice is harmless.
     */
    private var mCountDownTimer: CountDownTimer? = null

    private var mStorePickerDialog: StorePickerDialog? = null

    override val analyticsName: String = ""

    /**
     * Each incoming fix is compared against this by Utils.isBetterLocation. Only an accepted fix
     * replaces it and triggers a nearest-branch lookup.
     */
    private var mCurrentBestLocation: Location? = null

    /**
     * This is null until setStoreList is called, and is passed as-is into FindNearestBranchData.
     */
    private var mStores: List<StoreLocation>? = null
    /**
     * It starts at -1 and is only read and written through getShortestDistance and
     * setShortestDistance.
     */
    private var mShortestDistance: Float = -1f


    /**
     * The search gives up after 15000 ms, which is 15 s. The 1000 ms tick interval does nothing
     * else, because onTick is empty.
     */
    private val USE_CURRENT_LOCATION_TIMEOUT_IN_MILLISECONDS: Long = 15000
    private val USE_CURRENT_LOCATION_COUNT_INTERVAL_IN_MILLISECONDS: Long = 1000

    override fun setStoreList(storeList: List<StoreLocation>?) {
        mStores = storeList
    }

    override fun setShortestDistance(newShortestDistance: Float) {
        mShortestDistance = newShortestDistance
    }

    override fun getShortestDistance(): Float {
        return mShortestDistance
    }

    /**
     * The content view must be set before wireControls, because findViewById needs it. The store
     * load then runs asynchronously and is tracked by compositeSubscription.
     */
    override fun onCreate(savedInstanceState: Bundle?) = super.onCreate(savedInstanceState).also {
        setContentView(R.layout.activity_set_location_or_select_store)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        mLocationManager = getSystemService(Context.LOCATION_SERVICE) as? LocationManager

        wireControls()
        FindNearestBranchAndPopulateStoresHelper.populateStoreLocations(this, mStoreManager, compositeSubscription)
    }

    private fun wireControls() {
        mSwitchUseCurrentLocation = findViewById(R.id.switch_use_my_current_location)
        // The listener returns true, so it consumes every touch and the switch never toggles
        // itself. Only ACTION_UP starts the search, and the checked state is set only in
        // updateSelectedBranch.
        mSwitchUseCurrentLocation.setOnTouchListener { v, event ->
            if (event != null && event.action == MotionEvent.ACTION_UP) {
                useCurrentLocation()
            }
            true
        }

        mTvSelectStoreManually = findViewById(R.id.tv_select_store_manually)
        mTvSelectStoreManually.setOnClickListener { selectStoreManually() }
    }

    private fun useCurrentLocation() {
        analyticsHub?.logEvent(analyticsName, "Use Current Location", "Use Current Location", 200L)
        // The location work runs only when the permission callback reports onGuarantee.
        checkShowLocationPermission(object: IPermissionCallback {
            override fun onGuarantee() {
                doUserCurrentLocationWork()
            }
        })
    }

    private fun doUserCurrentLocationWork() {
        val isGpsProviderEnabled = ConnectivityUtil.isGpsLocationEnabled()
        val isNetworkProviderEnabled = ConnectivityUtil.isNetworkLocationEnabled()

        // If the user is trying to use their current location, we need at least one of the location services to be ON
        if (!isGpsProviderEnabled && !isNetworkProviderEnabled) {
            val title = getString(R.string.error_no_location_services)
            val message = getString(R.string.enable_location_services_prompt)

            val positiveText = getString(android.R.string.yes)
            val negativeText = getString(android.R.string.no)

            val onClickPositive = DialogInterface.OnClickListener { _, _ -> startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)) }

            ShowAlertDialogHelper.showTwoButtonsAlertDialog(this, resources,
                AlertDialogDisplayData(title, message, positiveText, negativeText, false, onClickPositive))

            return
        }

        // The flag is saved before the search begins, so it stays true even if the search later
        // times out.
        userManager.saveUseCurrentLocation(true)
        showFindingLocationDialogAndFindLocation()
    }

    private fun showFindingLocationDialogAndFindLocation() {
        // Both coarse and fine permissions are required. If either is missing, the method does
        // nothing at all: no progress dialog, no listeners and no timer.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
            && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

            val findingLocationPrompt = getString(R.string.finding_location_prompt)
            showProgressDialog(findingLocationPrompt)

            try {
                // Each provider has its own try block, so a failure registering one still lets the
                // other register. Updates are requested at most every 200 ms and after 10 m of
                // movement.
                if (ConnectivityUtil.isGpsLocationEnabled()) {
                    mLocationManager?.requestLocationUpdates(LocationManager.GPS_PROVIDER, 200, 10f,
                        mGpsLocationListener)
                }
            } catch (e: Exception) {
                Timber.e(e, "Error while listing to GPS location updates")
            }

            try {
                if (ConnectivityUtil.isNetworkLocationEnabled()) {
                    mLocationManager?.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 200, 10f,
                        mNetworkLocationListener)
                }
            } catch (e: Exception) {
                Timber.e(e, "Error while listing to Network location updates")
            }

            // The timer is started after the listeners. If no branch is resolved within 15 s,
            // onFinish tears everything down and shows the unable-to-find message.
            mCountDownTimer = object: CountDownTimer(USE_CURRENT_LOCATION_TIMEOUT_IN_MILLISECONDS,
                USE_CURRENT_LOCATION_COUNT_INTERVAL_IN_MILLISECONDS) {
                override fun onFinish() = unableToFindLocation()
                override fun onTick(millisUntilFinished: Long) { }
            }.apply { start() }
        }
    }

    private fun unableToFindLocation() {
        cancelEverything()
        showUnableToFindLocationMessage()
    }

    /**
     * Listener removal, dialog hiding and timer cancellation are each safe to repeat. This lets
     * the success, timeout, manual-pick and pause paths all call it.
     */
    private fun cancelEverything() {
        stopLocationUpdate()
        hideProgressDialog()

        mCountDownTimer?.let {
            it.cancel()
            mCountDownTimer = null
        }
    }

    /**
     * The only button routes the user into the manual store picker.
     */
    private fun showUnableToFindLocationMessage() {
        val title = getString(R.string.unable_to_find_location_title)
        val message = getString(R.string.unable_to_find_location_message)
        val okText = getString(android.R.string.ok)
        val onClickPositive = DialogInterface.OnClickListener { _, _ -> selectStoreManually() }
        ShowAlertDialogHelper.showOnlyPositiveButtonAlertDialog(this, resources,
            AlertDialogDisplayData(title, message, null, okText, false, onClickPositive)
        )
    }

    /**
     * Stopping here keeps fixes and the timeout from arriving while the screen is paused. Resuming
     * does not restart the search, so the user must touch the switch again.
     */
    override fun onPause() {
        cancelEverything()
        super.onPause()
    }

    private fun selectStoreManually() {
        // The store list is fetched fresh here instead of reusing mStores. A null result or an
        // error shows no picker.
        val disposable = mStoreManager.getStoreLocations()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                try {
                    if (it == null) return@subscribe

                    showStorePicker(it.stores)
                } catch (e: Exception) {
                    Timber.e(e, "Error while showing store data")
                }
            },
                {
                    // Not doing anything here
                })
        compositeSubscription.add(disposable)
    }

    private fun showStorePicker(stores: List<StoreLocation>?) {
        // With no stores, no picker is shown and the user stays on this screen.
        if (stores == null || stores.isEmpty()) return

        mStorePickerDialog = StorePickerDialog.newInstance(stores)
        mStorePickerDialog?.show(supportFragmentManager, "StorePickerDialog")
    }

    override fun onStoreLocationSelected(storeLocation: StoreLocation) {
        // A failure to dismiss is ignored so that saving and navigation still happen.
        try { mStorePickerDialog?.dismiss() } catch (ignored: Exception) {}

        // A manual choice clears the use-current-location flag and persists the chosen branch.
        // cancelEverything then stops any location search that may still be running.
        userManager.saveUseCurrentLocation(false)
        userManager.saveLastKnownBranch(storeLocation.branchId, storeLocation.name)

        cancelEverything()

        //everything is saved launch ScannerActivity
        startActivity(ScannerActivity.startingIntentWith(this))
        // Finishing removes this screen, so going back from the scanner does not return here.
        finish()
    }

    private fun stopLocationUpdate() {
        try {
            mLocationManager?.removeUpdates(mGpsLocationListener)
        } catch (e: Exception) {
            Timber.e(e, "Error while Stopping location updates")
        }

        try {
            mLocationManager?.removeUpdates(mNetworkLocationListener)
        } catch (e: Exception) {
            Timber.e(e, "Error while Stopping location updates")
        }
    }

    /**
     * Both listeners have identical bodies. They are kept as separate objects so that each
     * provider can be registered and removed on its own.
     */
    private var mGpsLocationListener: LocationListener = object : LocationListener {
        override fun onLocationChanged(location: Location) {
            showStoreNearToLocation(location)
        }

        override fun onStatusChanged(provider: String, status: Int, extras: Bundle) {}
        override fun onProviderEnabled(provider: String) {}
        override fun onProviderDisabled(provider: String) {}
    }

    private var mNetworkLocationListener: LocationListener = object : LocationListener {
        override fun onLocationChanged(location: Location) {
            showStoreNearToLocation(location)
        }

        override fun onStatusChanged(provider: String, status: Int, extras: Bundle) {}
        override fun onProviderEnabled(provider: String) {}
        override fun onProviderDisabled(provider: String) {}
    }

    private fun showStoreNearToLocation(location: Location) {

        // The nearest branch is resolved synchronously from the helper's return value. If it
        // returns null, the listeners and timer keep running, waiting for a better fix or the
        // timeout.
        if (Utils.isBetterLocation(location, mCurrentBestLocation)) {
            mCurrentBestLocation = location

            val data = FindNearestBranchData(mCurrentBestLocation, mStoreManager, mStores)
            val selectedBranch = FindNearestBranchAndPopulateStoresHelper.findNearestBranch(this, compositeSubscription, data)
            updateSelectedBranch(selectedBranch)
        }
    }

    private fun updateSelectedBranch(selectedBranch: StoreLocation?) {
        // A null branch or an empty branchId leaves the search running unchanged.
        if (selectedBranch == null || TextUtils.isEmpty(selectedBranch.branchId)) return

        cancelEverything()
        userManager.saveLastKnownBranch(selectedBranch.branchId, selectedBranch.name)
        userManager.saveUseCurrentLocation(true)

        // The switch is shown as checked only on success, because its touch listener stops it from
        // toggling itself.
        mSwitchUseCurrentLocation.isChecked = true

        startActivity(ScannerActivity.startingIntentWith(this))
        finish()
    }

}
