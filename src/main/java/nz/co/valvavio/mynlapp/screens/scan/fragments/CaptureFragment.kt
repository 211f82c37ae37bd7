/*
 * Runs a camera barcode scanner whose heading, title, corner drawing and framing rectangle depend
 * on the "TYPE" argument. Only the price-scanner type also works out which store branch the user
 * is in. Each resume builds a new CameraManager and opens it once the preview SurfaceView's
 * surface exists, either at once or from surfaceCreated; each pause quits the decode handler and
 * closes the camera. Decodes return through handleDecode, which beeps, draws the captured bitmap
 * and forwards the result to the host activity. The branch comes either from location updates,
 * which pick the nearest store in the asynchronously loaded stores list, or from the store picker,
 * and both paths save it through userManager.
 */
package nz.co.valvavio.mynlapp.screens.scan.fragments

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Point
import android.graphics.Rect
import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Switch
import android.widget.TextView

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.mlkit.vision.barcode.Barcode
import com.google.zxing.Result
import com.drateza.middleware.models.domain.StoreLocation
import com.drateza.middleware.models.response.containers.StoreLocationsContainer
import com.synovo.common.extensions.lower

import dagger.hilt.android.AndroidEntryPoint

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.IOException

import javax.inject.Inject

import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.infrastructure.store.StoreManager
import nz.co.valvavio.mynlapp.managers.impl.UserManager
import nz.co.valvavio.mynlapp.screens.scan.client.BeepManager
import nz.co.valvavio.mynlapp.screens.scan.client.CaptureActivityHandler
import nz.co.valvavio.mynlapp.screens.scan.client.FinishListener
import nz.co.valvavio.mynlapp.screens.scan.client.IZXing
import nz.co.valvavio.mynlapp.screens.scan.client.InactivityTimer
import nz.co.valvavio.mynlapp.screens.scan.client.ViewfinderView
import nz.co.valvavio.mynlapp.screens.scan.client.camera.CameraManager
import nz.co.valvavio.mynlapp.screens.stores.StorePickerDialog
import nz.co.valvavio.mynlapp.shared.AbstractBaseActivity
import nz.co.valvavio.mynlapp.shared.BoundedLocationListener
import nz.co.valvavio.mynlapp.shared.BoundedLocationManager
import nz.co.valvavio.mynlapp.shared.IPermissionCallback
import nz.co.valvavio.mynlapp.utils.DeviceUtils
import nz.co.valvavio.mynlapp.utils.Utils

import timber.log.Timber

/**
 * Through its IZXing overrides the class hands the scanning helpers its camera manager, decode
 * handler, framing rectangle, viewfinder redraw and host activity, and receives decoded barcodes
 * back.
 */
@AndroidEntryPoint
class CaptureFragment : Hilt_CaptureFragment(), SurfaceHolder.Callback, IZXing,
        StorePickerDialog.OnStoreLocationSelectedListener, BoundedLocationListener {

    /**
     * Null until the first resume; startZXing replaces it on every resume.
     */
    private var mCameraManager: CameraManager? = null
    override fun getMCameraManager(): CameraManager? = mCameraManager
    private lateinit var mViewfinderView: ViewfinderView
    /**
     * Created on the first successful camera open after a resume, and quit and nulled in
     * stopZXing.
     */
    private var mHandler: CaptureActivityHandler? = null
    override fun getMHandler(): CaptureActivityHandler? = mHandler
    private var characterSet: String? = null
    /**
     * True between surfaceCreated and surfaceDestroyed. startZXing uses it to open the camera at
     * once or register for the callback, and stopZXing uses it to decide whether that callback
     * must be removed.
     */
    private var hasSurface = false
    private var inactivityTimer: InactivityTimer? = null
    private var beepManager: BeepManager? = null

    private var boundedLocationManager: BoundedLocationManager? = null
    /**
     * Best fix seen so far as judged by Utils.isBetterLocation; onStoreLocationSelected also
     * measures from it.
     */
    private var currentBestLocation: Location? = null

    private var selectedBranchId: String? = null
    private var selectedBranchName: String? = null
    /**
     * -1 means no distance is known; otherwise the metres from the last location to the selected
     * or nearest store.
     */
    private var shortestDistance = -1.0f

    private lateinit var mHeading: TextView
    private lateinit var mChangeStore: View
    private lateinit var mChangeStoreContainer: View
    private lateinit var mCurrentLocationSwitch: Switch

    @Inject
    lateinit var storeManager: StoreManager
    @Inject
    lateinit var userManager: UserManager
    /**
     * Null until a non-empty store list arrives from populateStoreLocations or setStores; an empty
     * reply leaves it unchanged.
     */
    private var stores: List<StoreLocation>? = null
    private val pageType = "scanner"

    /**
     * Set in onCreate, so reading analyticsName or calling getFramingRect before then throws.
     * Values other than "xmas", "receipt" and "gift" get the price-scanner UI and framing.
     */
    private lateinit var type: String

    fun setStores(stores: List<StoreLocation>?) {
        this.stores = stores
    }

    /**
     * An unknown type maps to "scanner", while the default "price" maps to "price scanner".
     * onResume lowercases the result for screen tracking.
     */
    override val analyticsName: String
        get() = when (type) {
            "price" -> "price scanner"
            "receipt" -> "receipt scanner"
            "xmas" -> "christmas club"
            "gift" -> "gift card"
            else -> "scanner"
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument or bundle falls back to the price scanner.
        type = arguments?.getString("TYPE")
                ?: "price"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_capture, container, false)
    }

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)
        // Must run before the init methods below, which touch the lateinit views it assigns.
        wireControls(v)

        when (type) {
            "xmas" -> initXmasCardUI()
            "receipt" -> initReceiptUI()
            "gift" -> initGiftCardUI()
            else -> initPriceScannerUI()
        }
    }

    private fun wireControls(v: View) {
        mCurrentLocationSwitch = v.findViewById(R.id.use_current_location_switch)
        mHeading = v.findViewById(R.id.heading)
        mChangeStoreContainer = v.findViewById(R.id.change_store_container)
        mChangeStore = v.findViewById(R.id.change_store)
        mChangeStore.setOnClickListener { showStorePicker() }
        mViewfinderView = v.findViewById(R.id.viewfinder_view)
    }

    private fun initXmasCardUI() {
        mChangeStoreContainer.visibility = View.GONE
        mHeading.text = getString(R.string.balance_checker)
        activity?.title = getString(R.string.christmas_club)
        mViewfinderView.setDrawCorners(false)
    }

    private fun initGiftCardUI() {
        mChangeStoreContainer.visibility = View.GONE
        mHeading.text = getString(R.string.balance_checker)
        activity?.title = getString(R.string.gift_card)
        mViewfinderView.setDrawCorners(false)
    }

    private fun initReceiptUI() {
        mChangeStoreContainer.visibility = View.GONE
        mHeading.text = getString(R.string.store_receipt)
        activity?.title = getString(R.string.receipt_scanner)
        mViewfinderView.setDrawCorners(false)
    }

    private fun initPriceScannerUI() {
        mViewfinderView.setDrawCorners(true)
        mChangeStoreContainer.visibility = View.VISIBLE

        // Only the price scanner binds a location manager, so for other types
        // boundedLocationManager stays null and every call on it is skipped.
        boundedLocationManager = BoundedLocationManager.bindLocationListenerIn(this, this, context, userManager)

        // Starts loading stores early so the picker and findNearestBranch have data.
        populateStoreLocations()
        if (userManager.useCurrentLocation()) {
            // This runs before the change listener is attached at the end, so restoring the saved
            // preference does not request permission or log an event.
            mCurrentLocationSwitch.isChecked = true
        }

        if (userManager.hasLastKnownLocation()) {
            selectedBranchId = userManager.lastKnownBranchId
            selectedBranchName = userManager.lastKnownBranchName
        }
        // The heading uses the saved name even when hasLastKnownLocation is false, and is blank
        // when no name is saved.
        mHeading.text = userManager.lastKnownBranchName ?: ""

        mCurrentLocationSwitch.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                turnOnLocation()
                mAnalytics?.logEvent("Scan", "Auto-locate Store", "Yes", 0L)
            } else {
                userManager.saveUseCurrentLocation(false)
                boundedLocationManager?.removeLocationListener()
                mAnalytics?.logEvent("Scan", "Auto-locate Store", "No", 0L)
            }
        }
    }

    override fun locationPermissionChanged(enabled: Boolean) {
        // A CompoundButton notifies its listener only on a real change, so a changed value here
        // also runs the switch handler set in initPriceScannerUI.
        mCurrentLocationSwitch.isChecked = enabled
    }

    override fun locationChanged(location: Location) {
        showStoreNearToLocation(location)
    }

    private fun turnOnLocation() {
        (activity as? AbstractBaseActivity)?.checkShowLocationPermission(object : IPermissionCallback {
            override fun onGuarantee() {
                boundedLocationManager?.checkShowLocationServiceMsg()
            }
        })
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // InactivityTimer and BeepManager need an activity; without one they stay null and their
        // calls are skipped.
        hasSurface = false
        inactivityTimer = activity?.let { InactivityTimer(it) }
        beepManager = activity?.let { BeepManager(it) }
    }

    override fun onResume() {
        super.onResume()
        analytics.firebaseTracker().trackFirebaseScreen(analyticsName.lower(), this, Bundle().apply {
            putString("pageType", pageType)
        })
        startZXing()
    }

    override fun onPause() {
        // The camera is released before the superclass pause runs.
        stopZXing()
        super.onPause()
    }

    private fun startZXing() {
        // A fresh manager each resume, so the old handler is dropped as well and initCamera
        // creates a new one bound to this manager.
        mCameraManager = CameraManager(this)
        mHandler = null
        characterSet = null
        mViewfinderView.setCameraManager(mCameraManager)

        // Ask beepManager to update prefs
        beepManager?.updatePrefs()

        inactivityTimer?.onResume()

        // Open the camera now if the surface already exists, otherwise wait for it
        val surfaceHolder = view?.findViewById<SurfaceView>(R.id.preview_view)?.holder
        // surfaceHolder is null when the view or preview is missing; initCamera then throws.
        if (hasSurface) {
            initCamera(surfaceHolder)
        } else {
            surfaceHolder?.addCallback(this)
        }
    }

    private fun stopZXing() {
        // The decode handler is stopped before the camera driver is closed below.
        mHandler?.quitSynchronously()
        mHandler = null
        inactivityTimer?.onPause()
        beepManager?.close()
        mCameraManager?.closeDriver()

        // Only when no surface arrived is the callback still registered from startZXing.
        // requireView throws if the view is already gone.
        if (!hasSurface) {
            val surfaceHolder = requireView().findViewById<SurfaceView>(R.id.preview_view).holder
            surfaceHolder.removeCallback(this)
        }
    }

    private fun initCamera(surfaceHolder: SurfaceHolder?) {
        if (surfaceHolder == null) {
            throw IllegalStateException("No SurfaceHolder provided")
        }

        // A surfaceCreated that arrives after the camera was opened is ignored instead of opening
        // the camera twice.
        if (mCameraManager?.isOpen == true) {
            Timber.w("initCamera() while already open -- late SurfaceView callback?")
            return
        }
        // An IOException or RuntimeException while opening shows the error dialog. The
        // IllegalStateException above is thrown before this try and propagates to the caller.
        try {
            mCameraManager?.openDriver(surfaceHolder)
            if (mHandler == null) {
                mHandler = CaptureActivityHandler(this, mCameraManager)
            }
            decodeOrStoreSavedBitmap(null)
        } catch (ioe: IOException) {
            Timber.w(ioe)
            displayFrameworkBugMessageAndExit()
        } catch (e: RuntimeException) {
            Timber.w(e, "Unexpected error initializing camera")
            displayFrameworkBugMessageAndExit()
        }

    }

    private fun decodeOrStoreSavedBitmap(result: Result?) {
        // No saved result is passed on to the handler
    }

    private fun displayFrameworkBugMessageAndExit() {
        // Without a context no dialog is shown and the failure is only logged.
        val context = context ?: return
        val builder = MaterialAlertDialogBuilder(context)
        builder.setTitle(getString(R.string.app_name))
        builder.setMessage(getString(R.string.msg_camera_framework_bug))
        builder.setPositiveButton(R.string.button_ok, null)
        // Cancelling the dialog is routed to FinishListener; the OK button has no handler.
        builder.setOnCancelListener(FinishListener(activity))
        builder.show()
    }

    /**
     * No effect before the first resume has created a camera manager.
     */
    fun openTorch(isOpen: Boolean) {
        mCameraManager?.setTorch(isOpen)
    }

    override fun getHostActivity(): Activity? {
        return activity
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        // Only the first callback while no surface is held opens the camera.
        if (!hasSurface) {
            hasSurface = true
            initCamera(holder)
        }
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        // The camera is not closed here; that happens in onPause through stopZXing.
        hasSurface = false
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        // no-op
    }

    /**
     * Resets the inactivity timer, beeps and shows the captured bitmap, then forwards the result
     * 300 ms later on the main looper. A host that does not implement
     * OnFragmentInteractionListener only gets an error logged.
     */
    override fun handleDecode(rawResult: Barcode?, barcode: Bitmap?, scaleFactor: Float) {
        inactivityTimer?.onActivity()

        beepManager?.playBeepSoundAndVibrate()

        barcode?.let { mViewfinderView.drawResultBitmap(it) }

        val act = activity
        (act as? OnFragmentInteractionListener)?.let {
            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed({ it.handleDecode(rawResult, barcode, scaleFactor) }, 300)
        }
                ?: Timber.e("Activity not implementing OnFragmentInteractionListener")
    }

    override fun drawViewfinder() {
        mViewfinderView.drawViewfinder()
    }

    /**
     * Returns null with no activity, no WindowManager or a zero screen dimension.
     */
    override fun getFramingRect(): Rect? {
        if (activity == null) {
            return null
        }

        val manager = activity?.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
                ?: return null

        val display = manager.defaultDisplay

        val screenResolution = Point()
        display.getSize(screenResolution)

        if (screenResolution.x == 0 || screenResolution.y == 0) {
            return null
        }

        // Cards and receipts get a full-width band. For example, on a 1080×1920 screen with a 240
        // px band height, top = (1920 − 240) / 2 − 50dp, which is 690 at 3 px per dp.
        return when (type) {
            "xmas",
            "gift",
            "receipt" -> {
                val width = screenResolution.x
                val frameHeight = activity?.resources?.getDimensionPixelSize(R.dimen.scan_capture_view_gift_card_height)
                        ?: DeviceUtils.dpToPx(80f).toInt()
                // Always 0, because width equals the screen width.
                val leftOffset = (screenResolution.x - width) / 2
                val topOffset = (screenResolution.y - frameHeight) / 2 - DeviceUtils.dpToPx(50f).toInt()
                Rect(leftOffset, topOffset, leftOffset + width, topOffset + frameHeight)
            }
            else -> {
                // At 3 px per dp this is 720; the fixed height below matches it.
                val capMin = DeviceUtils.dpToPx(240f).toInt()
                val capMax = DeviceUtils.dpToPx(1200f).toInt()
                val capFixedHeight = DeviceUtils.dpToPx(240f).toInt()

                // Width is 5/8 of the screen width clamped to [240dp, 1200dp]. Height is 5/8 of
                // the screen height clamped to [240dp, width], so it never exceeds the width. On
                // 1080×1920 at 3 px per dp, 675 rises to 720 and 1200 falls to 720, giving a
                // 720×720 frame at left offset 180.
                val width = findDesiredDimensionInRange(screenResolution.x, capMin, capMax)
                val frameHeight = findDesiredDimensionInRange(screenResolution.y, capFixedHeight, width)

                val leftOffset = (screenResolution.x - width) / 2
                val topOffset = activity?.resources?.getDimensionPixelSize(R.dimen.scan_capture_view_top_offset)
                        ?: DeviceUtils.dpToPx(200f).toInt()
                Rect(leftOffset, topOffset, leftOffset + width, topOffset + frameHeight)
            }
        }
    }

    override fun onDestroy() {
        // Clearing the disposables stops a pending store load from delivering after destroy.
        inactivityTimer?.shutdown()
        compositeDisposable.clear()
        super.onDestroy()
    }

    private fun showStoreNearToLocation(location: Location) {
        // A location that is not better than the current one is ignored entirely.
        if (Utils.isBetterLocation(location, currentBestLocation)) {
            currentBestLocation = location
            updateSelectedBranch(findNearestBranch(location))
        }
    }

    private fun updateSelectedBranch(selectedBranch: StoreLocation?) {
        // A null branch, id or name leaves the previous selection and heading in place.
        if (selectedBranch == null) {
            return
        }

        val branchId = selectedBranch.branchId ?: return
        val name = selectedBranch.name ?: return

        mHeading.text = name
        userManager.saveLastKnownBranch(branchId, name)

        selectedBranchId = branchId
        selectedBranchName = name
    }

    private fun populateStoreLocations() {
        val dispose = storeManager.getStoreLocations()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ container: StoreLocationsContainer? ->
                    if (activity == null || !isAdded) {
                        return@subscribe
                    }
                    val list = container?.stores
                    if (list != null && list.size > 0) {
                        stores = list
                    }
                }) { obj: Throwable -> Timber.e(obj) }
        compositeDisposable.add(dispose)
    }

    private fun showStorePicker() {
        // If the stores are not loaded yet, this starts a load and returns without showing the
        // picker; the user must tap again.
        val stores = stores
                ?: run {
                    populateStoreLocations()
                    return
                }
        val dialog = StorePickerDialog.newInstance(stores)
        val fragmentManager = childFragmentManager
        dialog.show(fragmentManager, "StorePickerDialog")
        mAnalytics?.logEvent("Scan", "Change Store", "Change Store", 0L)
    }

    private fun findNearestBranch(userLocation: Location?): StoreLocation? {
        if (userLocation == null) {
            return null
        }

        val stores = stores
        // Returns null after starting a load, so updateSelectedBranch changes nothing this time.
        if (stores.isNullOrEmpty()) {
            populateStoreLocations()
            return null
        }

        var closestLocation: StoreLocation? = null
        // Reset on every search so an earlier distance cannot beat the new candidates.
        shortestDistance = -1.0f

        for (location in stores) {
            val results = FloatArray(1)
            Location.distanceBetween(
                    userLocation.latitude,
                    userLocation.longitude,
                    location.latitude ?: 0.0,
                    location.longitude ?: 0.0,
                    results)

            // The strict less-than keeps the first of equally distant stores. For distances 500,
            // 300 and 300, the second store wins.
            if (shortestDistance == -1f || results[0] < shortestDistance) {
                shortestDistance = results[0]
                closestLocation = location
            }
        }

        return closestLocation
    }

    override fun onStoreLocationSelected(storeLocation: StoreLocation) {
        if (activity == null || !isAdded) {
            return
        }
        // A manual choice turns off auto-locate. Unchecking the switch also runs its handler,
        // which saves false, removes the listener again and logs "No".
        boundedLocationManager?.removeLocationListener()
        mCurrentLocationSwitch.isChecked = false
        userManager.saveUseCurrentLocation(false)
        userManager.saveLastKnownBranch(storeLocation.branchId, storeLocation.name)
        selectedBranchId = storeLocation.branchId
        selectedBranchName = storeLocation.name
        mHeading.text = storeLocation.name
        // Records the distance from the last known fix to the chosen store, or -1 when there is no
        // fix.
        if (currentBestLocation != null) {
            val results = FloatArray(1)
            currentBestLocation?.let {
                Location.distanceBetween(
                        it.latitude,
                        it.longitude,
                        storeLocation.latitude ?: 0.0,
                        storeLocation.longitude ?: 0.0,
                        results)
            }
            shortestDistance = results[0]
        } else {
            shortestDistance = -1f
        }
    }

    /**
     * The host activity implements this to receive the results that handleDecode forwards.
     */
    interface OnFragmentInteractionListener {
        fun handleDecode(rawResult: Barcode?, barcode: Bitmap?, scaleFactor: Float)
    }

    companion object {
        /**
         * The type is stored under "TYPE", which onCreate reads back.
         */
        fun newInstance(type: String): CaptureFragment {
            val bundle = Bundle()
            bundle.putString("TYPE", type)
            val fragment = CaptureFragment()
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Attempts to find a reasonable capture view size within a range - 5/8 screen size
         */
        private fun findDesiredDimensionInRange(resolution: Int, hardMin: Int, hardMax: Int): Int {
            // Integer arithmetic, so 1080 gives 675. Below hardMin the result is raised to
            // hardMin, above hardMax it is lowered to hardMax.
            val dim = 5 * resolution / 8 // Target 5/8 of each dimension
            return if (dim < hardMin) {
                hardMin
            } else {
                if (dim <= hardMax) dim else hardMax
            }
        }
    }
}
