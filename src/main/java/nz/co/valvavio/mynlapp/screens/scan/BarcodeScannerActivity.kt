/*
 * Runs one scanner screen in price, receipt, gift card or Christmas club mode, chosen by the TYPE
 * intent extra, which falls back to price. onCreate sets the title and analytics name. It then
 * shows an unavailable fragment when configManager disables the mode, or adds a CaptureFragment
 * (or, for price scans with no known branch, an onboarding fragment) into content_frame. Decoded
 * barcodes arrive through handleDecode and are forwarded to ScanResultActivity with the mode and
 * branch. The showFlashLight and isTorchOn flags drive the flash menu item on every
 * invalidateOptionsMenu, and an event bus subscription finishes the screen once a receipt is
 * saved.
 */
package nz.co.valvavio.mynlapp.screens.scan

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import androidx.fragment.app.Fragment
import com.google.mlkit.vision.barcode.Barcode
import com.drateza.coreui.bus.RxEventBus
import com.drateza.coreui.bus.RxEvents
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.disposables.Disposable
import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.screens.scan.fragments.CaptureFragment
import nz.co.valvavio.mynlapp.screens.scan.fragments.PriceScanUnavailableFragment
import nz.co.valvavio.mynlapp.screens.scan.fragments.ReceiptScannerUnavailableFragment
import nz.co.valvavio.mynlapp.screens.scan.fragments.ScanOnboardingFragment
import kotlin.math.roundToLong
import nz.co.valvavio.mynlapp.shared.AbstractBaseActivity

@AndroidEntryPoint
class BarcodeScannerActivity : AbstractBaseActivity(),
        CaptureFragment.OnFragmentInteractionListener, ScanOnboardingFragment.ScanListener{

    /**
     * Holds the capture fragment, whether it was just added or found by tag. It stays null on the
     * unavailable and onboarding screens, which makes the torch handlers do nothing there.
     */
    private var captureFragment: CaptureFragment? = null
    private var isTorchOn: Boolean = false
    /**
     * Whether the flash menu item is visible: true only after a capture fragment is shown, false
     * for onboarding and unavailable screens.
     */
    private var showFlashLight: Boolean = false
    private lateinit var type: String
    /**
     * Uses -1f when no distance is known. The value is written in onSaveInstanceState and read
     * back on recreation, so rotation keeps the same value.
     */
    private var shortestDistance: Float = -1f

    /**
     * Reads scannerName each time it is called, so it reports later changes such as the onboarding
     * name set in showScanOnboardingFragment.
     */
    override val analyticsName: String get() {
        return scannerName
    }

    companion object {

        // Intent constants
        const val INTENT_SHORTEST_DISTANCE = "ShortestDistance"
        const val TYPE = "TYPE"
        const val RECEIPT = "receipt"
        const val PRICE = "price"
        const val GIFT_CARD = "gift"
        const val CHRISTMAS_CLUB = "xmas"

        // User properties constants
        const val EVENT_CATEGORY = "Scan"
        const val EVENT_ACTION = "Store Location"

    }

    private var scannerName = "Price Scanner"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_product_scanner)
        supportActionBar?.let { actionBar ->
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setIcon(null)
        }

        // A null intent or a missing extra gives PRICE. Any unrecognised string also lands in the
        // price branches of every when below.
        type = intent?.getStringExtra(TYPE) ?: PRICE
        title = when (type) {
            CHRISTMAS_CLUB -> "Christmas Club"
            GIFT_CARD -> "Gift Card"
            RECEIPT -> "Store Receipt"
            else -> "Price Scanner"
        }

        scannerName = when(type) {
            CHRISTMAS_CLUB -> "Christmas Card Balance Scanner"
            GIFT_CARD -> "Gift Card Balance Scanner"
            RECEIPT -> "Receipt Scanner"
            else -> "Price Scanner"
        }

        when {
            // Gift card and Christmas club modes share the scan flag with price scans; only
            // receipt mode checks the receipt flag. Returning here skips subscribeToEventBus.
            type != RECEIPT && !configManager.isScanEnabled() -> {
                showPriceScanUnavailable()
                return
            }

            type == RECEIPT && !configManager.isReceiptScannerEnabled() -> {
                showReceiptScannerUnavailable()
                return
            }

        }

        when (type) {
            GIFT_CARD -> initializeGiftCard()
            CHRISTMAS_CLUB -> initializeXmasCard()
            RECEIPT -> initializeReceiptScanner()
            else -> initializePriceScanner(savedInstanceState)
        }

        subscribeToEventBus()

    }

    private fun initializeReceiptScanner() {
        showCaptureFragment(RECEIPT)
    }

    private fun initializePriceScanner(savedInstanceState: Bundle?) {
        val branchId = userManager.lastKnownBranchId
        val branchName = userManager.lastKnownBranchName
        when {
            // Both the branch id and the name must be non-empty; if either is null or empty,
            // onboarding is shown instead of the camera.
            !TextUtils.isEmpty(branchId) && !TextUtils.isEmpty(branchName) -> {
                shortestDistance = savedInstanceState.parseShortestDistance(intent)

                showCaptureFragment()
                // capture branch details
                branchId?.let { id ->
                    val gaValue = shortestDistance.roundToLong()
                    analyticsHub?.logEvent(
                            EVENT_CATEGORY,
                            EVENT_ACTION,
                            id,
                            gaValue
                    )
                }
            }
            else -> showScanOnboardingFragment()
        }
    }

    private fun initializeXmasCard() {
        showCaptureFragment(CHRISTMAS_CLUB)
    }

    private fun initializeGiftCard() {
        showCaptureFragment(GIFT_CARD)
    }

    // -----------------------------------------------------------------------------------------------------------------
    // Orientation

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putFloat(INTENT_SHORTEST_DISTANCE, shortestDistance)
        super.onSaveInstanceState(outState)
    }

    /*
     * This method attempts to parse the shortest distance from the saved
     * state or, failing that, from the intent. If the shortest distance is
     * retrieved, it returns a Float value specifying the shortest distance.
     * Otherwise -1f.
     */
    private fun Bundle?.parseShortestDistance(intent: Intent?): Float {
        // getFloat with a default never returns null, so whenever a saved Bundle exists its value
        // (or -1f if the key is absent) wins, and the intent extra is read only when there is no
        // saved state.
        return this?.getFloat(INTENT_SHORTEST_DISTANCE, -1f)
                ?: intent?.getFloatExtra(INTENT_SHORTEST_DISTANCE, -1f) ?: -1f
    }

    // -----------------------------------------------------------------------------------------------------------------

    private fun showScanOnboardingFragment() {
        // check if a scan onboarding fragment exists
        var fragment: Fragment? = supportFragmentManager.findFragmentByTag(ScanOnboardingFragment::class.java.simpleName)
        // if an onboarding fragment doesn't exist, create one
        if (fragment !is ScanOnboardingFragment) {
            // The tag lookup stops a second copy being added when the fragment manager has already
            // restored one after recreation.
            fragment = ScanOnboardingFragment.newInstance()
            supportFragmentManager
                    .beginTransaction()
                    .add(
                            R.id.content_frame,
                            fragment,
                            ScanOnboardingFragment::class.java.simpleName
                    )
                    .commitAllowingStateLoss()
        }
        showFlashLight = false
        invalidateOptionsMenu()
        // Set after the fragment is shown, so analyticsName reports the intro screen rather than
        // the price scanner.
        scannerName = "Price Scanner Intro"
    }

    private fun showCaptureFragment(type: String = PRICE) {
        // A restored fragment is reused as is, so the type argument only matters when a new
        // instance is created.
        captureFragment = supportFragmentManager.findFragmentByTag(CaptureFragment::class.java.simpleName) as? CaptureFragment
        if (captureFragment == null) {
            captureFragment = CaptureFragment.newInstance(type)
            captureFragment?.let {
                supportFragmentManager.beginTransaction()
                        .add(R.id.content_frame, it, CaptureFragment::class.java.simpleName)
                        .commitAllowingStateLoss()
            }
        }
        showFlashLight = true
        invalidateOptionsMenu()
    }

    private fun showPriceScanUnavailable() {
        var fragment: Fragment? = supportFragmentManager.findFragmentByTag(PriceScanUnavailableFragment::class.java.simpleName)
        if (fragment !is PriceScanUnavailableFragment) {
            fragment = PriceScanUnavailableFragment.newInstance()
            supportFragmentManager
                    .beginTransaction()
                    .add(R.id.content_frame, fragment, PriceScanUnavailableFragment::class.java.simpleName)
                    .commitAllowingStateLoss()
        }
        showFlashLight = false
        invalidateOptionsMenu()
    }

    private fun showReceiptScannerUnavailable() {
        var fragment: Fragment? = supportFragmentManager.findFragmentByTag(ReceiptScannerUnavailableFragment::class.java.simpleName)
        if (fragment !is ReceiptScannerUnavailableFragment) {
            // Unlike the other screens, this transaction uses commitNowAllowingStateLoss, so it
            // runs immediately rather than being scheduled.
            fragment = ReceiptScannerUnavailableFragment.newInstance()
            supportFragmentManager
                    .beginTransaction()
                    .add(R.id.content_frame, fragment, ReceiptScannerUnavailableFragment::class.java.simpleName)
                    .commitNowAllowingStateLoss()
        }
        showFlashLight = false
        invalidateOptionsMenu()
    }

    // CaptureFragment.OnFragmentInteractionListener

    override fun handleDecode(rawResult: Barcode?, barcode: Bitmap?, scaleFactor: Float) {
        // Only the decoded raw value is used, and it may be null; the bitmap and scale factor are
        // ignored.
        launchScanResult(rawResult?.rawValue)
    }

    private fun launchScanResult(barcode: String?) {
        mDrawer?.closeDrawers()
        val branchId = userManager.lastKnownBranchId
        val intent = Intent(this, ScanResultActivity::class.java)
        intent.putExtra("BARCODE", barcode)
        intent.putExtra("source", "receiptScan")
        // BranchId is added only when a last-known branch id exists.
        branchId?.let {
            intent.putExtra("BranchId", it)
        }
        intent.putExtra(TYPE, type)
        startActivity(intent)
    }

    // -----------------------------------------------------------------------------------------------------------------
    // Flash light

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.scanner, menu)
        // Both menu callbacks sync the item, so every invalidateOptionsMenu call reapplies the
        // visibility and the icon from the current flags.
        return super.onCreateOptionsMenu(menu.syncTorchIcon())
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        return super.onPrepareOptionsMenu(menu.syncTorchIcon())
    }

    /**
     * The flash item is looked up null-safely, so a menu without it is left untouched. The same
     * menu is returned so the call can wrap the super call.
     */
    private fun Menu.syncTorchIcon(): Menu {
        val menuItem = this.findItem(R.id.action_flash)
        // Show/hide menu opt.
        if (showFlashLight) {
            menuItem?.isVisible = true
            // Sync icon state
            val flashIcon = if (isTorchOn) R.drawable.ic_flash_on_black_24dp else R.drawable.ic_flash_off_black_24dp
            menuItem?.setIcon(flashIcon)
        } else {
            menuItem?.isVisible = false
        }
        return this
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_flash) {
            // The selection still goes on to the super call, so the base class also sees the flash
            // item.
            toggleTorch()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()

        // Check if captureFragment's been initialized
        captureFragment?.let {
            // Switches the torch off and clears the flag on every pause, so the icon shows off
            // when the screen returns.
            isTorchOn = false
            captureFragment?.openTorch(false)
            invalidateOptionsMenu()
        }
    }

    private fun toggleTorch() {
        // Check if captureFragment's been initialized
        captureFragment?.let {
            // The flag is flipped first, and the fragment and the icon both follow the new value.
            isTorchOn = !isTorchOn
            captureFragment?.openTorch(isTorchOn)
            invalidateOptionsMenu()
        }
    }
    // -----------------------------------------------------------------------------------------------------------------

    override fun showScanLandingScreen() {
        // Called from the onboarding fragment. It adds the capture fragment in price mode into the
        // same container and makes the flash item visible.
        showCaptureFragment()
    }

    override fun onScanBegin() {
        // Not used here
    }

    override fun onScanEnd() {
        // Not used here
    }

    private fun subscribeToEventBus() {
        // Every bus event reaches this lambda, but only ReceiptSavedFinishEvent closes the screen.
        // The disposable is kept in compositeSubscription with the others.
        val compositeDisposable: Disposable = RxEventBus.getInstance().eventBus.subscribe { event ->
            if (event is RxEvents.ReceiptSavedFinishEvent) {
                finish()
            }
        }
        compositeSubscription.add(compositeDisposable)
    }
}
