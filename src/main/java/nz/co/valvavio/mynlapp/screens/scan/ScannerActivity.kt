/*
 * Runs a camera barcode screen in one of two modes, chosen by the scannerSourceFlag extra. Product
 * scanning builds a compare tray of up to three products, and quote barcode scanning opens a quote
 * and then finishes. The camera follows the lifecycle: onResume checks camera permission and
 * starts the capture pipeline, waiting for the SurfaceHolder callback if no surface exists yet,
 * and onPause tears it down. A decoded value goes from handleDecode, after a short delay, to
 * either ScanViewModel or MyQuotesViewModel, and the LiveData observers in subscribeUi update the
 * tray windows or show prompts. Tray updates and prompt buttons re-arm decoding through
 * restartPreviewAndDecode, and each product scan carries the selected branch, which comes from
 * saved user data, the store picker or the store nearest the device.
 */
package nz.co.valvavio.mynlapp.screens.scan

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Paint
import android.graphics.Point
import android.graphics.Rect
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ImageView
import android.widget.Switch
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.google.mlkit.vision.barcode.Barcode
import com.drateza.coreui.network.Status
import com.drateza.middleware.models.domain.ItemGist
import com.drateza.middleware.models.domain.NlProduct
import com.drateza.middleware.models.domain.StoreLocation
import com.drateza.middleware.models.request.ScanDto
import com.drateza.middleware.models.response.containers.ProductScanResponseContainer
import com.drateza.middleware.utils.getErrorData
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import java.net.HttpURLConnection
import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.models.ProductToBeCompared
import nz.co.valvavio.mynlapp.models.ProductWindowInScannerPage
import nz.co.valvavio.mynlapp.screens.myquotes.MyQuotesViewModel
import nz.co.valvavio.mynlapp.screens.myquotes.activities.QuoteDetailActivity
import nz.co.valvavio.mynlapp.screens.products.CompareProductsActivity
import nz.co.valvavio.mynlapp.screens.products.ProductDetailActivity
import nz.co.valvavio.mynlapp.screens.products.viewmodel.ProdDetailsViewModel
import nz.co.valvavio.mynlapp.screens.scan.client.BeepManager
import nz.co.valvavio.mynlapp.screens.scan.client.CaptureActivityHandler
import nz.co.valvavio.mynlapp.screens.scan.client.IZXing
import nz.co.valvavio.mynlapp.screens.scan.client.InactivityTimer
import nz.co.valvavio.mynlapp.screens.scan.client.ViewfinderView
import nz.co.valvavio.mynlapp.screens.scan.client.camera.CameraManager
import nz.co.valvavio.mynlapp.screens.stores.StorePickerDialog
import nz.co.valvavio.mynlapp.shared.BoundedLocationListener
import nz.co.valvavio.mynlapp.shared.BoundedLocationManager
import nz.co.valvavio.mynlapp.shared.IPermissionCallback
import nz.co.valvavio.mynlapp.utils.AlertDialogDisplayData
import nz.co.valvavio.mynlapp.utils.DeviceUtils
import nz.co.valvavio.mynlapp.utils.FindNearestBranchAndPopulateStoresHelper
import nz.co.valvavio.mynlapp.utils.FindNearestBranchData
import nz.co.valvavio.mynlapp.utils.ImageUtils
import nz.co.valvavio.mynlapp.utils.ShowAlertDialogHelper
import nz.co.valvavio.mynlapp.utils.Utils
import timber.log.Timber

/**
 * Implements the store picker, location, store-population, surface and decode-host callbacks
 * itself, so the helpers and camera classes it creates call back into this activity directly.
 */
@AndroidEntryPoint
class ScannerActivity : Hilt_ScannerActivity(), StorePickerDialog.OnStoreLocationSelectedListener, BoundedLocationListener, IFindNearestBranchAndPopulateStoreLocations,
    SurfaceHolder.Callback, IZXing {

    override val analyticsName = "ScannerActivity"

    /**
     * Local mirror of the compare tray, kept in the same order as mProductWindowList so that tray
     * index i is drawn in window i. It is replaced from the view model's LiveData and also edited
     * directly on add and remove, and each change is followed by a repaint.
     */
    private val mCompareTray = ArrayList<ProductToBeCompared>()
    private val mCompareTrayViewModel: ProdDetailsViewModel by viewModels()
    private val myQuotesViewModel: MyQuotesViewModel by viewModels()
    private val mScanViewModel: ScanViewModel by viewModels()
    /** No settings prompt is shown on this screen (the base asks the system for the camera), so it stays false. */
    private val isPermissionSettingsPromptVisible = false

    private lateinit var mBtnLearnMoreOrCompare: Button
    private lateinit var mSwitchUseMyLocation: Switch
    private lateinit var mTvCurrentStore: TextView
    private lateinit var mTvChangeStore: TextView
    private lateinit var mIvFlashToggle: ImageView
    private lateinit var mViewfinderView: ViewfinderView
    /**
     * True between surfaceCreated and surfaceDestroyed. It decides whether startZXing opens the
     * camera at once or waits for the callback, and it keeps surfaceCreated from opening the
     * camera twice.
     */
    private var mHasSurface: Boolean = false
    /**
     * Holds the latest scanner prompt so that dismissAlertDialogAndRestartPreview can close it.
     */
    private var mAlertDialog: AlertDialog? = null
    private var mBoundedLocationManager: BoundedLocationManager? = null

    private val mProductWindowList = ArrayList<ProductWindowInScannerPage>()
    /**
     * Last fix accepted by Utils.isBetterLocation; each newer fix is compared against it before a
     * nearest-store lookup runs.
     */
    private var mCurrentBestLocation: Location? = null
    /**
     * Starts at -1 and is read and written only through the shortest-distance overrides below.
     */
    private var mShortestDistance: Float = -1f
    /**
     * Null until setStoreList is called; showStorePicker cannot show a picker before then.
     */
    private var mStores: List<StoreLocation>? = null
    private var mStorePickerDialog: StorePickerDialog? = null
    private var mIsFlashOn: Boolean = false
    /**
     * Branch sent with each product scan and used in analytics. It is filled from saved user data
     * in onCreate and later replaced by the store picker or by a location fix.
     */
    private var mSelectedBranchId: String? = null
    private var mSelectedBranchName: String? = null

    /**
     * Last product barcode sent for lookup, used only as the analytics label for found and
     * not-found events.
     */
    private var mScannedBarcode: String? = null
    private var scannedQuoteBarcode: String? = null
    private var sourceFlag: String? = null

    private var groupMainScanner: Group? = null
    private var groupQuoteBarcodeScanner: Group? = null
    private lateinit var btnEnterQuoteBarcodeManually: Button
    private var mProgressDialog: ProgressDialog? = null

    companion object {
        /**
         * Builds the launch intent; the flag defaults to mainScanner, and wireControls also
         * recognises quoteBarcodeScan. With any value other than mainScanner, handleDecode passes
         * only Q- barcodes on to quote lookup, and with any value other than these two the
         * layout's default group visibility is kept.
         */
        fun startingIntentWith(context: Context, sourceFlag: String = "mainScanner"): Intent {
            val intent = Intent(context, ScannerActivity::class.java)
            intent.putExtra("scannerSourceFlag", sourceFlag)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_scanner)

        // Read before wireControls, which chooses the visible UI group from it, and before any
        // decode routes on it.
        sourceFlag = intent.getStringExtra("scannerSourceFlag")

        // Kept so the location switch can later detach the listener or ask for location services.
        mBoundedLocationManager = BoundedLocationManager.bindLocationListenerIn(this, this, this, userManager)

        // Without a saved location the branch stays null, and product scans are sent with a null
        // branch id until the picker or a location fix fills it.
        if (userManager.hasLastKnownLocation()) {
            mSelectedBranchId = userManager.lastKnownBranchId
            mSelectedBranchName = userManager.lastKnownBranchName
        }

        mInactivityTimer = InactivityTimer(this)
        mBeepManager = BeepManager(this)

        // Starts loading stores; mStores stays null until setStoreList is called.
        FindNearestBranchAndPopulateStoresHelper.populateStoreLocations(this, mStoreManager, compositeSubscription)

        // Order matters: wireControls looks up the views, product windows and compare button that
        // the observers in subscribeUi and the later onResume depend on.
        wireControls()
        subscribeUi()
    }

    /**
     * Computes the on-screen scan frame for the decode host. Width is five eighths of the screen
     * width, clamped between the pixel sizes of 320dp and 1200dp. Height is always the 184.5dp
     * size because its minimum and maximum are equal. For example, on a 1080-pixel-wide screen
     * where dpToPx(320f) gives 840, 5*1080/8 is 675, which is raised to 840, so the left edge
     * lands at (1080-840)/2 = 120. Returns null when no WindowManager is available or the display
     * reports a zero size.
     */
    override fun getFramingRect(): Rect? {
        val manager = getSystemService(WINDOW_SERVICE) as? WindowManager ?: return null

        val display = manager.defaultDisplay
        val screenResolution = Point(0, 0)
        display.getSize(screenResolution)

        if (0 == screenResolution.x || 0 == screenResolution.y) {
            return null
        }

        val minFrameWidth = DeviceUtils.dpToPx(320f).toInt()
        val maxFrameWidth = DeviceUtils.dpToPx(1200f).toInt()
        val frameHeight = DeviceUtils.dpToPx(184.5f).toInt()

        val width = findDesiredDimensionInRange(screenResolution.x, minFrameWidth, maxFrameWidth)
        val height = findDesiredDimensionInRange(screenResolution.y, frameHeight, frameHeight)

        val leftOffset = (screenResolution.x - width) / 2
        // The top edge comes from a dimension resource rather than from centring; the 170dp
        // fallback applies only if resources is null.
        val topOffset = resources?.getDimensionPixelSize(R.dimen.scan_capture_view_top_offset) ?: DeviceUtils.dpToPx(170f).toInt()

        return Rect(leftOffset, topOffset, leftOffset + width, topOffset + height)
    }

    /**
     * Recreated on every startZXing and exposed to the capture classes through getMCameraManager.
     */
    private var mCameraManager: CameraManager? = null
    override fun getMCameraManager(): CameraManager? = mCameraManager
    private var mInactivityTimer: InactivityTimer? = null
    private var mBeepManager: BeepManager? = null
    /**
     * Created in initCamera after the driver opens, and cleared in startZXing and stopZXing so
     * that each resume gets a handler bound to the new camera manager.
     */
    private var mHandler: CaptureActivityHandler? = null
    override fun getMHandler(): CaptureActivityHandler? = mHandler

    /**
     * Called when a barcode is decoded. A bitmap shows a progress dialog, and a decode that
     * arrives while that dialog is still showing is dropped entirely, so only one scan is
     * processed at a time. After 300 ms the value is routed. In mainScanner mode a value without
     * the Q- prefix becomes a product lookup with the current branch. A Q- value goes to quote
     * lookup only when both quote config flags are on, and anything else shows the not-recognized
     * prompt.
     */
    override fun handleDecode(rawResult: Barcode?, barcode: Bitmap?, scaleFactor: Float) {
        mInactivityTimer?.onActivity()
        mBeepManager?.playBeepSoundAndVibrate()

        if (barcode != null) {
            if (mProgressDialog?.isShowing == true) return
            showLoading(rawResult?.rawValue)
        }
        // Process the scanned value after a short delay.
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed({
            // A null raw value ends here, and nothing further is queued.
            val productBarcodeOrId = rawResult?.rawValue ?: return@postDelayed
            if (sourceFlag == "mainScanner" && !productBarcodeOrId.startsWith("Q-")) {
                mScannedBarcode = productBarcodeOrId
                mScanViewModel.setScanDtoLiveData(ScanDto(productBarcodeOrId, mSelectedBranchId))
            } else if (configManager.isQuoteEnabled() && configManager.isQuoteScannerEnabled() && productBarcodeOrId.startsWith("Q-")) {
                scannedQuoteBarcode = productBarcodeOrId
                val wholeQuoteBarcode = if (productBarcodeOrId.startsWith("Q-")) {
                    productBarcodeOrId
                } else {
                    getString(R.string.quote_barcode_template, productBarcodeOrId)
                }
                // The fetched quote, or its failure, arrives through the observers in subscribeUi.
                myQuotesViewModel.fetchQuote(wholeQuoteBarcode)
            } else {
                showBarcodeNotRecognizedPrompt()
            }
        }, 300)
    }

    override fun drawViewfinder() {
        mViewfinderView.drawViewfinder()
    }

    /**
     * Only clears the flag; the camera itself is closed in stopZXing from onPause.
     */
    override fun surfaceDestroyed(holder: SurfaceHolder) {
        mHasSurface = false
    }

    /**
     * The flag guard stops a repeated callback from opening the camera twice.
     */
    override fun surfaceCreated(holder: SurfaceHolder) {
        if (!mHasSurface) {
            mHasSurface = true
            initCamera(holder)
        }
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {

    }

    /**
     * Opens the camera driver on the given surface and creates the capture handler if none exists.
     * A missing holder or an already open driver ends the call early with a log. IOException and
     * RuntimeException are logged and swallowed, so if openDriver throws, no handler is created
     * and decoding does not start for this resume.
     */
    private fun initCamera(surfaceHolder: SurfaceHolder?) {
        if (surfaceHolder == null) {
            Timber.e("No SurfaceHolder provided")
            return
        }
        if (mCameraManager?.isOpen == true) {
            Timber.w(
                    "initCamera() while already open -- late SurfaceView callback?")
            return
        }
        try {
            mCameraManager?.openDriver(surfaceHolder)
            if (mHandler == null) {
                mHandler = CaptureActivityHandler(this, mCameraManager)
            }
        } catch (ioe: IOException) {
            Timber.e(ioe.toString())
        } catch (runtimeException: RuntimeException) {
            Timber.e(
                    "Unexpected error initializing camera, $runtimeException")
        }
    }

    /**
     * Re-arms decoding one second later on the main thread. The return value says whether the
     * delayed task was queued, not whether decoding restarted, and if mHandler is null when the
     * task runs, nothing happens.
     */
    private fun restartPreviewAndDecode(): Boolean {
        val handler = Handler(Looper.getMainLooper())
        return handler.postDelayed({
            mHandler?.restartPreviewAndDecode()
        }, 1000L)
    }

    /**
     * Picks the message by the same rule handleDecode uses for routing: product text only for a
     * non-Q- value in mainScanner mode, and quote text otherwise, including for a null value.
     */
    private fun showLoading(productBarcodeOrId: String?) {
        val progressBarContent = if (sourceFlag == "mainScanner"
            && productBarcodeOrId != null && !productBarcodeOrId.startsWith("Q-")) {
            getString(R.string.scan_product_prompt)
        } else {
            getString(R.string.fetch_quote_progress_bar_msg)
        }

        // Kept so that later prompts and observers can dismiss this indeterminate dialog with its
        // empty title.
        mProgressDialog = ProgressDialog.show(this, "", progressBarContent, true)
    }

    private fun subscribeUi() {
        // Only a non-empty list is applied; a null or empty emission leaves mCompareTray and the
        // windows unchanged. The windows are repainted from the new list before mCompareTray is
        // replaced with it.
        mCompareTrayViewModel.getCompareTrayLiveData().observe(this, Observer<List<ProductToBeCompared>> { productsToBeCompared ->
            if (productsToBeCompared != null && productsToBeCompared.isNotEmpty()) {
                updateCompareTabUi(productsToBeCompared)
                if (mCompareTray.isNotEmpty()) {
                    mCompareTray.clear()
                }
                mCompareTray.addAll(productsToBeCompared)
            }
        })

        // A product scan result is checked in order: a missing state, response or nlProduct each
        // show the not-recognized prompt. When nlProduct is present, the tray is updated first and
        // the item is then saved to browse history and to recently viewed; a missing item still
        // ends in the prompt.
        mScanViewModel.scanStateLiveData.observe(this, Observer<ScanState> { scanState ->
            if (scanState == null) {
                showBarcodeNotRecognizedPrompt()
                return@Observer
            }

            val scanResponse = scanState.scanResponse ?: run {
                showBarcodeNotRecognizedPrompt()
                return@Observer
            }

            scanResponse.nlProduct?.let {
                handleProductCompareScanResult(it, scanResponse)
                scanResponse.product?.let { itemGist ->
                    mCompareTrayViewModel.addToItemBrowseHistory(itemGist)
                    userManager.saveRecentlyViewedProduct(itemGist)
                } ?: run {
                    showBarcodeNotRecognizedPrompt()
                }
                return@Observer
            }
            showBarcodeNotRecognizedPrompt()
        })

        // Only a FAILED status shows the scan-failed prompt; every other status is ignored here.
        mScanViewModel.networkStateLiveData.observe(this, Observer { networkState ->
            if (networkState?.status == Status.FAILED) showBarcodeScanFailedPrompt()
        })

        // A fetched quote ends the scanner: the quote detail screen opens and RESULT_OK is set for
        // the caller before finishing. The emitted value is asserted non-null.
        myQuotesViewModel.fetchedQuoteLiveData.observe(this, Observer {
            mProgressDialog?.dismiss()
            startActivity(QuoteDetailActivity.startingIntentWith(this, it!!))
            overridePendingTransition(R.anim.activity_enter_from_right, R.anim.hold)

            setResult(Activity.RESULT_OK)
            finish()
        })

        myQuotesViewModel.myQuotesNetworkStateLiveData.observe(this, Observer { networkState ->
            if (networkState?.status == Status.FAILED) {
                showAppropriateErrorPrompt(networkState.throwable)
            }
        })
    }

    /**
     * Maps the HTTP code in the error data to a prompt. A 403 shows the quote-cannot-be-added
     * text, while a 404, any other code, or a throwable with no error data shows the
     * quote-not-found text. The progress dialog is dismissed first so the prompt is not covered.
     */
    private fun showAppropriateErrorPrompt(throwable: Throwable?) {
        mProgressDialog?.dismiss()

        when (throwable?.getErrorData()?.code?.toInt()) {
            HttpURLConnection.HTTP_FORBIDDEN -> {
                val promptTitle = getString(R.string.quote_can_not_be_added_prompt_title)
                val promptText = getString(R.string.quote_can_not_be_added_prompt)
                showQuoteBarcodeRelatedPrompt(promptTitle, promptText)
            }
            HttpURLConnection.HTTP_NOT_FOUND -> {
                val promptTitle = getString(R.string.quote_barcode_scan_quote_not_found_title)
                val promptText = getString(R.string.quote_barcode_scan_can_not_be_found_msg)
                showQuoteBarcodeRelatedPrompt(promptTitle, promptText)
            }
            else -> {
                val promptTitle = getString(R.string.quote_barcode_scan_quote_not_found_title)
                val promptText = getString(R.string.quote_barcode_scan_can_not_be_found_msg)
                showQuoteBarcodeRelatedPrompt(promptTitle, promptText)
            }
        }
    }

    /**
     * Shows an OK-only prompt whose button re-arms decoding through
     * dismissAlertDialogAndRestartPreview.
     */
    private fun showQuoteBarcodeRelatedPrompt(title: String, msg: String) {
        val buttonText = getString(R.string.button_ok)
        val onPositiveButtonClicked = DialogInterface.OnClickListener { _, _ ->
            dismissAlertDialogAndRestartPreview()
        }
        val dialogDisplayData = AlertDialogDisplayData(title, msg, null, buttonText, false, onPositiveButtonClicked)

        val alertDialog = ShowAlertDialogHelper.getOnlyPositiveButtonAlertDialog(this, dialogDisplayData)
        alertDialog.show()

        ShowAlertDialogHelper.setAlertDialogPositiveButtonTextColor(alertDialog, resources)
    }

    /**
     * Logs the last product barcode, or Unknown if none has been sent yet, then shows an untitled
     * prompt whose button re-arms decoding.
     */
    private fun showBarcodeNotRecognizedPrompt() {
        trackBarCodeNotFound(mScannedBarcode ?: "Unknown")

        val promptText = getString(R.string.product_not_found_prompt)
        val positiveButtonText = getString(R.string.tap_to_continue)
        val onPositiveButtonClicked = DialogInterface.OnClickListener { _, _ ->
            dismissAlertDialogAndRestartPreview()
        }
        val dialogDisplayData = AlertDialogDisplayData(null, promptText, null, positiveButtonText, false, onPositiveButtonClicked)

        showBarcodeScannerRelatedPrompt(dialogDisplayData)
    }

    /**
     * Same flow as the not-recognized prompt, but with a title and scan-failed text; it is used
     * when the product lookup request fails.
     */
    private fun showBarcodeScanFailedPrompt() {
        trackBarCodeNotFound(mScannedBarcode ?: "Unknown")

        val promptTitle = getString(R.string.bar_code_scan_failed_title)
        val promptText = getString(R.string.bar_code_scan_failed_prompt)
        val positiveButtonText = getString(R.string.tap_to_continue)
        val onPositiveButtonClicked = DialogInterface.OnClickListener { _, _ ->
            dismissAlertDialogAndRestartPreview()
        }
        val dialogDisplayData = AlertDialogDisplayData(promptTitle, promptText, null, positiveButtonText, false, onPositiveButtonClicked)

        showBarcodeScannerRelatedPrompt(dialogDisplayData)
    }

    /**
     * Dismisses any progress dialog first, then stores the new prompt in mAlertDialog so its
     * button can dismiss it.
     */
    private fun showBarcodeScannerRelatedPrompt(alertDialogDisplayData: AlertDialogDisplayData) {
        mProgressDialog?.dismiss()

        mAlertDialog = ShowAlertDialogHelper.getOnlyPositiveButtonAlertDialog(this, alertDialogDisplayData)
        mAlertDialog?.show()

        // Applied after show because an AlertDialog's buttons exist only once it is shown.
        ShowAlertDialogHelper.setAlertDialogPositiveButtonTextColor(mAlertDialog, resources)
    }

    /**
     * Opens the product detail screen with Scanner as the source and logs the click. It reports a
     * recommendation click only when the item carries a widget id.
     */
    fun openProductDetails(itemGist: ItemGist) {
        val intent = ProductDetailActivity.startingIntentWithSource(itemGist.productId, this@ScannerActivity, "Scanner")
        startActivity(intent)
        overridePendingTransition(R.anim.activity_enter_from_right, R.anim.hold)
        analyticsHub.logEvent("Scan", "Product Detail", itemGist.productId)

        analyticsHub.logProductClick(itemGist, null, null)

        itemGist.dyWidgetId?.let { widgetId ->
            weldeVexManager.trackRecommendationItemClickEvent(widgetId, itemGist.productId)
        }
    }

    /**
     * Applies a found product to the tray. A missing item shows the prompt. A product id already
     * in the tray shakes that product's window, which works because tray and window indices match,
     * and decoding is re-armed without adding. With fewer than three products, the new one is
     * added through the view model and to mCompareTray, and the windows are repainted; with three,
     * every window shakes instead. An nlProduct with found false skips the tray and only re-arms
     * decoding.
     */
    private fun handleProductCompareScanResult(nlProduct: NlProduct, productScanResponseContainer: ProductScanResponseContainer) {
        if (nlProduct.found) {
            val itemGist = productScanResponseContainer.product
            if (itemGist == null) {
                showBarcodeNotRecognizedPrompt()
                return
            }
            analyticsHub.logEvent("Scan", "Product Found", mScannedBarcode ?: "Unknown")

            trackManualProductScanEventAdobe(productScanResponseContainer.product?.productId)
            var index = -1
            for (i in mCompareTray.indices) {
                if (mCompareTray[i].productId == nlProduct.productId) {
                    index = i
                    break
                }
            }

            if (index != -1) {
                shakeProductWindow(mProductWindowList[index])
                restartPreviewAndDecode()
                mProgressDialog?.dismiss()
                return
            }

            // Three matches the number of windows built in initProductWindows, which
            // updateCompareTabUi indexes by tray position.
            if (3 > mCompareTray.size) {
                val addedProduct = ProductToBeCompared.convertItemGistToProductToBeCompared(itemGist)
                mCompareTrayViewModel.addProductIntoCompareTray(addedProduct)

                mCompareTray.add(addedProduct)
                updateCompareTabUi(mCompareTray)

            } else {
                // Shake all product windows.
                for (productWindow in mProductWindowList) {
                    shakeProductWindow(productWindow)
                }
                mProgressDialog?.dismiss()
            }
        }
        mProgressDialog?.dismiss()
        restartPreviewAndDecode()
    }

    /**
     * Starts the camera only after permission is granted through the callback, and asks the view
     * model to reload the tray on every resume.
     */
    override fun onResume() {
        super.onResume()

        if (!isPermissionSettingsPromptVisible) {
            checkShowCameraPermission(object : IPermissionCallback {
                override fun onGuarantee() {
                    startZXing()
                }
            })
        }

        mCompareTrayViewModel.fetchProductsInCompareTray()
    }

    /**
     * Builds a new camera manager and drops the old handler so that initCamera creates one bound
     * to it. It relies on onCreate having already set up the viewfinder and the beep and timer
     * helpers.
     */
    private fun startZXing() {
        mCameraManager = CameraManager(this)

        mHandler = null

        mViewfinderView.setCameraManager(mCameraManager)
        mBeepManager?.updatePrefs()
        mInactivityTimer?.onResume()

        val surfaceView = findViewById<SurfaceView>(R.id.sfv_barcode_scanner_preview)
        val surfaceHolder = surfaceView?.holder
        if (mHasSurface) {
            // The surface already exists, so init the camera here.
            initCamera(surfaceHolder)
        } else {
            // Install the callback and wait for surfaceCreated() to init the camera.
            surfaceHolder?.addCallback(this)
            surfaceView?.visibility = View.VISIBLE
        }
    }

    /**
     * Turns the flash off after stopping, so mIsFlashOn and the flash icon are reset before the
     * activity leaves the foreground.
     */
    override fun onPause() {
        stopZXing()
        if (mIsFlashOn) {
            toggleFlash()
        }
        super.onPause()
    }

    /**
     * Stops decoding, the timer and sound, then closes the camera. The surface callback is removed
     * only when no surface exists; while a surface is alive it stays registered, and startZXing
     * then opens the camera directly because mHasSurface is true.
     */
    private fun stopZXing() {
        if (mHandler != null) {
            mHandler?.quitSynchronously()
            mHandler = null
        }
        mInactivityTimer?.onPause()
        mBeepManager?.close()
        mCameraManager?.closeDriver()
        if (!mHasSurface) {
            val surfaceView = findViewById<SurfaceView>(R.id.sfv_barcode_scanner_preview)
            val surfaceHolder = surfaceView?.holder
            surfaceHolder?.removeCallback(this)
        }
    }

    /**
     * Plays the shake animation on both the image and the remove button of one window and
     * vibrates, as feedback for a duplicate scan or a full tray.
     */
    private fun shakeProductWindow(productWindow: ProductWindowInScannerPage) {
        val shake = AnimationUtils.loadAnimation(this, R.anim.shake)
        productWindow.productImage.startAnimation(shake)
        productWindow.removeProductButton.startAnimation(shake)
        vibrate()
    }

    /**
     * Repaints all three windows from the given list, which must hold at most three entries. Every
     * window is cleared first and entries are then drawn in order, so a shorter list leaves
     * trailing windows empty. The button shows the compare text for two or more products, the
     * learn_more text for one, and is disabled for none. Ends by re-arming decoding.
     */
    private fun updateCompareTabUi(productsToBeCompared: List<ProductToBeCompared>) {
        mProgressDialog?.dismiss()

        for (productWindow in mProductWindowList) {
            clearData(productWindow)
        }

        for (index in productsToBeCompared.indices) {
            val productToBeCompared = productsToBeCompared[index]
            bindImage(mProductWindowList[index].productImage, productToBeCompared)
            mProductWindowList[index].removeProductButton.visibility = View.VISIBLE
        }

        if (productsToBeCompared.isNotEmpty()) {
            // Enable compare button.
            enableLearnMoreOrCompareButton()

            // If there's more than one product, Go to Compare Product Page. Otherwise, Go to Product Detail Page
            mBtnLearnMoreOrCompare.text = if (productsToBeCompared.size > 1) {
                getString(R.string.compare)
            } else {
                getString(R.string.learn_more)
            }
        } else {
            // Disable compare button.
            disableLearnMoreOrCompareButton()
        }

        restartPreviewAndDecode()
    }

    private fun clearData(productWindowInScannerPage: ProductWindowInScannerPage) {
        productWindowInScannerPage.removeProductButton.visibility = View.GONE
        unbindImage(productWindowInScannerPage.productImage)
    }

    /**
     * Finds the views and attaches listeners; it must run before any observer or onResume touches
     * these lateinit views.
     */
    private fun wireControls() {
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayUseLogoEnabled(true)
            setLogo(R.drawable.ic_logo_new)
        }

        // Set up for the quote barcode scanner.
        btnEnterQuoteBarcodeManually = findViewById(R.id.btn_enter_quote_barcode_manually)
        // Entering the code manually just closes the scanner; no result is set, so the caller
        // receives the default canceled result.
        btnEnterQuoteBarcodeManually.setOnClickListener { finish() }

        groupMainScanner = findViewById(R.id.group_main_scanner)
        groupQuoteBarcodeScanner = findViewById(R.id.group_quote_barcode_scanner)
        if (sourceFlag == "mainScanner") {
            groupMainScanner?.visibility = View.VISIBLE
            groupQuoteBarcodeScanner?.visibility = View.GONE
        } else if (sourceFlag == "quoteBarcodeScan") {
            // Main scanner related UI is hidden, but still keeps its place in the layout.
            groupMainScanner?.visibility = View.INVISIBLE
            groupQuoteBarcodeScanner?.visibility = View.VISIBLE
        }

        initProductWindows()

        mBtnLearnMoreOrCompare = findViewById(R.id.btn_scanner_compare_products)
        mBtnLearnMoreOrCompare.setOnClickListener {
            goToComparePageOrProductDetailPage()
        }

        initUseMyCurrentLocationSwitch()

        // Set up flash toggle.
        mIvFlashToggle = findViewById(R.id.iv_flash_toggle)
        mIvFlashToggle.setOnClickListener {
            toggleFlash()
        }

        mTvCurrentStore = findViewById(R.id.tv_scanner_current_store_name)
        mTvCurrentStore.text = userManager.lastKnownBranchName

        mViewfinderView = findViewById(R.id.viewfinder_scan)

        mTvChangeStore = findViewById(R.id.tv_change_current_store)
        mTvChangeStore.setOnClickListener {
            showStorePicker()
        }
        // Replaces the text paint's flags so that the store link is underlined.
        mTvChangeStore.paint?.flags = Paint.UNDERLINE_TEXT_FLAG

        // Starts disabled because the tray is empty until the view model delivers products.
        disableLearnMoreOrCompareButton()
    }

    /**
     * The saved preference is applied before the listener is attached, so restoring it does not
     * start a permission request. Later programmatic changes, such as those in
     * onStoreLocationSelected and locationPermissionChanged, do fire the listener.
     */
    private fun initUseMyCurrentLocationSwitch() {
        mSwitchUseMyLocation = findViewById(R.id.switch_use_my_location)
        if (userManager.useCurrentLocation()) {
            mSwitchUseMyLocation.isChecked = true
        }
        mSwitchUseMyLocation.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                turnOnLocation()
            } else {
                userManager.saveUseCurrentLocation(false)
                mBoundedLocationManager?.removeLocationListener()
            }
        }
    }

    /**
     * Builds the three product windows in a fixed order. The positions 0 to 2 passed to the click
     * handlers are tray indices, so the list order must match them. Each image shows the loading
     * drawable if its image fails to load.
     */
    private fun initProductWindows() {
        val placeHolderDrawable = ContextCompat.getDrawable(this, R.drawable.photo_loading)

        val productImageInWindow1 = findViewById<SimpleDraweeView>(R.id.sdv_product1_to_be_compared)
        productImageInWindow1.setOnClickListener {
            onProductImageClicked(0)
        }
        productImageInWindow1.hierarchy.setFailureImage(placeHolderDrawable)
        val removeProductButtonInWindow1 = findViewById<ImageView>(R.id.iv_remove_product1)
        removeProductButtonInWindow1.setOnClickListener { removeProductFromCompareTray(0) }

        val productImageInWindow2 = findViewById<SimpleDraweeView>(R.id.sdv_product2_to_be_compared)
        productImageInWindow2.setOnClickListener {
            onProductImageClicked(1)
        }
        productImageInWindow2.hierarchy.setFailureImage(placeHolderDrawable)
        val removeProductButtonInWindow2 = findViewById<ImageView>(R.id.iv_remove_product2)
        removeProductButtonInWindow2.setOnClickListener { removeProductFromCompareTray(1) }

        val productImageInWindow3 = findViewById<SimpleDraweeView>(R.id.sdv_product3_to_be_compared)
        productImageInWindow3.setOnClickListener {
            onProductImageClicked(2)
        }
        productImageInWindow3.hierarchy.setFailureImage(placeHolderDrawable)
        val removeProductButtonInWindow3 = findViewById<ImageView>(R.id.iv_remove_product3)
        removeProductButtonInWindow3.setOnClickListener { removeProductFromCompareTray(2) }

        mProductWindowList.add(ProductWindowInScannerPage(productImageInWindow1, removeProductButtonInWindow1))
        mProductWindowList.add(ProductWindowInScannerPage(productImageInWindow2, removeProductButtonInWindow2))
        mProductWindowList.add(ProductWindowInScannerPage(productImageInWindow3, removeProductButtonInWindow3))
    }

    /**
     * Taps on empty windows are ignored.
     */
    private fun onProductImageClicked(position: Int) {
        if (position < mCompareTray.size) {
            openPdpForProductAtPosition(position)
        }
    }

    /**
     * The button is disabled for an empty tray, so position 0 exists when the single-product
     * branch runs.
     */
    private fun goToComparePageOrProductDetailPage() {
        // If there's more than one product, Go to Compare Product Page.
        if (mCompareTray.size > 1) {
            logCompareBtnClickGaEvent()

            val comparedProductIds = mCompareTray.map { it.productId }
            CompareProductsActivity.openComparePage(this, comparedProductIds, "fromScanner")

        } else { // Otherwise ,Go to Product Detail Page
            openPdpForProductAtPosition(0)
        }
    }

    /**
     * Logs the tray's product names joined by commas. When a branch is selected, it also loads
     * store locations on an IO thread and logs that branch's name and region; for example, name A
     * and region B give Scanner A, B. A branch missing from the list logs Scanner Unknown :
     * Unknown, and load errors are only logged. The subscription is added to
     * compositeSubscription.
     */
    private fun logCompareBtnClickGaEvent() {
        analyticsHub.logEvent("Scan", "Compare", mCompareTray.joinToString(",") { it.productName.toString() })

        val currentSelectedBranchId = mSelectedBranchId
        if (currentSelectedBranchId != null) {
            val disposable = mStoreManager.getStoreLocations().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ stores ->
                val selectedLocation = stores.stores?.find { it.branchId == currentSelectedBranchId }
                var analyticPrompt = if (selectedLocation != null) {
                    "Scanner ${selectedLocation.name ?: "Unknown"}, ${selectedLocation.region ?: "Unknown"}"
                } else {
                    "Scanner Unknown : Unknown"
                }

                analyticsHub.logEvent("Compare", "Source", analyticPrompt)

            }, { throwable ->
                Timber.e(throwable)
            })
            compositeSubscription.add(disposable)
        }
    }

    /**
     * The detail screen receives an ItemGist that carries only the product id.
     */
    private fun openPdpForProductAtPosition(position: Int) {
        val itemGist = ItemGist().apply {
            this.productId = mCompareTray[position].productId
        }
        openProductDetails(itemGist)
    }

    /**
     * Deletes the product through the view model, removes it locally and repaints. The repaint
     * shifts later products one window to the left, keeping window and tray indices aligned.
     * Out-of-range positions do nothing.
     */
    private fun removeProductFromCompareTray(position: Int) {
        if (position < mCompareTray.size) {
            val removedProduct = mCompareTray[position]
            mCompareTrayViewModel.deleteProductFromCompareTray(removedProduct.productId)

            mCompareTray.removeAt(position)
            updateCompareTabUi(mCompareTray)
        }
    }

    /**
     * Chooses the image URL in this order: productImageUrl, then the first entry of imageUrls,
     * then an empty string, which is also used for an empty list. The URL is converted to a
     * thumbnail and decoded at 100dp square, and passing the old controller lets Fresco reuse it.
     */
    private fun bindImage(mScanImage: SimpleDraweeView?, productToBeCompared: ProductToBeCompared) {
        val imageUrl: String = productToBeCompared.productImageUrl ?: productToBeCompared.imageUrls?.let {
            if (it.isNotEmpty()) it[0] else ""
        } ?: ""
        val fullItemImageUrl = ImageUtils.toThumbnailUrl(imageUrl)

        val imageRequest = ImageRequestBuilder
                .newBuilderWithSource(Uri.parse(fullItemImageUrl))
                .setResizeOptions(ResizeOptions(DeviceUtils.dpToPx(100f).toInt(),
                        DeviceUtils.dpToPx(100f).toInt()))
                .build()

        val controller = Fresco.newDraweeControllerBuilder()
                .setOldController(mScanImage?.controller)
                .setImageRequest(imageRequest)
                .build()

        mScanImage?.controller = controller

        mScanImage?.contentDescription = productToBeCompared.productName
    }

    /**
     * Clearing the controller removes the shown image, so an emptied window looks blank.
     */
    private fun unbindImage(mScanImage: SimpleDraweeView?) {
        mScanImage?.controller = null
        mScanImage?.contentDescription = null
    }

    override fun getHostActivity(): ScannerActivity {
        return this
    }

    override fun setStoreList(storeList: List<StoreLocation>?) {
        mStores = storeList
    }

    override fun setShortestDistance(newShortestDistance: Float) {
        this.mShortestDistance = newShortestDistance
    }

    override fun getShortestDistance(): Float {
        return mShortestDistance
    }

    /**
     * Asks for location permission, and checks location services through the bounded manager only
     * after permission is granted.
     */
    private fun turnOnLocation() {
        checkShowLocationPermission(object : IPermissionCallback {
            override fun onGuarantee() {
                mBoundedLocationManager?.checkShowLocationServiceMsg()
            }
        })
    }

    /**
     * With no stores loaded yet, it starts another load instead of showing a picker, so the user
     * must tap again once setStoreList has run.
     */
    private fun showStorePicker() {
        val stores = mStores
        if (stores != null) {
            val storePickerDialog = StorePickerDialog.newInstance(stores)
            storePickerDialog.show(supportFragmentManager, "StorePickerDialog")

            analyticsHub.logEvent("Scan", "Change Store", "Change Store", 0L)
        } else {
            FindNearestBranchAndPopulateStoresHelper.populateStoreLocations(this, mStoreManager, compositeSubscription)
        }
    }

    /**
     * Flips the flag and icon first, then passes the new state to the camera manager; without a
     * camera manager, only the icon changes.
     */
    private fun toggleFlash() {
        if (mIsFlashOn) {
            turnFlashOff()
        } else {
            turnFlashOn()
        }

        mCameraManager?.setTorch(mIsFlashOn)
    }

    private fun turnFlashOff() {
        mIsFlashOn = false
        mIvFlashToggle.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.icon_flash_off))
    }

    private fun turnFlashOn() {
        mIsFlashOn = true
        mIvFlashToggle.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.icon_flash_on))
    }

    /**
     * A manual pick overrides location: it saves the branch, turns the location preference off and
     * unchecks the switch, which also runs the switch listener's off branch.
     */
    override fun onStoreLocationSelected(storeLocation: StoreLocation) {
        // 'mStorePickerDialog' may be null at this point.
        try {
            mStorePickerDialog?.dismiss()
        } catch (e: Exception) {
            // Do nothing.
        }

        userManager.saveUseCurrentLocation(false)
        userManager.saveLastKnownBranch(storeLocation.branchId, storeLocation.name)
        mTvCurrentStore.text = storeLocation.name
        mSwitchUseMyLocation.isChecked = false

        // Update the store location related fields.
        mSelectedBranchId = storeLocation.branchId
        mSelectedBranchName = storeLocation.name
    }

    override fun locationPermissionChanged(enabled: Boolean) {
        mSwitchUseMyLocation.isChecked = enabled
    }

    override fun locationChanged(location: Location) {
        showStoreNearToLocation(location)
    }

    /**
     * Only a location judged better than the last accepted one triggers a nearest-branch lookup
     * against mStores, and that lookup's result, if any, becomes the selected branch.
     */
    private fun showStoreNearToLocation(location: Location) {
        if (Utils.isBetterLocation(location, mCurrentBestLocation)) {
            mCurrentBestLocation = location
            val findNearestBranchData = FindNearestBranchData(mCurrentBestLocation, mStoreManager, mStores)
            updateSelectedBranch(FindNearestBranchAndPopulateStoresHelper.findNearestBranch(this, compositeSubscription, findNearestBranchData))
        }
    }

    /**
     * Ignores a null store, id or name, so a partial result never changes the shown or saved
     * branch.
     */
    private fun updateSelectedBranch(selectedBranch: StoreLocation?) {
        val storeLocation = selectedBranch ?: return
        val branchId = storeLocation.branchId ?: return
        val branchName = storeLocation.name ?: return

        mTvCurrentStore.text = branchName
        userManager.saveLastKnownBranch(branchId, branchName)
        mSelectedBranchId = storeLocation.branchId
        mSelectedBranchName = branchName
    }

    /**
     * Also resets the text to learn_more, so a disabled button never shows the compare text.
     */
    private fun disableLearnMoreOrCompareButton() {
        mBtnLearnMoreOrCompare.isEnabled = false
        setLearnMoreOrCompareButtonTextColorAndBackgroundResource(
                ContextCompat.getColor(this, R.color.lick_light_text),
                R.drawable.bg_select_product_to_compare_button_disabled
        )
        mBtnLearnMoreOrCompare.text = getString(R.string.learn_more)
    }

    private fun enableLearnMoreOrCompareButton() {
        mBtnLearnMoreOrCompare.isEnabled = true
        setLearnMoreOrCompareButtonTextColorAndBackgroundResource(
                ContextCompat.getColor(this, R.color.text_color_light_black), R.drawable.bg_nl_button
        )
    }

    private fun setLearnMoreOrCompareButtonTextColorAndBackgroundResource(textColor: Int, backgroundResourceId: Int) {
        mBtnLearnMoreOrCompare.setTextColor(textColor)
        mBtnLearnMoreOrCompare.setBackgroundResource(backgroundResourceId)
    }

    /**
     * Called from every prompt button, so decoding resumes one second after the prompt closes.
     */
    private fun dismissAlertDialogAndRestartPreview() {
        mAlertDialog?.dismiss()
        restartPreviewAndDecode()
    }

    private fun trackBarCodeNotFound(barcode: String) {
        analyticsHub.logEvent("Scan", "Product Not Found", barcode)
    }

    /**
     * Clamps five eighths of the resolution to the range from hardMin to hardMax. For example, 800
     * with bounds 320 and 1200 returns 500, and with equal bounds the result is always that bound.
     */
    private fun findDesiredDimensionInRange(resolution: Int, hardMin: Int, hardMax: Int): Int {
        val dim = 5 * resolution / 8 // Target 5/8 of each dimension
        return if (dim < hardMin) {
            hardMin
        } else {
            if (dim <= hardMax) dim else hardMax
        }
    }

    /**
     * Sends a product-scan event with the SKU, the store id NLG- followed by the selected branch
     * id, and the lowercased branch name. A null branch id is interpolated as the text null, and a
     * null name is sent as null.
     */
    private fun trackManualProductScanEventAdobe(productId: String?) {
        val manualProductScan = mapOf(
                "manualProductScan" to mapOf(
                        "value" to 1,
                        "SKU" to productId,
                        "scanStoreId" to "NLG-${mSelectedBranchId}",
                        "scanStoreName" to mSelectedBranchName?.lowercase()
                )
        )

        analytics
                .adobeTracker()
                .trackEvent(
                        "commerce.manualProductScan",
                        mapOf("_thewarehouse" to manualProductScan),
                        null
                )
    }
}
