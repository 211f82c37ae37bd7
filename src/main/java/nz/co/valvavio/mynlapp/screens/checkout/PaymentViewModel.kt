/*
 * Runs the payment step of checkout: it starts the payment with the backend, hands the returned
 * payment URL to the web view, and turns the outcome into a PaymentResult for the screen.
 * startPayment picks the gift-card finalise call or the hosted-payment initiate call, and stores
 * the returned PaymentsUrls. The web view then reports progress and errors back through the
 * webView* methods, and the payment outcome is passed to processPaymentStatus.
 * processPaymentStatus re-fetches the cart, records state in CheckoutStateManager and fires
 * analytics. paymentViewResumed and paymentViewPaused drive a fifteen-minute page timer measured
 * from lastLoadedTimeStamp, which startPayment resets.
 */
package nz.co.valvavio.mynlapp.screens.checkout

import android.app.Application
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.drateza.analytics.Analytics
import com.drateza.coreui.analytics.FirebaseAppErrorBuilder
import com.drateza.coreui.utils.ResourceProvider
import com.drateza.middleware.ErrorCodes
import com.drateza.middleware.models.domain.CartInfo
import com.drateza.middleware.models.domain.ErrorData
import com.drateza.middleware.models.domain.PaymentsUrls
import com.drateza.middleware.models.request.InitiatePaymentDto
import com.drateza.middleware.models.request.InitiatePaymentLineItem
import com.drateza.middleware.models.request.PaymentStatus
import com.drateza.middleware.services.WarehouseTokenizeService
import com.drateza.middleware.session.AppSession
import com.drateza.middleware.utils.getErrorData
import com.synovo.common.extensions.lower
import com.synovo.common.logging.LogManager
import com.synovo.common.rx.SchedulerProvider
import com.synovo.common.utils.DATE_FORMAT_YEAR_MONTH_DATE_HOUR_MIN_SEC
import com.synovo.common.utils.getFormattedDateForMillisecondTimeStamp
import io.reactivex.disposables.CompositeDisposable
import java.net.HttpURLConnection
import java.net.URLEncoder
import nz.co.valvavio.mynlapp.ConfigManager
import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.analytics.toAppsFlyerAnalyticsPurchaseMap
import nz.co.valvavio.mynlapp.analytics.toFirebaseAnalyticsCheckoutProgressBundle
import nz.co.valvavio.mynlapp.infrastructure.analytics.AnalyticsHub
import nz.co.valvavio.mynlapp.infrastructure.helpers.ErrorsHelper
import nz.co.valvavio.mynlapp.infrastructure.managers.WeldeVexManager
import nz.co.valvavio.mynlapp.managers.CheckoutStateManager
import nz.co.valvavio.mynlapp.payment.PaymentMethod
import nz.co.valvavio.mynlapp.repository.BrowseRepository
import nz.co.valvavio.mynlapp.repository.UserRepository
import nz.co.valvavio.mynlapp.screens.cart.models.ClickAndCollectDeliveryType
import nz.co.valvavio.mynlapp.shared.CartManager
import com.drateza.coreui.viewmodel.SingleLiveEvent
import org.threeten.bp.LocalTime
import org.threeten.bp.format.DateTimeFormatter
import timber.log.Timber

/**
 * All collaborators come in through the constructor, and Rx work is subscribed on the io scheduler
 * and observed on the ui scheduler, so every LiveData write below happens on the UI thread.
 */
class PaymentViewModel constructor(
    private val application: Application,
    private val userRepository: UserRepository,
    private val schedulerProvider: SchedulerProvider,
    private val cartManager: CartManager,
    private val checkoutStateManager: CheckoutStateManager,
    private val configManager: ConfigManager,
    private val weldeVexManager: WeldeVexManager,
    private val warehouseTokenizeService: WarehouseTokenizeService,
    private val analytics: Analytics,
    private val browseRepository: BrowseRepository,
    private val analyticsHub: AnalyticsHub,
    private val resourceProvider: ResourceProvider,
    private val logManager: LogManager,
    private val appSession: AppSession
) : ViewModel() {

    /**
     * Read from cartManager once, when the ViewModel is built; if the manager later swaps in a new
     * CartInfo object this property still points at the old one, while getInitiatePaymentDto reads
     * cartManager.cartInfo afresh.
     */
    val cartInfo = cartManager.cartInfo

    /**
     * Parses the configured click-and-collect cutoff, such as "14:00", as a 24-hour time of day.
     */
    private val sourceTimeFormatter = DateTimeFormatter.ofPattern("HH:mm")

    /**
     * Single-event streams carry one-off outcomes (URL, out-of-stock, result, timeout), while the
     * waiting flag below is a plain MutableLiveData so the latest spinner state stays available to
     * new observers.
     */
    private val _paymentUrlLiveData = SingleLiveEvent<String>()
    val paymentUrlLiveData: LiveData<String> = _paymentUrlLiveData

    private val _showWaitingLiveData = MutableLiveData<Boolean>()
    val showWaitingLiveData: LiveData<Boolean> = _showWaitingLiveData

    private val _paymentErrorOutOfStockLiveData = SingleLiveEvent<ErrorData>()
    val paymentErrorOutOfStockLiveData: LiveData<ErrorData> = _paymentErrorOutOfStockLiveData

    /**
     * Written by isValidTimeLimit, the web view error handlers, startPayment's error path and
     * firePaymentsCallBack.
     */
    internal val _paymentResultLiveData = SingleLiveEvent<PaymentResult>()
    val paymentResultLiveData: LiveData<PaymentResult> = _paymentResultLiveData

    private val _paymentTimeoutReachedLiveData = SingleLiveEvent<Unit>()
    val paymentTimeoutReachedLiveData: LiveData<Unit> = _paymentTimeoutReachedLiveData

    /**
     * Chooses the ecommerce type in startPayment when no saved instrument is used.
     */
    var paymentMethod: PaymentMethod? = null

    /**
     * When not null or empty, startPayment sends it instead of a card type, and the save-card
     * logic treats the payment as using an existing card.
     */
    var paymentInstrumentId: String? = null
    /**
     * Gates only the "Save Card" analytics event; saveCardSwitchChecked decides whether the card
     * is actually saved.
     */
    private var saveCardSwitchVisible = false

    /**
     * Makes checkLogPaymentProgress log at most once for the life of this ViewModel.
     */
    private var isPaymentsFirebaseEventLogged = false
    /**
     * Zero means "not started"; the first isValidTimeLimit call stamps the current time and starts
     * the fifteen-minute window from there.
     */
    private var lastLoadedTimeStamp: Long = 0

    /**
     * Kept from the last successful startPayment so later results and analytics can use its
     * orderId.
     */
    private var paymentUrls: PaymentsUrls? = null
    private var saveCardSwitchChecked = false
    var gaPaymentOption: String? = null
    var gaPaymentType: String? = null
    private var countDownTimer: CountDownTimer? = null
    var smsNotificationOptIn: Boolean? = false

    /**
     * Holds every Rx subscription made here so they can all be dropped together when the ViewModel
     * is cleared.
     */
    private val disposables = CompositeDisposable()

    fun setSaveCardSwitchVisible(saveCardSwitchVisible: Boolean) {
        this.saveCardSwitchVisible = saveCardSwitchVisible
    }

    fun setSaveCardSwitchChecked(saveCardSwitchChecked: Boolean) {
        this.saveCardSwitchChecked = saveCardSwitchChecked
    }

    override fun onCleared() {
        super.onCleared()
        // Dropping the subscriptions stops pending backend calls from writing LiveData after the
        // screen has gone.
        disposables.clear()
    }

    /**
     * Returns false once more than FIFTEEN_MINUTES have passed since the window started, emitting
     * an empty payment result so the screen can react.
     */
    private fun isValidTimeLimit(): Boolean {
        val currentTime = System.currentTimeMillis()

        if (lastLoadedTimeStamp == 0L) {
            lastLoadedTimeStamp = currentTime
            return true
        }

        // Example: started at 10:00:00, resumed at 10:16:00 gives 960000 ms, which exceeds 900000,
        // so the page is treated as expired.
        return if ((currentTime - lastLoadedTimeStamp) > FIFTEEN_MINUTES) {
            _paymentResultLiveData.call()
            false
        } else {
            true
        }
    }

    /**
     * Builds the per-line fulfilment details sent with the payment, only when same-day click and
     * collect is enabled and the cart has a click-and-collect shipment; otherwise the list is
     * empty.
     */
    private fun getInitiatePaymentDto(): InitiatePaymentDto {

        val hasClickAndCollect = cartManager.cartInfo?.hasClickAndCollect()

        if (configManager.isSameDayClickAndCollectEnabled() && hasClickAndCollect == true) {

            // Get the fulfillment promise
            val fulfillmentDetails: MutableList<InitiatePaymentLineItem> = arrayListOf()

            // A cart item is skipped, adding no line, when no availability entry matches its
            // productId or when that entry has no branch matching the first click-and-collect
            // shipment's branch.
            cartManager.cartInfo?.cartItems?.forEach { cartItem ->
                checkoutStateManager.getProductShipmentAvailabilityContainer()?.products?.find {
                    it.productId == cartItem.productId
                }?.let { productShipmentInfo ->
                    productShipmentInfo.branches?.find {
                        it.branchId == cartManager.cartInfo?.getFirstClickAndCollectShipment()?.branchId
                    }?.let { branch ->
                        val clickAndCollectType = if (branch.hasSufficientStock == true) {
                            if (isTimeBeforeSameDayClickAndCollectCutoff()) {
                                ClickAndCollectDeliveryType.TODAY
                            } else {
                                ClickAndCollectDeliveryType.TOMORROW
                            }
                        } else {
                            ClickAndCollectDeliveryType.OTHER
                        }
                        val code = clickAndCollectType.toFulfillmentPromiseCode()
                        val scenarios = productShipmentInfo.clickAndCollectInfo?.scenarios
                        // TODAY and TOMORROW take the promise text from the first scenario ordered
                        // before or after the cutoff, or "" if none matches; OTHER builds a range
                        // from the out-of-store-stock scenario.
                        val fulfillmentPromise = when(clickAndCollectType) {
                            ClickAndCollectDeliveryType.TODAY -> {
                                scenarios?.find { scenario ->
                                    scenario.orderedBeforeCutOffTime == true
                                }?.deliveryPromise ?: ""
                            }
                            ClickAndCollectDeliveryType.TOMORROW -> {
                                scenarios?.find { scenario ->
                                    scenario.orderedBeforeCutOffTime == false
                                }?.deliveryPromise ?: ""
                            }
                            ClickAndCollectDeliveryType.OTHER -> {
                                val stockStatus = scenarios?.find { scenario ->
                                    scenario.hasStoreStock == false
                                }

                                // Example: minDays 2 and maxDays 5 give "2-5 business days"; with
                                // no matching scenario both default and the text is "0-0 business
                                // days".
                                val min = stockStatus?.minDays ?: 0
                                val max = stockStatus?.maxDays ?: 0

                                "$min-$max business days"
                            }
                        }
                        // A null cartItemId is sent as an empty string rather than dropping the
                        // line.
                        fulfillmentDetails.add(
                            InitiatePaymentLineItem(
                                cartItem.cartItemId ?: "",
                                code,
                                fulfillmentPromise
                            )
                        )
                    }
                }
            }

            return InitiatePaymentDto(fulfillmentDetails)
        } else {
            return InitiatePaymentDto(lines = arrayListOf())
        }
    }

    /**
     * Starts a new payment attempt; the result arrives asynchronously as either a URL to load, an
     * immediate success, an out-of-stock event or an error PaymentResult.
     */
    fun startPayment() {
        // Resetting the stamp makes the next paymentViewResumed begin a fresh fifteen-minute
        // window for this attempt.
        lastLoadedTimeStamp = 0L
        _showWaitingLiveData.value = true
        checkoutStateManager.setStatePaymentInitialized()

        // A cart paid entirely by gift card is finalised directly; every other cart initiates a
        // hosted payment that returns a page URL.
        val paymentObservable = if (cartInfo?.isFullGiftCardPayment() == true) {
            warehouseTokenizeService.finaliseOrder(smsNotificationOptIn, getInitiatePaymentDto())
        } else {

            // Success and failure return URLs are URL-encoded so they can travel as query values;
            // the web view is expected to detect navigation to them.
            val baseUrl = "https://android.retailer.example"
            val req = URLEncoder.encode("$baseUrl/success", "UTF-8")
            val cancel = URLEncoder.encode("$baseUrl/failure", "UTF-8")

            // A saved instrument takes precedence: when present the ecommerce type is sent as
            // null, otherwise the instrument id is.
            val hasInstrument = paymentInstrumentId.isNullOrEmpty().not()

            val zip = configManager.getPaymentType()?.zip
            val warehouseMoney = configManager.getPaymentType()?.warehouseMoney
            // Example: PartPay with a non-empty configured zip value sends that value;
            // WarehouseMoney with a configured value sends that; anything else uses the method's
            // own cardType, and a null result falls back to the credit card type.
            val cardType = if (paymentMethod == PaymentMethod.PartPay && zip.isNullOrEmpty().not()) {
                zip
            } else {
                if (paymentMethod == PaymentMethod.WarehouseMoney && warehouseMoney.isNullOrEmpty().not()) {
                    warehouseMoney
                } else {
                    paymentMethod?.cardType
                }
            }

            warehouseTokenizeService.initiatePayment(req, cancel,
                ecommerceType = if (hasInstrument) null else cardType ?: PaymentMethod.CreditCard.cardType,
                paymentInstrumentId = if (hasInstrument) paymentInstrumentId else null,
                notify = smsNotificationOptIn,
                initiatePaymentDto = getInitiatePaymentDto())
        }

        disposables.add(
            paymentObservable
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({
                    // The response is stored before branching so later steps can read its orderId.
                    val orderId = it?.orderId
                    paymentUrls = it
                    checkoutStateManager.paymentUrlsLoaded()
                    // Records CANCELLED as the status for the next cart fetch until
                    // processPaymentStatus replaces it with the real outcome.
                    checkoutStateManager.setNextGetCartPaymentStatus(PaymentStatus.CANCELLED)
                    cartInfo?.orderId = orderId
                    // No URL but an order id means nothing is left to pay in a page, so the
                    // payment is completed at once without showing the web view.
                    if (it.url.isNullOrEmpty() && orderId.isNullOrEmpty().not()) {
                        processPaymentStatus(PaymentStatus.SUCCESS)
                    } else {
                        _paymentUrlLiveData.value = it.url
                        _showWaitingLiveData.value = false
                    }
            }, { throwable ->
                checkoutStateManager.setStatePaymentFailed()
                // Out-of-stock errors go to their own stream and produce neither a PaymentResult
                // nor a Firebase error event.
                _showWaitingLiveData.value = false

                val errorData = throwable.getErrorData()
                val errorTitle = errorData.errorTitle
                val errorMessage = errorData.getUiMessage()
                val errorAction = errorData.errorAction

                if (ErrorsHelper.hasErrorClass(errorData, ErrorCodes.OUT_OF_STOCK_ERROR)) {
                    _paymentErrorOutOfStockLiveData.value = errorData
                } else {
                    // Stays GENERIC when errorClass is null; otherwise the checks below run in
                    // order and the first match wins.
                    var errorType = PaymentErrorType.GENERIC

                    when {
                        errorData.errorClass != null -> {

                            // The restriction class is compared case-insensitively, so any letter
                            // case in the backend value matches.
                            errorType = if (errorData.errorClass.equals(
                                    "COVID19_LEVEL4_RESTRICTED",
                                    true
                                )
                            ) {
                                PaymentErrorType.RESTRICTED_CART_ITEMS
                            } else if (isInvalidShippingAddress(errorData)) {
                                PaymentErrorType.INVALID_SHIPPING_ADDRESS
                            } else if (isGiftCardBackEndDownError(errorData)) {
                                PaymentErrorType.GIFT_CARD_INVALID
                            } else if (isGiftCardBadGiftCardError(errorData)) {
                                PaymentErrorType.BAD_GIFT_CARD
                            } else if (isGiftCardNoBalanceError(errorData)) {
                                PaymentErrorType.NO_GIFTCARD_BALANCE
                            } else if (isGiftCardBalanceChangedError(errorData)) {
                                PaymentErrorType.GIFTCARD_BALANCE_CHANGED
                            } else if (isGiftCardCannotReserveError(errorData)) {
                                PaymentErrorType.CANNOT_RESERVE_GIFTCARD
                            } else {
                                PaymentErrorType.GENERIC
                            }
                        }
                    }
                    // Logged before the result is emitted, using the same throwable so the code
                    // and description match what the user sees.
                    trackFirebaseError(throwable)
                    // Failure results use code 990 and no order id, since no payment page was
                    // created.
                    val paymentResult = PaymentResult(
                        990,
                        cartInfo,
                        null,
                        errorMessage,
                        errorTitle,
                        errorAction,
                        errorType
                    )
                    _paymentResultLiveData.setValue(paymentResult)
                }
            })
        )
    }

    /**
     * True whenever the error carries the GIFT_CARD_INVALID class, whatever its status code.
     */
    private fun isGiftCardBackEndDownError(errorData: ErrorData) : Boolean {
        return ErrorsHelper.hasErrorClass(errorData, ErrorCodes.GIFT_CARD_INVALID)
    }
    /**
     * The gift-card checks below require both the status code and the error class, so a matching
     * class with another code falls through to the next check.
     */
    private fun isGiftCardBadGiftCardError(errorData: ErrorData) : Boolean {
        return errorData.code == 403 && ErrorsHelper.hasErrorClass(errorData, ErrorCodes.GIFT_CARD_NOT_ACTIVATED)
    }
    private fun isGiftCardNoBalanceError(errorData: ErrorData) : Boolean {
        return errorData.code == 403 && ErrorsHelper.hasErrorClass(errorData, ErrorCodes.GIFT_CARD_NO_BALANCE)
    }

    // Return error code 409
    private fun isGiftCardBalanceChangedError(errorData: ErrorData) : Boolean {
        return errorData.code == 409 && ErrorsHelper.hasErrorClass(errorData, ErrorCodes.GIFT_CARD_BALANCE_CHANGED)
    }

    private fun isGiftCardCannotReserveError(errorData: ErrorData) : Boolean {
        return errorData.code == 403 && ErrorsHelper.hasErrorClass(errorData, ErrorCodes.GIFT_CARD_CANNOT_RESERVE)
    }

    /**
     * Applies the outcome reported from the payment page: updates checkout state, re-fetches the
     * cart and then emits a PaymentResult, while analytics events are sent straight away without
     * waiting for the fetch.
     */
    fun processPaymentStatus(paymentStatus: PaymentStatus) {
        val paymentSuccessful = paymentStatus == PaymentStatus.SUCCESS
        _showWaitingLiveData.value = true
        // A card is saved only for a logged-in user, a successful payment, a new card (no saved
        // instrument) and the switch turned on.
        val addSavedCard = (appSession.isLoggedIn && paymentSuccessful
                && paymentInstrumentId.isNullOrEmpty() && saveCardSwitchChecked)

        if (paymentSuccessful) {
            checkoutStateManager.setStatePaymentSuccessful(addSavedCard)
        } else {
            checkoutStateManager.setStatePaymentFailed()
        }

        // Replaces the CANCELLED default set in startPayment so the following cart fetch carries
        // the real status.
        checkoutStateManager.setNextGetCartPaymentStatus(paymentStatus)

        // Both outcomes of the fetch emit a result; if the fetch fails, null is passed, so a
        // failed payment then has no flash message and keeps code 990.
        disposables.add(checkoutStateManager.fetchUserCart()
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({ newCartInfo ->
                   _showWaitingLiveData.value = false
                    firePaymentsCallBack(paymentSuccessful, newCartInfo)
               }, {
                    _showWaitingLiveData.value = false
                    firePaymentsCallBack(paymentSuccessful, null)
               }
       ))

        // Google Analytics events
        analytics.googleTracker().trackGAEvent(
            "Checkout",
            "DPS Payment Details",
            if(paymentSuccessful) "Success" else "Failure",
            0L)

        // The "Save Card" event is sent only when the switch was offered, recording Yes only if
        // addSavedCard was true.
        if (appSession.isLoggedIn && paymentInstrumentId.isNullOrEmpty() && saveCardSwitchVisible) {
            analytics.googleTracker().trackGAEvent("Checkout",
                "Save Card",
                if (addSavedCard) "Yes" else "No",
                0L)
        }

        if (paymentSuccessful) {
            // New-shopper status is read before setStateUserShopped below; reversing the order
            // would always report "No".
            val numOrders = checkoutStateManager.getShoppingCount()
            val isNewUser = !checkoutStateManager.hasUserShoppedOnce()
            analytics.googleTracker().trackGAEvent(
                "Checkout",
                "New Shopper",
                if (isNewUser) "Yes" else "No",
                numOrders.toLong())
            checkoutStateManager.setStateUserShopped()

            gaPaymentOption?.let {
                analytics.googleTracker().trackGAEvent("Checkout", "Payment Option", it, 0L)
            }

            gaPaymentType?.let {
                analytics.googleTracker().trackGAEvent("Checkout", "Payment Type Info", it, 0L)
            }

            // The AppsFlyer purchase event needs both an order id and a cart, and is named
            // "first_purchase" for new shoppers and "af_purchase" otherwise.
            paymentUrls?.orderId?.let { orderId ->
                cartInfo?.let { cartInfo ->
                    cartInfo.toAppsFlyerAnalyticsPurchaseMap(orderId)?.let { purchaseParams ->
                        analytics.appsFlyerTracker().logEvent(
                            application,
                            if (isNewUser) "first_purchase" else "af_purchase",
                            purchaseParams as HashMap<String, Any>)
                    }
                }
            }
        }
    }

    /**
     * Fetches the hashed form of the email and identifies the user with WeldeVexManager; failures
     * are only logged and never reach the UI.
     */
    fun fetchHashedEmail(email: String) {
        disposables.add(
            userRepository
                .fetchHashedEmail(email)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                    {
                        // A null response leaves the user unidentified.
                        hashedEmail -> hashedEmail?.let {
                        weldeVexManager.identifyUser(it.weldeVexIdentity)
                    }
                },
                    { throwable ->
                        Timber.e(throwable, "Failed to fetch hashed email.")
                    }
                )
        )
    }

    /**
     * Sends the lower-cased gaPaymentType as the checkout option for step 3, only when a cart
     * exists.
     */
    fun logPaymentOption() {
        cartInfo?.let {
            analytics.firebaseTracker()
                .trackEvent("set_checkout_option", Bundle().apply {
                    putString("checkout_option", gaPaymentType?.lower())
                    putInt("checkout_step", 3)
                })
        }
    }

    /**
     * Sends the step-3 checkout progress event once; the flag is set before the cart check, so a
     * call with no cart still uses up the single send.
     */
    fun checkLogPaymentProgress() {
        if (isPaymentsFirebaseEventLogged) {
            return
        }
        isPaymentsFirebaseEventLogged = true
        cartInfo?.let {
            val cachedCategories = browseRepository.cachedAllCategories
            analytics.firebaseTracker()
                .trackEvent(
                    "checkout_progress",
                    it.toFirebaseAnalyticsCheckoutProgressBundle(3, cachedCategories)
                )
        }
    }

    /**
     * Starts a countdown for whatever is left of the fifteen-minute window; an expired window
     * emits a result instead and starts no timer.
     */
    fun paymentViewResumed() {
        if (isValidTimeLimit()) {
            val timeLeft = millisRemaining()
            // A new timer is created on each resume because paymentViewPaused cancels the previous
            // one.
            countDownTimer = PaymentViewModelPaymentViewResumedClosure(timeLeft, this)
            countDownTimer?.start()
        }
    }

    /**
     * Only stops the countdown; the window is measured from lastLoadedTimeStamp, so time spent
     * paused still counts against it.
     */
    fun paymentViewPaused() {
        countDownTimer?.cancel()
    }

    /**
     * These toggle the spinner while the payment page loads in the web view.
     */
    fun webViewLoading() {
        _showWaitingLiveData.value = true
    }

    fun webViewLoaded() {
        _showWaitingLiveData.value = false
    }

    /**
     * Logs every HTTP error from the web view, but only a 502 Bad Gateway turns into a failure
     * result, carrying the order id and a contact-support message; missing values are logged as ""
     * or -1.
     */
    fun webViewHttpError(request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
        val timeStamp = System.currentTimeMillis()
        val time =
            getFormattedDateForMillisecondTimeStamp(timeStamp, DATE_FORMAT_YEAR_MONTH_DATE_HOUR_MIN_SEC)
        val responseMessage = errorResponse?.reasonPhrase ?: ""
        val requestUrl = request?.url?.toString() ?: ""
        val responseCode = errorResponse?.statusCode ?: -1
        val errorBody = ("Request Start Time: -"
                + "\nRequest End Time: "
                + time
                + "\nRequestUrl: "
                + requestUrl
                + "\nResponse Code: "
                + responseCode
                + "\nResponse Body: "
                + responseMessage)

        logManager.logEvent(errorBody)

        if (responseCode == HttpURLConnection.HTTP_BAD_GATEWAY) {
            _paymentResultLiveData.setValue(PaymentResult(
                990,
                cartInfo,
                paymentUrls?.orderId,
                resourceProvider.getString(R.string.dialog_order_failed_msg_contact_customer_support),
                paymentErrorType = PaymentErrorType.BAD_GATEWAY_502))
        }
    }

    /**
     * Treats a load failure of the payment page as final: hides the spinner, logs to Firebase and
     * the log manager, then emits failure code 990 with the order id and no message.
     */
    fun webViewUnrecoverableError(errorCode: Int, description: String?, failingUrl: String?) {
        _showWaitingLiveData.value = false

        analyticsHub.logFirebaseError(
            FirebaseAppErrorBuilder()
                .event("action_payment")
                .code(errorCode)
                .screen("Payment")
                .description(description ?: "-")
                .build())

        val timeStamp = System.currentTimeMillis()
        val time =
            getFormattedDateForMillisecondTimeStamp(timeStamp, DATE_FORMAT_YEAR_MONTH_DATE_HOUR_MIN_SEC)

        val errorBody = ("Request Start Time: -"
                + "\nRequest End Time: "
                + time
                + "\nRequestUrl: "
                + failingUrl
                + "\nResponse Code: "
                + errorCode
                + "\nResponse Body: "
                + description)

        logManager.logEvent(errorBody)
        // Always emitted, so the screen leaves the payment page whatever the error code.
        _paymentResultLiveData.setValue(PaymentResult(990, cartInfo, paymentUrls?.orderId, null))
    }

    /**
     * Only logs the error; it never changes UI state or emits a result.
     */
    fun webViewError(request: WebResourceRequest?, error: WebResourceError?) {
        val timeStamp = System.currentTimeMillis()
        val time =
            getFormattedDateForMillisecondTimeStamp(timeStamp, DATE_FORMAT_YEAR_MONTH_DATE_HOUR_MIN_SEC)
        val requestUrl = request?.url?.toString() ?: ""
        var responseCode = -1
        var errorDescription = ""

        // The error code and description getters need API 23 (M), so on older devices the log
        // shows -1 and an empty description.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            responseCode = error?.errorCode ?: -1
            errorDescription = error?.description?.toString() ?: ""
        }

        val errorBody = ("Request Start Time: -"
                + "\nRequest End Time: "
                + time
                + "\nRequestUrl: "
                + requestUrl
                + "\nResponse Code: "
                + responseCode
                + "\nResponse Body: "
                + errorDescription)

        logManager.logEvent(errorBody)
    }

    /**
     * Example: loaded five minutes ago gives 900000 - 300000 = 600000 ms; a negative value is
     * clamped to 0.
     */
    private fun millisRemaining(): Long {
        var timeLeft = FIFTEEN_MINUTES - (System.currentTimeMillis() - lastLoadedTimeStamp)
        if (timeLeft < 0) {
            timeLeft = 0
        }
        return timeLeft
    }

    /**
     * Builds the result from the payment outcome and the freshly fetched cart, while the result
     * itself carries this.cartInfo, the ViewModel's own cart reference.
     */
    private fun firePaymentsCallBack(isPaymentSuccessFull: Boolean, cartInfo: CartInfo?) {
        var result: PaymentResult

        // Success uses 991 and failure 990; a failure whose previous payment response text is
        // "USER CANCELLED" (any case) switches to 992.
        var responseCode = if(isPaymentSuccessFull)
            991
        else
            990

        when(isPaymentSuccessFull) {
            true -> result = PaymentResult(
                responseCode,
                this.cartInfo,
                paymentUrls?.orderId,
                null)
            false -> {
                if (cartInfo?.previousPayment != null
                    && cartInfo.previousPayment?.responseText.equals("USER CANCELLED", true)) {
                    responseCode = 992
                }
                val flashMessage = StringBuilder();

                // Non-empty flash messages are joined with no separator, so "A" and "B" give "AB";
                // with no cart or no messages the text is "".
                cartInfo?.flash
                    ?.mapNotNull { it.message }
                    ?.filter { it.isNotEmpty() }
                    ?.forEach { message ->
                        flashMessage.append(message)
                    }
                result = PaymentResult(
                    responseCode,
                    this.cartInfo,
                    paymentUrls?.orderId,
                    flashMessage.toString())

            }
        }

        _paymentResultLiveData.value = result
    }

    /**
     * True only when a cutoff is configured and the current local time is before it; with no
     * cutoff configured items fall to TOMORROW.
     */
    private fun isTimeBeforeSameDayClickAndCollectCutoff() : Boolean {
        configManager.getSameDayClickAndCollect()?.orderTimeCutoff?.let {
            // A value not in HH:mm form makes LocalTime.parse throw a parse exception.
            val cutOffTime = LocalTime.parse(it, sourceTimeFormatter)
            val currentTime = LocalTime.now()
            return currentTime.isBefore(cutOffTime)
        }

        return false
    }

    /**
     * Needs both the class and the description to match exactly, ignoring case; a different
     * wording of the message does not count.
     */
    private fun isInvalidShippingAddress(error: ErrorData) : Boolean {
        return error.errorClass.isNullOrBlank().not() &&
                error.errorDescription.isNullOrBlank().not() &&
                error.errorClass.equals("DemandWare:ValidationException", true) &&
                error.errorDescription?.equals("No shipping address was specified. Please provide a valid shipping address.", true) == true
    }

    /**
     * Re-reads the error data from the throwable and falls back to the throwable's own message
     * when the backend gives no description.
     */
    private fun trackFirebaseError(throwable: Throwable) {
        val err = throwable.getErrorData()
        analyticsHub.logFirebaseError(FirebaseAppErrorBuilder()
            .event("load_payment_url")
            .code(err.code)
            .screen("Payment")
            .description(err.errorDescription ?: throwable.message)
            .build())
    }

    /**
     * 900000 ms is fifteen minutes, used both as the expiry limit and as the countdown length.
     */
    companion object {
        // Time allowed on the payment page before it expires
        private const val FIFTEEN_MINUTES = 900_000L
    }
}
