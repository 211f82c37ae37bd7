/*
 * Runs the payment step of checkout by loading a hosted payment page in a WebView and turning its
 * outcome into an activity result for the caller. onCreate first looks up the views, attaches the
 * observers and fills PaymentViewModel from saved state or the launch intent. It then calls
 * startPayment, and the view model drives the screen through LiveData: the URL to load, the
 * waiting dialog, out-of-stock errors, the final result and a timeout. PaymentWebViewClient
 * catches redirects to the success and failure URLs and passes page and error events back to the
 * view model. On success, purchase analytics go to several trackers before the activity finishes.
 */
package nz.co.valvavio.mynlapp.screens.checkout

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Switch
import androidx.activity.viewModels
import androidx.core.app.NavUtils
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.groupby.tracker.OrderBeacon
import com.groupby.tracker.model.Experiments
import com.salesforce.marketingcloud.analytics.PiOrder
import com.drateza.analytics.groupBy.toGbTrackerMetadata
import com.drateza.middleware.ErrorCodes
import com.drateza.middleware.extensions.getGroupByMetaData
import com.drateza.middleware.models.domain.CartInfo
import com.drateza.middleware.models.domain.ErrorData
import com.drateza.middleware.models.request.PaymentStatus
import com.synovo.common.extensions.lower
import com.synovo.common.utils.DATE_FORMAT_YEAR_MONTH_DATE_HOUR_MIN_SEC
import com.synovo.common.utils.getFormattedDateForMillisecondTimeStamp
import dagger.hilt.android.AndroidEntryPoint
import java.io.Serializable
import java.net.URLDecoder
import javax.inject.Inject
import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.analytics.toFirebaseAnalyticsPurchaseBundle
import nz.co.valvavio.mynlapp.dialogs.WaitingDialog
import nz.co.valvavio.mynlapp.extensions.discount
import nz.co.valvavio.mynlapp.extensions.toAdobeAnalyticsCommerceXdm
import nz.co.valvavio.mynlapp.extensions.toAdobeAnalyticsProductXdm
import nz.co.valvavio.mynlapp.extensions.toGbTrackerOrderEvent
import nz.co.valvavio.mynlapp.extensions.toSalesForcePiCart
import nz.co.valvavio.mynlapp.infrastructure.widgets.ErrorWidget
import nz.co.valvavio.mynlapp.managers.AppReviewManager
import nz.co.valvavio.mynlapp.managers.CheckoutStateManager
import nz.co.valvavio.mynlapp.payment.PaymentMethod
import nz.co.valvavio.mynlapp.screens.cart.CartActivity
import nz.co.valvavio.mynlapp.shared.OnErrorsListener
import timber.log.Timber

/**
 * Also serves as the OnErrorsListener for this screen. Errors it receives go either to the error
 * widget or to a blocking empty-cart dialog.
 */
@AndroidEntryPoint
class PaymentsActivity : Hilt_PaymentsActivity(), OnErrorsListener {

    /**
     * Scoped to this activity by viewModels(). onCreate still copies the payment fields into it
     * from the saved state or the intent.
     */
    private val paymentViewModel: PaymentViewModel by viewModels()

    @Inject
    lateinit var checkoutStateManager: CheckoutStateManager

    @Inject
    lateinit var appReviewManager: AppReviewManager

    /**
     * Set in wireControls. The payment URL observer writes to this field, so wireControls must run
     * before any observer fires.
     */
    private lateinit var webView: WebView
    private lateinit var saveCardSwitchContainer: View
    private lateinit var saveCardSwitch: Switch
    /**
     * Assigned in setupErrorWidget and used by onErrors to show errors that are not about an empty
     * cart.
     */
    private lateinit var errorWidget: ErrorWidget

    override val analyticsName: String
        get() = "DPS Hosted Payment"
    /**
     * Sent to Firebase as the screen name in onResume; the value below goes in that call's bundle
     * as pageType.
     */
    private val analyticsScreenName: String = "payment"
    private val pageType: String = "payment"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_payments)
        setupActionBar()
        setupErrorWidget()
        wireControls()
        subscribeViewModel()

        // The saved payment method acts as the marker for restored state. onSaveInstanceState
        // writes that key only when the method is non-null, so a bundle without it falls back to
        // reading the intent.
        if (savedInstanceState?.getSerializable("EXTRA_PAYMENT_METHOD") != null) {
            paymentViewModel.paymentMethod =
                savedInstanceState.getSerializable("EXTRA_PAYMENT_METHOD") as? PaymentMethod
            paymentViewModel.paymentInstrumentId =
                savedInstanceState.getString("EXTRA_PAYMENT_INSTRUMENT_ID")
            paymentViewModel.gaPaymentOption =
                savedInstanceState.getString("GA_PAYMENT_OPTION")
            paymentViewModel.gaPaymentType =
                savedInstanceState.getString("GA_PAYMENT_TYPE")
            // A missing key reads as false, both here and in the intent branch below.
            paymentViewModel.smsNotificationOptIn =
                savedInstanceState.getBoolean(
                    "EXTRA_PAYMENT_SMS_NOTIFICATION_OPT_IN", false
                )
        } else if (intent != null) {
            paymentViewModel.paymentMethod =
                intent.getSerializableExtra("EXTRA_PAYMENT_METHOD") as? PaymentMethod
            paymentViewModel.paymentInstrumentId =
                intent.getStringExtra("EXTRA_PAYMENT_INSTRUMENT_ID")
            paymentViewModel.gaPaymentOption =
                intent.getStringExtra("GA_PAYMENT_OPTION")
            paymentViewModel.gaPaymentType =
                intent.getStringExtra("GA_PAYMENT_TYPE")
            paymentViewModel.smsNotificationOptIn =
                intent.getBooleanExtra(
                    "EXTRA_PAYMENT_SMS_NOTIFICATION_OPT_IN", false
                )
        }

        // Stays false when the view model has no cart, so a missing cart never counts as a full
        // gift-card payment.
        val cartInfo = paymentViewModel.cartInfo
        // cater for cart being null
        val isFullGiftCardPayment = if (cartInfo != null && cartInfo.isFullGiftCardPayment()) {
            true
        } else {
            false
        }

        // payment info none, close and finish with error
        if ((paymentViewModel.cartInfo == null) or
            (!isFullGiftCardPayment && (paymentViewModel.paymentMethod == null) && paymentViewModel.paymentInstrumentId == null)
        ) {
            setResult(1001)
            finish()
            return
        }

        // Replaces the activity title for PartPay. setupActionBar may already have set an
        // action-bar title for full gift-card payments.
        if (paymentViewModel.paymentMethod == PaymentMethod.PartPay) {
            title = getString(R.string.zip_payment)
        }

        // should display save card switch by default
        if ((!appSession.isLoggedIn) or isFullGiftCardPayment) {
            saveCardSwitchContainer.visibility = View.GONE
            saveCardSwitch.isChecked = false
            paymentViewModel.setSaveCardSwitchVisible(false)
        } else {
            if (paymentViewModel.paymentInstrumentId.isNullOrEmpty() &&
                (paymentViewModel.paymentMethod == PaymentMethod.CreditCard ||
                        paymentViewModel.paymentMethod == PaymentMethod.WarehouseMoney)
            ) {
                saveCardSwitchContainer.visibility = View.VISIBLE
                saveCardSwitch.isChecked = true
                paymentViewModel.setSaveCardSwitchVisible(true)
            } else {
                saveCardSwitchContainer.visibility = View.GONE
                saveCardSwitch.isChecked = false
                paymentViewModel.setSaveCardSwitchVisible(false)
            }
        }

        // Runs last, so the method, instrument id, analytics fields and save-card state are all
        // set before the payment begins.
        paymentViewModel.startPayment()
    }

    private fun wireControls() {
        saveCardSwitchContainer = findViewById(R.id.save_card_switch_container)

        // Each user toggle, and each programmatic change to isChecked, is forwarded to the view
        // model.
        saveCardSwitch = findViewById<Switch>(R.id.save_card_switch).apply {
            setOnCheckedChangeListener { _, isChecked ->
                paymentViewModel.setSaveCardSwitchChecked(isChecked)
            }
        }

        webView = findViewById<WebView>(R.id.hosted_payment_webview).apply {
            isVerticalScrollBarEnabled = false
            isHorizontalScrollBarEnabled = false
            // JavaScript is enabled so the hosted payment page can run in the WebView.
            settings.javaScriptEnabled = true
            webViewClient = PaymentWebViewClient()
        }
    }

    /**
     * All observers are tied to this activity's lifecycle, so LiveData delivers to them only while
     * the activity is started.
     */
    private fun subscribeViewModel() {
        // A null URL is ignored, so the page already loaded stays in place.
        paymentViewModel.paymentUrlLiveData.observe(this) { url ->
            url?.let { webView.loadUrl(url) }
        }
        // A null value hides the dialog just as false does.
        paymentViewModel.showWaitingLiveData.observe(this) { showWaiting ->
            if (showWaiting == true) showWaiting() else hideWaiting()
        }
        paymentViewModel.paymentErrorOutOfStockLiveData.observe(this) { errorData ->
            errorOutOfStock(errorData)
        }
        paymentViewModel.paymentResultLiveData.observe(this) { paymentResult ->
            setPaymentResult(paymentResult)
        }
        // The emitted value is not used; any emission ends the screen with result 1009.
        paymentViewModel.paymentTimeoutReachedLiveData.observe(this) {
            paymentThresholdReached()
        }
    }

    /**
     * The fields are written before super. Null fields are skipped, so their keys are missing and
     * onCreate reads them back as null, or false for the SMS opt-in.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        paymentViewModel.paymentMethod?.let { outState.putSerializable("EXTRA_PAYMENT_METHOD", it) }
        paymentViewModel.paymentInstrumentId?.let {
            outState.putString(
                "EXTRA_PAYMENT_INSTRUMENT_ID",
                it
            )
        }
        paymentViewModel.gaPaymentOption?.let {
            outState.putString(
                "GA_PAYMENT_OPTION",
                it
            )
        }
        paymentViewModel.gaPaymentType?.let {
            outState.putString(
                "GA_PAYMENT_TYPE",
                it
            )
        }
        paymentViewModel.smsNotificationOptIn?.let {
            outState.putBoolean(
                "EXTRA_PAYMENT_SMS_NOTIFICATION_OPT_IN",
                it
            )
        }
        super.onSaveInstanceState(outState)
    }

    /**
     * Inner class, so each callback reaches the activity's paymentViewModel directly.
     */
    private inner class PaymentWebViewClient : WebViewClient() {

        /**
         * Older overload. Its errors are reported to the view model as unrecoverable, with the
         * code, description and failing URL.
         */
        override fun onReceivedError(
            view: WebView,
            errorCode: Int,
            description: String?,
            failingUrl: String?
        ) {
            paymentViewModel.webViewUnrecoverableError(errorCode, description, failingUrl)
        }

        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?
        ) {
            // Where the request is for the main frame, the platform's default super implementation
            // passes it on to the older overload above. Such errors therefore reach both
            // webViewUnrecoverableError and webViewError.
            super.onReceivedError(view, request, error)
            paymentViewModel.webViewError(request, error)
        }

        override fun onReceivedHttpError(
            view: WebView?,
            request: WebResourceRequest?,
            errorResponse: WebResourceResponse?
        ) {
            super.onReceivedHttpError(view, request, errorResponse)
            paymentViewModel.webViewHttpError(request, errorResponse)
        }

        /**
         * The URL is lower-cased before it is percent-decoded, so an encoded redirect also
         * matches. Matching uses contains, so the marker can appear anywhere in the URL, such as
         * inside a query parameter. If both markers appear, success wins because it is checked
         * first. Returning true stops the WebView from loading the redirect.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            Timber.d("Browser url : $url")
            val decodedUrl = URLDecoder.decode(url.lower(), "UTF-8")
            if (decodedUrl.contains("https://android.retailer.example/success") || decodedUrl.contains(
                    "https://android.retailer.example/failure"
                )
            ) {
                val status =
                    if (decodedUrl.contains("https://android.retailer.example/success")) {
                        PaymentStatus.SUCCESS
                    } else {
                        PaymentStatus.FAIL
                    }
                // The status is handed over before logPaymentOption is called, so the option is
                // logged after the result is known.
                paymentViewModel.processPaymentStatus(status)
                paymentViewModel.logPaymentOption()
                return true
            } else {
                // Returning false lets the WebView load every other URL as usual.
                return false
            }
        }

        /**
         * Each page start tells the view model a load is under way.
         */
        override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            paymentViewModel.webViewLoading()
        }

        /**
         * The WebView is shown only once a page has finished loading. The loaded notice is sent
         * before the payment-progress check.
         */
        override fun onPageFinished(view: WebView, url: String?) {
            view.visibility = View.VISIBLE
            paymentViewModel.webViewLoaded()
            paymentViewModel.checkLogPaymentProgress()
            super.onPageFinished(view, url)
        }
    }

    override fun onResume() {
        super.onResume()
        // Tells the view model the screen is in the foreground again, then records the Firebase
        // screen view with its pageType.
        paymentViewModel.paymentViewResumed()
        analytics.firebaseTracker().trackFirebaseScreen(
            analyticsScreenName,
            this,
            Bundle().apply { putString("pageType", pageType) })
    }

    override fun onPause() {
        super.onPause()
        // Paired with paymentViewResumed in onResume.
        paymentViewModel.paymentViewPaused()
    }

    private fun setupErrorWidget() {
        errorWidget = findViewById(R.id.error_widget)
    }

    /**
     * Runs before the payment fields are read. It depends only on cartInfo, which the view model
     * already holds.
     */
    private fun setupActionBar() {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setIcon(null)

        // Set title
        paymentViewModel.cartInfo?.let { cartInfo ->
            if (cartInfo.isFullGiftCardPayment()) {
                // A payment made entirely by gift card needs no hosted form, so the title
                // announces the order being placed.
                supportActionBar?.setTitle(getString(R.string.placing_order))
            }
        }
    }

    override fun onErrors(error: ErrorData) {
        // Forces the handling onto the UI thread, so this listener can be called from any thread.
        runOnUiThread {
            // Empty-cart codes take priority over every other error and replace the widget with a
            // blocking dialog.
            if (error.hasAnyErrorsCodes(ErrorCodes.CART_EMPTY_ERROR_CODES)) {
                onCartIsEmpty()
            } else {
                errorWidget.setErrors(error)
            }
        }
    }

    /**
     * The dialog cannot be dismissed except through OK. That button finishes without calling
     * setResult, so the caller receives whatever result was already set, or RESULT_CANCELED if
     * none was.
     */
    private fun onCartIsEmpty() {
        MaterialAlertDialogBuilder(this).setMessage(R.string.oops_no_cart).setCancelable(false)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                finish()
            }.show()
    }

    private fun fetchHashedEmailForWeldeVexIdentifyGuestUser() {
        // Only guest orders that have a cart email ask the view model for a hashed email.
        // Logged-in users are skipped.
        if (!appSession.isLoggedIn) {
            paymentViewModel.cartInfo?.email?.let { guestEmail ->
                paymentViewModel.fetchHashedEmail(
                    guestEmail
                )
            }
        }
    }

    private fun setPaymentResult(paymentResult: PaymentResult) {
        Timber.d("setPaymentResult : " + paymentResult.result)
        // Result codes are 991 success, 992 cancelled, 990 failed and 993 timeout. Any other value
        // is ignored and the screen stays open. Each handled case sets its own activity result and
        // finishes.
        when (paymentResult.result) {
            // success
            991 -> {
                appReviewManager.flagPurchaseSuccessful()
                fetchHashedEmailForWeldeVexIdentifyGuestUser()
                // The shared cart is cleared before tracking runs. The tracking reads
                // paymentResult.cartInfo instead, so clearing does not affect it.
                cartManager.cartInfo = null

                // Salesforce, Firebase, Adobe and GroupBy tracking run only when both the cart and
                // the transaction id are present.
                paymentResult.cartInfo?.let { cartInfo ->
                    paymentResult.transactionId?.let { orderId ->
                        // salesforce tracking
                        trackSalesForceConversionAnalytics(cartInfo, orderId)
                        val firebaseEventBundle = cartInfo.toFirebaseAnalyticsPurchaseBundle(
                            orderId,
                            browseRepository.cachedAllCategories
                        )
                        analytics.firebaseTracker()
                            .trackEvent("ecommerce_purchase", firebaseEventBundle)
                        // The same bundle is sent under two event names.
                        analytics.firebaseTracker()
                            .trackEvent("purchase", firebaseEventBundle)

                        // adobe tracking
                        trackPurchaseEventAdobe(cartInfo, orderId)

                        // groupby tracking
                        if (configManager.isGroupByEnabled()) {
                            trackGroupByOrderEvent(cartInfo)
                        }
                    }
                }
                // dynamic yield analytics
                paymentResult.cartInfo?.let { cartInfo ->
                    weldeVexManager.firePurchaseEvent(cartInfo)
                }
                // track shipmate purchases status
                val isShipmateOrder = paymentResult.cartInfo?.shipMate ?: false
                val shipmateLabel = if (isShipmateOrder) "Yes" else "No"
                analytics.googleTracker().trackGAEvent(
                    "Checkout",
                    "Shipmate Order",
                    shipmateLabel,
                    0L
                )
                userManager.saveIsShipmateUser(isShipmateOrder)

                // Tells the caller to show the thank-you screen. The order id extra may be null.
                setResult(
                    1012,
                    Intent("ACTION_SHOW_THANK_YOU").apply {
                        putExtra("EXTRA_ORDER_ID", paymentResult.transactionId)
                    })
                finish()
            }
            // cancelled
            992 -> {
                // The log entry has only an end time; the start time and response code are dashes.
                val timeStamp = getFormattedDateForMillisecondTimeStamp(
                    System.currentTimeMillis(),
                    DATE_FORMAT_YEAR_MONTH_DATE_HOUR_MIN_SEC
                )
                logManager.logEvent(
                    "Request Start Time: -\n" +
                            "Request End Time: $timeStamp\n" +
                            "RequestUrl: Payment Webview\n" +
                            "Response Code: -\n" +
                            "Response Body: CANCELLED"
                )
                setResult(1008)
                finish()
            }
            // failed
            990 -> {
                val timeStamp = getFormattedDateForMillisecondTimeStamp(
                    System.currentTimeMillis(),
                    DATE_FORMAT_YEAR_MONTH_DATE_HOUR_MIN_SEC
                )
                logManager.logEvent(
                    "Request Start Time: -\n" +
                            "Request End Time: $timeStamp\n" +
                            "RequestUrl: Payment Webview\n" +
                            "Response Code: -\n" +
                            "Response Body: Payment Failed"
                )
                // Null or empty message, title and action are left out so the caller can fall back
                // to its own text. The error type is always included.
                val intent = Intent().apply {
                    paymentResult.message?.let { msg ->
                        if (msg.isNotEmpty()) {
                            putExtra("EXTRA_MSG", msg)
                        }
                    }
                    paymentResult.errorTitle?.let { errorTitle ->
                        if (errorTitle.isNotEmpty()) {
                            putExtra("EXTRA_TITLE", errorTitle)
                        }
                    }
                    paymentResult.action?.let { action ->
                        if (action.isNotEmpty()) {
                            putExtra("EXTRA_ACTION", action)
                        }
                    }
                    putExtra(
                        "EXTRA_PAYMENT_ERROR_TYPE",
                        paymentResult.paymentErrorType
                    )
                }
                setResult(1007, intent)
                finish()
            }
            // hit time out
            993 -> {
                // A timeout reported through the result uses 1011, while paymentThresholdReached
                // uses 1009.
                setResult(1011)
                finish()
            }
        }
    }

    private fun trackGroupByOrderEvent(cartInfo: CartInfo) {
        // The version string is passed to getGroupByMetaData as given.
        val metadata = getGroupByMetaData("5.0.1")
        // The collection is null when no GroupBy config is available.
        val mcGbTrackerOrder =
            cartInfo.toGbTrackerOrderEvent(configManager.getGroupByConfig()?.collection)
        OrderBeacon().apply {
            event = mcGbTrackerOrder
            this.metadata = metadata.toGbTrackerMetadata()
            // Always a single experiment entry. Its id and variant are null when no experiment is
            // configured.
            this.experiments = arrayListOf(
                Experiments(
                    configManager.getGroupByExperiment()?.experimentId,
                    configManager.getGroupByExperiment()?.experimentVariant
                )
            )
            // Sent inside apply, after the event, metadata and experiments are all set on the
            // beacon.
            analytics.gbTracker().orderEvent(this)
        }
    }

    private fun trackPurchaseEventAdobe(
        cartInfo: CartInfo,
        orderId: String
    ) {
        val products = cartInfo.toAdobeAnalyticsProductXdm(browseRepository.cachedAllCategories)
        // The second argument flags a guest purchase: true when the user is not logged in.
        val data = cartInfo.toAdobeAnalyticsCommerceXdm(orderId, !appSession.isLoggedIn)
        analytics.adobeTracker()
            .trackEvent("commerce.purchases", data, products.toMutableList<Any?>())
    }

    private fun trackSalesForceConversionAnalytics(
        cartInfo: CartInfo,
        orderId: String
    ) {
        // The order carries the cart lines, order id, total delivery cost and cart discount.
        analytics.salesforceTracker().trackConversion(
            PiOrder(
                cartInfo.toSalesForcePiCart(), orderId, cartInfo.getTotalDeliveryCost(),
                cartInfo.discount
            )
        )
    }

    private fun errorOutOfStock(error: ErrorData?) {
        // Error data is attached only when present. The action asks CartActivity to show the
        // out-of-stock state.
        val upIntent = Intent(this, CartActivity::class.java).apply {
            if (error != null) putExtra("EXTRA_ERROR_DATA",
                error as Serializable
            )
            action = "ACTION_SHOW_OUT_OF_STOCK"
        }
        // NavUtils.navigateUpTo finishes this activity as it returns to CartActivity. No activity
        // result is set on this path.
        NavUtils.navigateUpTo(this, upIntent)
    }


    /**
     * Public, and also called by the timeout observer. It ends the screen with result 1009.
     */
    fun paymentThresholdReached() {
        setResult(1009)
        finish()
    }

    private fun showWaiting() {
        // The dialog is found by its class-name tag, so repeated calls do not stack waiting
        // dialogs.
        val fragment =
            supportFragmentManager.findFragmentByTag(WaitingDialog::class.java.simpleName) as? DialogFragment
        if (fragment == null) {
            val dialogFragment = WaitingDialog.newInstanceNotCancelable()
            dialogFragment.show(supportFragmentManager, WaitingDialog::class.java.simpleName)
        } else if (!fragment.isVisible && !fragment.isAdded) {
            fragment.show(supportFragmentManager, WaitingDialog::class.java.simpleName)
        }
    }

    private fun hideWaiting() {
        try {
            // Every DialogFragment is dismissed, not just the waiting dialog. Dismissing while
            // allowing state loss lets this run even after the activity state is saved. Any
            // exception is caught and ignored.
            supportFragmentManager.fragments.forEach { fragment ->
                if (fragment is DialogFragment) {
                    fragment.dismissAllowingStateLoss()
                }
            }
        } catch (ex: Exception) {
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // Up navigation behaves like back and finishes with 1008. The return leaves the
                // function directly.
                onBackPressed()
                return true
            }

            R.id.action_close -> {
                hideKeyboard()
                analytics.googleTracker().trackGAEvent(
                    "Checkout",
                    "Exit Checkout",
                    if (appSession.isLoggedIn) "Sign In" else "Guest",
                    0L
                )

                // When orderState is 1 the exit counts as a cancellation (1008). Otherwise the
                // user's cart is refreshed in the background and the caller gets 1000.
                if (checkoutStateManager.orderState == 1) {
                    setResult(1008)
                } else {
                    checkoutStateManager.fetchUserCartSilently()
                    setResult(1000)
                }
                finish()
                // This call's value becomes the branch result, so it is the value the method
                // returns.
                super.onOptionsItemSelected(item)
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Always returns true, so the inflated checkout menu is shown.
        menuInflater.inflate(R.menu.checkout, menu)
        return true
    }

    /**
     * super is not called, so back always finishes with 1008, the same code as a cancelled
     * payment.
     */
    override fun onBackPressed() {
        setResult(1008)
        finish()
    }

}
