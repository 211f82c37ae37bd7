/*
 * Shows the result of a scanned barcode by putting one fragment in the content frame, or by
 * showing the not-found or full-screen error state. onCreate reads the barcode and type from the
 * intent. It then either posts a ScanDto to the view model or asks the view model for receipt
 * details. subscribeUi observes the view model's network, scan and receipt LiveData and routes
 * each result through handleResult or handleReceipt to one of the show methods. Saving a receipt
 * needs a logged-in user; otherwise the hint screen is started, and onActivityResult finishes the
 * save.
 */
package nz.co.valvavio.mynlapp.screens.scan

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.activity.viewModels
import com.drateza.middleware.models.request.ScanDto
import com.drateza.middleware.models.response.containers.Bolt
import com.drateza.middleware.models.response.containers.ProductScanResponseContainer
import com.drateza.middleware.models.response.containers.ReceiptContainer
import com.drateza.middleware.models.response.receipt.Receipt
import dagger.hilt.android.AndroidEntryPoint
import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.infrastructure.helpers.ErrorCodes
import nz.co.valvavio.mynlapp.infrastructure.helpers.ErrorsHelper
import com.drateza.coreui.network.Status
import nz.co.valvavio.mynlapp.screens.scan.fragments.CardNotActivatedFragment
import nz.co.valvavio.mynlapp.screens.scan.fragments.GiftCardFragment
import nz.co.valvavio.mynlapp.screens.scan.fragments.GiftCardUnavailableFragment
import nz.co.valvavio.mynlapp.screens.scan.fragments.ReceiptFragment
import nz.co.valvavio.mynlapp.screens.scan.fragments.ReceiptNotFoundFragment
import nz.co.valvavio.mynlapp.screens.scan.fragments.StoreProductFragment
import nz.co.valvavio.mynlapp.screens.scan.fragments.XmasBalanceFragment
import nz.co.valvavio.mynlapp.screens.scan.fragments.XmasCardUnavailableFragment
import com.drateza.middleware.utils.getErrorData
import retrofit2.HttpException
import nz.co.valvavio.mynlapp.shared.WHBaseActivity

@AndroidEntryPoint
class ScanResultActivity : WHBaseActivity() {
    /**
     * viewModels() scopes the ViewModel to this activity, so it and its LiveData outlive
     * configuration changes.
     */
    private val viewModel: ScanViewModel by viewModels()
    private var mBtnSaveReceipt: Button? = null
    private var barcode: String? = null
    /**
     * Decides both the title and whether the product-scan path or the receipt path is used.
     */
    private var type: String? = null
    /**
     * Read from the "source" extra and only passed on to ReceiptFragment.newInstance.
     */
    private var mSource: String? = null

    override val analyticsName: String get() = "Scan Result"

    /**
     * Also the container that every show method below replaces.
     */
    override val rootContainerId: Int get() = R.id.content_frame

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_scan_result)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        findViewById<View>(R.id.scan_again).setOnClickListener {
            finish()
        }

        barcode = intent.getStringExtra("BARCODE")
        type = intent?.getStringExtra("TYPE")

        // A missing or unknown type gets the same title as "price".
        title = when (type) {
            "price" -> "Price Scanner"
            "gift" -> "Gift Card"
            "xmas" -> "Christmas Club"
            "receipt" -> "Store Receipt"
            else -> "Price Scanner"
        }

        // The local copy gives a non-null String that the retry lambdas below can capture.
        val b = barcode
        // With no barcode, no request is made and no observers are bound, so the not-found state
        // is final.
        if (b == null) {
            showBarcodeNotFound()
            return
        }

        mSource = intent?.getStringExtra("source")

        //Define button and its click handler
        mBtnSaveReceipt = findViewById(R.id.btn_save_receipt_top)

        mBtnSaveReceipt
            ?.setOnClickListener {
                // A logged-out user is sent to the hint screen with request code 4097, which
                // onActivityResult checks before it saves.
                if ( !hasUserLogined() ) loginOrRegisterFirst() else saveReceipt()
            }

        //Bind state observer
        subscribeUi(viewModel)

        // Any type other than "receipt", including null, takes the product-scan path, with an
        // optional BranchId as the store id.
        if (type != "receipt") {
            val storeId = intent.getStringExtra("BranchId")
            val dto = ScanDto(b, storeId)

            viewModel.setScanDtoLiveData(dto)

            //setup full screen error button handler
            errorResolveButton?.setOnClickListener {
                // Retrying posts the same dto again, so the observers run once more on the new
                // result.
                viewModel.setScanDtoLiveData(dto)
            }
        } else {
            viewModel.fetchReceiptBarcodeDetail(b)

            //setup full screen error button handler
            errorResolveButton?.setOnClickListener {
                // Retrying repeats the same receipt request for the captured barcode.
                viewModel.fetchReceiptBarcodeDetail(b)
            }
        }
    }

    fun hasUserLogined(): Boolean = appSession.isLoggedIn

    fun loginOrRegisterFirst() = ReceiptRelatedHintsActivity.startReceiptReletedHintsActivity(this, "LoginOrRegister", 4097)

    fun showSaveReceiptButton() { mBtnSaveReceipt?.visibility = View.VISIBLE }

    fun hideSaveReceiptButton() { mBtnSaveReceipt?.visibility = View.GONE }

    private fun subscribeUi(viewModel: ScanViewModel) {
        viewModel.networkStateLiveData.observe(this) {
            // Only LOADING and FAILED change the screen here; content is shown by the result
            // observers.
            when (it?.status) {
                Status.LOADING -> showScreenLoading()
                // The checks run in order: the product-not-found error class, then HTTP 400 for
                // receipts, then anything else. For example, a 400 on a price scan without that
                // error class ends in the full-screen error.
                Status.FAILED -> when {
                    //product not found
                    ErrorsHelper.hasErrorClass(it.throwable?.getErrorData(), ErrorCodes.PRODUCT_NOT_FOUND_ERROR) -> showBarcodeNotFound()
                    //store receipt not found
                    type == "receipt" && it.throwable is HttpException && (it.throwable as HttpException).code() == 400 -> showReceiptNotFound()
                    //any other error
                    else -> {
                        if(type == "receipt")
                            // The failure event is logged only on the receipt path.
                            analyticsHub.logEvent("Scan", "E-Receipt", "Failure")
                        showFullScreenError(it.throwable)
                    }
                }
                else -> Unit
            }
        }

        viewModel.scanStateLiveData.observe(this) {
            // A null state or a null scanResponse counts as not found.
            it?.scanResponse?.let {
                handleResult(it)
            } ?: showBarcodeNotFound()
        }

        //observer for receipt
        viewModel.mReceiptScanResultLiveData.observe(this) {
            // let yields Unit, which is non-null, so the elvis branch runs only when the emission
            // itself is null.
            it?.let {
                handleReceipt(it)
                showScreenContent()
                // The event label is the receipt barcode, or "Failure" when the barcode is null.
                analyticsHub.logEvent("Scan", "E-Receipt", it.receipt.barcode ?: "Failure")
                Unit
            } ?: showReceiptNotFound()
        }
    }

    private fun handleReceipt(receiptContainer: ReceiptContainer) = showReceiptFragment(receiptContainer.receipt)

    private fun handleXmasCard(bolt: Bolt) {
        // errorType 1 means not activated and 0 means unavailable; any other value, including a
        // null giftCardBalance, shows the balance.
        when (bolt.giftCardBalance?.errorType) {
            1 -> showCardNotActivatedFragment("xmas")
            0 -> showXmasCardUnavailable()
            else -> showXmasCardFragment(bolt)
        }
    }

    private fun handleGiftCard(bolt: Bolt) {
        // The same mapping as for Christmas cards, but with "gift" fragments.
        when (bolt.giftCardBalance?.errorType) {
            1 -> showCardNotActivatedFragment("gift")
            0 -> showGiftCardUnavailable()
            else -> showGiftCardFragment(bolt)
        }
    }

    private fun handleStoreProduct(scanResponseContainer: ProductScanResponseContainer) {
        // A found product without a customerFacingDescription is still shown as not found.
        scanResponseContainer.bolt?.customerFacingDescription?.let {
            showStoreProductFragment(scanResponseContainer)
        } ?: showBarcodeNotFound()
    }


    private fun handleResult(scanResponseContainer: ProductScanResponseContainer) {
        // The flag stays false when bolt is null, when found is false or when type is outside
        // 0..2. For example, a found bolt with type 3 ends in showBarcodeNotFound.
        var handled = false
        scanResponseContainer.bolt?.let {
            if (it.found) {
                when (it.type) {
                    0 -> {
                        handleStoreProduct(scanResponseContainer)
                        showScreenContent()
                        handled = true
                    }
                    1 -> {
                        handleGiftCard(it)
                        showScreenContent()
                        handled = true
                    }
                    2 -> {
                        handleXmasCard(it)
                        showScreenContent()
                        handled = true
                    }
                }
            }
        }

        if (!handled) showBarcodeNotFound()
    }


    private fun showXmasCardFragment(bolt: Bolt) {
        // The frame already holds this fragment, so a repeated emission does not replace it.
        if (supportFragmentManager.findFragmentById(R.id.content_frame) is XmasBalanceFragment)
            return

        val fragment = XmasBalanceFragment.newInstance(bolt)

        supportFragmentManager.beginTransaction()
            .replace(R.id.content_frame, fragment, XmasBalanceFragment::class.java.simpleName)
            .commit()
    }

    private fun showReceiptFragment(receipt: Receipt) {
        // Because of this guard, the "Viewed" event is logged only when the fragment is actually
        // replaced.
        if (supportFragmentManager.findFragmentById(R.id.content_frame) is ReceiptFragment)
            return

        receipt.barcode?.also {
            analyticsHub.logEvent("E-Receipts", "Viewed", it)
        }

        val fragment = ReceiptFragment.newInstance(receipt, mSource)

        supportFragmentManager.beginTransaction()
            .replace(R.id.content_frame, fragment, ReceiptFragment::class.java.simpleName)
            .commit()
    }

    private fun showGiftCardFragment(bolt: Bolt) {
        if (supportFragmentManager.findFragmentById(R.id.content_frame) is GiftCardFragment)
            return

        val fragment = GiftCardFragment.newInstance(bolt)

        supportFragmentManager.beginTransaction()
            .replace(R.id.content_frame, fragment, GiftCardFragment::class.java.simpleName)
            .commit()
    }

    private fun showStoreProductFragment(productScanResponseContainer: ProductScanResponseContainer) {
        if (supportFragmentManager.findFragmentById(R.id.content_frame) is StoreProductFragment)
            return

        val fragment = StoreProductFragment.newInstance(productScanResponseContainer)

        supportFragmentManager.beginTransaction()
            .replace(R.id.content_frame, fragment, StoreProductFragment::class.java.simpleName)
            .commit()
    }

    private fun showXmasCardUnavailable() {
        if (supportFragmentManager.findFragmentById(R.id.content_frame) is XmasCardUnavailableFragment)
            return

        val fragment = XmasCardUnavailableFragment.newInstance()

        supportFragmentManager.beginTransaction()
            .replace(R.id.content_frame, fragment, XmasCardUnavailableFragment::class.java.simpleName)
            .commit()
    }

    private fun showGiftCardUnavailable() {
        if (supportFragmentManager.findFragmentById(R.id.content_frame) is GiftCardUnavailableFragment)
            return

        val fragment = GiftCardUnavailableFragment.newInstance()

        supportFragmentManager.beginTransaction()
            .replace(R.id.content_frame, fragment, GiftCardUnavailableFragment::class.java.simpleName)
            .commit()
    }

    /**
     * type is "gift" or "xmas", as passed by the card handlers.
     */
    private fun showCardNotActivatedFragment(type: String) {
        if (supportFragmentManager.findFragmentById(R.id.content_frame) is GiftCardUnavailableFragment)
            return

        val fragment = CardNotActivatedFragment.newInstance(type)

        supportFragmentManager.beginTransaction()
            .replace(R.id.content_frame, fragment, GiftCardUnavailableFragment::class.java.simpleName)
            .commit()
    }

    private fun showBarcodeNotFound() {
        // The barcode may be null here when the intent had no "BARCODE" extra.
        showEmptyScreen()
        findViewById<TextView>(R.id.not_found_barcode).text = barcode
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful return from the 4097 login request triggers this; the button is hidden
        // before the save.
        if (Activity.RESULT_OK == resultCode && 4097 == requestCode) {
            hideSaveReceiptButton()
            saveReceipt()
        }
    }

    private fun saveReceipt() {
        // Does nothing unless the frame holds a ReceiptFragment, which includes the case of an
        // empty frame.
        supportFragmentManager.findFragmentById(R.id.content_frame).let {
            if(it is ReceiptFragment) it.saveReceipt()
        }
    }

    fun goToMyAccount() = openMyAccount()

    private fun showReceiptNotFound() {
        // The failure event is logged on every call, even when the guard below returns early.
        analyticsHub.logEvent("Scan", "E-Receipt", "Failure")
        if (supportFragmentManager.findFragmentById(R.id.content_frame) is ReceiptNotFoundFragment)
            return

        val fragment = ReceiptNotFoundFragment.newInstance()

        supportFragmentManager.beginTransaction()
            .replace(R.id.content_frame, fragment, ReceiptNotFoundFragment::class.java.simpleName)
            .commit()

        // Content is shown as soon as the transaction is queued; commit() applies it
        // asynchronously.
        showScreenContent()
    }

    companion object {}
}
