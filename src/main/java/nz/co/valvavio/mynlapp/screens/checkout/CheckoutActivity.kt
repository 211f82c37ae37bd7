/*
 * Runs the checkout screen. It builds the sections shown in the inherited list adapter from the
 * view model's cart and reacts to validation errors the view model emits. It also starts the
 * payment, address and terms screens and waits for their results. onCreate points the next button
 * at checkoutViewModel.placeOrder and registers LiveData observers. View-model outcomes arrive in
 * handleSuccess and handleFailure: a START_PAYMENT success that passes validateCart opens
 * PaymentsActivity under request code 108. Results come back through onActivityResult, which may
 * finish with a code for the caller, show an error dialog, or confirm the order after the terms
 * screen (request 114).
 */
package nz.co.valvavio.mynlapp.screens.checkout

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.EditText

import androidx.lifecycle.Observer

import com.drateza.coreui.utils.TextFormatHelper
import com.drateza.middleware.models.domain.AddressDetailsModel
import com.drateza.middleware.models.domain.CartInfo
import com.drateza.middleware.models.domain.CartItem
import com.drateza.middleware.models.domain.ErrorData
import com.drateza.middleware.models.domain.StoreLocation
import com.drateza.middleware.utils.getUIMessage
import com.synovo.common.extensions.lower

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.extensions.isFlybuysNumberEmpty
import nz.co.valvavio.mynlapp.payment.PaymentMethod
import nz.co.valvavio.mynlapp.screens.address.AddressDetailsActivity
import nz.co.valvavio.mynlapp.screens.address.DeliveryAddressActivity
import nz.co.valvavio.mynlapp.screens.cart.ProductValidationResultDialogFragment
import nz.co.valvavio.mynlapp.screens.cart.models.CartSection
import nz.co.valvavio.mynlapp.screens.stores.StorePickerDialog
import nz.co.valvavio.mynlapp.screens.webviews.HtmlContentActivity
import nz.co.valvavio.mynlapp.utils.CartHelper

import timber.log.Timber

/**
 * Implements both store picker listener interfaces so StorePickerDialog can report a pick or a
 * cancel here. Either callback sends the screen-view event that onResume skips while the dialog is
 * attached.
 */
@Suppress("UNUSED_PARAMETER")
@AndroidEntryPoint
class CheckoutActivity : Hilt_CheckoutActivity(),
        StorePickerDialog.OnStoreLocationSelectedListener,
        StorePickerDialog.OnStoreLocationCancelledListener {
    /**
     * Sent as the pageType value in each screen-view event built by trackFirebaseScreenView.
     */
    private val pageType = "checkout"

    /**
     * Takes focus when the keyboard is hidden, so no text field keeps it. It is found in onCreate
     * and is null before then.
     */
    private var mDummyFocus: View? = null

    /**
     * Set by Hilt during super.onCreate. It turns the cart into adapter sections and supplies
     * coupon and payment validation text.
     */
    @Inject
    lateinit var cartHelper: CartHelper

    override val analyticsName: String
        get() = "checkout"

    override val rootContainerId: Int
        get() = R.id.cart_container

    /**
     * Kept so onResume can tell whether the picker is still attached. It is assigned only in
     * showStorePicker and is not cleared in this class.
     */
    private var storePickerDialog: StorePickerDialog? = null

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before findViewById looks up the dummy focus view.
        setContentView(R.layout.activity_checkout)
        mDummyFocus = findViewById(R.id.dummy_focus_main)
        // The label starts as payment; updateUI switches it to place order when gift cards cover
        // the whole cart.
        mNextButton?.setOnClickListener { placeOrder() }
        mNextButton?.setText(R.string.payment)
        // Walks the whole view tree from the root container so that touches outside text fields
        // dismiss the keyboard.
        setupUI(mRootContainer)
        // Observers use this activity as lifecycle owner, so they deliver only while it is started
        // and are removed when it is destroyed.
        subscribeCheckoutUI()
    }

    private fun placeOrder() {
        checkoutViewModel.placeOrder()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupUI(view: View?) {
        // Set up touch listener for non-text box views to hide keyboard.
        if (view !is EditText) {
            view?.setOnTouchListener { _, _ ->
                hideKeyboardAndDefocus()
                // Returning false leaves the touch unconsumed, so clicks and scrolling on the view
                // still work after the keyboard is hidden.
                false
            }
        }

        // If a layout container, iterate over children and seed recursion.
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                val innerView = view.getChildAt(i)
                setupUI(innerView)
            }
        }
    }

    private fun subscribeCheckoutUI() {
        // Tells the shared view model that it is serving checkout; this happens before any
        // observer is attached.
        checkoutViewModel.setCheckoutContext(CheckoutContext.CHECKOUT)

        // The three section-error observers ignore the emitted value and only shake and scroll the
        // list. The restriction observers below need the item list and skip null emissions.
        checkoutViewModel.deliveryErrorLiveData.observe(this, Observer { showDeliveryError() })
        checkoutViewModel.clickAndCollectErrorLiveData.observe(this, Observer { showClickAndCollectError() })
        checkoutViewModel.digitalDeliveryDetailErrorLiveData
            .observe(this, Observer { showDigitalDeliveryDetailError() })
        checkoutViewModel.partPayRestrictionErrorLiveData.observe(this, Observer { products ->
            products?.let { showPartPayRestrictionMessageForCartItems(it) }
        })
        checkoutViewModel.giftCardRestrictionErrorLiveData.observe(this, Observer { products ->
            products?.let { showGiftCardRestrictionMessageForCartItems(it) }
        })
        checkoutViewModel.partPayErrorLiveData.observe(this, Observer {
            showPartPayError()
        })
        checkoutViewModel.paymentCardErrorLiveData.observe(this, Observer {
            showPaymentCardError()
        })

        checkoutViewModel.fasterSameDayClickAndCollectInfo.observe(this, Observer {
            showFasterSameDayClickAndCollectStores()
        })

        checkoutViewModel.showGuestCheckoutTextLiveData.observe(this, Observer {
            showGuestCheckoutText()
        })
    }

    private fun showGuestCheckoutText() {
        // Opens the terms content with continue buttons under request code 114. onActivityResult
        // confirms the order only when that screen returns RESULT_OK.
        val contentId = configManager.getGuestCheckoutTextContentId()
        val title = getString(R.string.terms_and_conditions)
        startActivityForResult(HtmlContentActivity.startingIntent(this, contentId, title = title, showContinueButtons = true),
            114)
        // Called right after the start, so the new screen slides in from the right while this one
        // holds.
        overridePendingTransition(R.anim.activity_enter_from_right, R.anim.hold)
    }

    private fun hideKeyboardAndDefocus() {
        hideKeyboard()
        // Moving focus to the dummy view takes it away from whichever text field had it.
        mDummyFocus?.requestFocus()
    }

    override fun onResume() {
        super.onResume()
        // While the store picker is added or visible, the screen-view event is skipped. The
        // picker's select and cancel callbacks send it once the picker closes.
        if (!(storePickerDialog?.isAdded == true || storePickerDialog?.isVisible == true)) {
            trackFirebaseScreenView()
        }
    }

    override fun showStoresWithProductEstimatedClickAndCollectAvailabilities() {}

    private fun trackFirebaseScreenView() {
        analytics.firebaseTracker().trackFirebaseScreen(analyticsName.lower(), this, Bundle().apply {
            putString("pageType", pageType)
        })
    }

    override fun showCartInfo(cartOperationContext: CartOperationContext?, cartInfo: CartInfo?) {
        // The base class renders first. updateUI then rebuilds the sections from the view model's
        // cart and may finish the activity if the cart is empty.
        super.showCartInfo(cartOperationContext, cartInfo)

        updateUI()
    }

    override fun onBackPressed() {
        val checkoutViewModel = checkoutViewModel
        // If click-and-collect details were edited, back saves them instead of leaving.
        // handleSuccess performs the deferred back navigation for the
        // SET_CLICK_AND_COLLECT_DETAIL_ON_BACK operation.
        if (checkoutViewModel.hasClickAndCollectDetailsChanged()) {
            checkoutViewModel.saveClickAndCollectDetailsOnBackPress()
        } else {
            super.onBackPressed()
        }
    }

    private fun updateUI() {
        // Any exception while building the sections is shown as a full-screen error instead of
        // crashing the screen.
        try {
            // With no cart yet, nothing is redrawn and the button keeps its current label.
            val cartInfo = checkoutViewModel.getCartInfo() ?: return
            if (!cartInfo.hasCartItems()) {
                // An empty cart closes checkout with result 1001 for the caller.
                setResult(1001)
                finish()
                return
            }
            // Sections combine the cart with store locations, draft click-and-collect and digital
            // delivery details, saved cards, the chosen instrument, the SMS opt-in and the stored
            // number. The last argument is true for a session that is not logged in.
            val cartSections = cartHelper.cartSectionsFromCartInfoForCheckout(cartInfo,
                    checkoutViewModel.getCartInfoContainer().storeLocationsContainer,
                    checkoutViewModel.getDraftClickAndCollectDto(), checkoutViewModel.getDraftDigitalDeliveryDto(),
                    checkoutViewModel.getCartInfoContainer().cardsContainer,
                    checkoutViewModel.getSelectedPaymentInstrumentId(),
                    checkoutViewModel.isSmsNotificationOptInEnabled(), checkoutViewModel.getFlybuysNumber(),
                    !appSession.isLoggedIn, configManager)

            cartAdapter.setCartItems(cartSections)

            // Update Cart Total section
            displayCartTotal(cartInfo)

            // The label is re-evaluated on every update: place order for a full gift card payment,
            // otherwise payment.
            if (cartInfo.isFullGiftCardPayment()) {
                mNextButton?.setText(R.string.place_order)
            } else {
                mNextButton?.setText(R.string.payment)
            }

            val removedCoupons = cartInfo.removedCoupons
            // A null or empty list skips the snackbar. Any removed coupons produce one combined
            // message from cartHelper.
            if (!(removedCoupons == null || removedCoupons.isEmpty())) {
                val couponRemovedMsg = cartHelper.getRemovedCouponsMessage(cartInfo)
                showErrors(ErrorData(couponRemovedMsg, -1))
            }

            // Apply the locally stored Flybuys number to the cart when it differs
            checkAndSetFlybuysNumberSilently(cartInfo, checkoutViewModel.getFlybuysNumber())

        } catch (e: Exception) {
            showFullScreenError(getString(R.string.error_occured_title),
                e.getUIMessage(), true)
        }
    }

    /**
     * Sends the stored number only when it is non-null, differs from the cart's value by equals,
     * and isFlybuysNumberEmpty returns false for the pair. A null stored number does nothing. The
     * call runs on the io scheduler, ignores success and logs errors, and its disposable is added
     * to networkCallSubscription.
     */
    private fun checkAndSetFlybuysNumberSilently(cartInfo: CartInfo, flyBuysNumber: String?) {
        if (flyBuysNumber != null && !flyBuysNumber.equals(cartInfo.flybuysNumber)) {
            if (!flyBuysNumber.isFlybuysNumberEmpty(cartInfo.flybuysNumber)) {
                checkoutViewModel.setFlybuysNumberSilently(flyBuysNumber)
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())
                    .subscribe({ }, { Timber.e(it) })
                    .apply { networkCallSubscription.add(this) }
            }
        }
    }

    private fun showErrors(errorData: ErrorData) {
        showSnackBarError(errorData)
    }

    override fun onChangeAddressClicked(addressDetailsModel: AddressDetailsModel) {
        // Logged-in users pick from saved addresses (request 111). Guests get the address form
        // flagged as opened from checkout (request 112), the same as onAddAddressClicked. Results
        // for both codes reach only super.onActivityResult, because this override has no branch
        // for them.
        if (appSession.isLoggedIn) {
            startActivityForResult(Intent(this, DeliveryAddressActivity::class.java),
                    111)
        } else {
            val intent = Intent(this, AddressDetailsActivity::class.java)
            intent.putExtra("IS_FROM_CHECKOUT", true)
            startActivityForResult(intent, 112)
        }
    }

    override fun onAddAddressClicked() {
        val intent = Intent(this, AddressDetailsActivity::class.java)
        intent.putExtra("IS_FROM_CHECKOUT", true)
        startActivityForResult(intent, 112)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Each extra is null when data is null. A result of 1012 is handled before the request
        // code is checked: the order-placed event is tracked and the same result and data are
        // passed up before finishing. Other results are acted on only for the payment (108) and
        // terms (114) requests.
        val title = data?.getStringExtra("EXTRA_TITLE")
        val action = data?.getStringExtra("EXTRA_ACTION")
        val errorMsg = data?.getStringExtra("EXTRA_MSG")
        val errorType = data?.getSerializableExtra("EXTRA_PAYMENT_ERROR_TYPE") as? PaymentErrorType
        Timber.d("Checkout onActivityResult : $resultCode")
        if (resultCode == 1012) {
            checkoutViewModel.trackSelectedDeliveryMethodCost("Checkout",
                    "Order Placed")
            setResult(resultCode, data)
            finish()
            return
        } else if (requestCode == 108) {
            if (resultCode == 1008) {
                // user cancelled the payment. Just allow them to carry on
                // with the checkout.
                showWaiting()
                return
            } else if (resultCode == 1007) {
                // payment failure was returned from the payment screen. If
                // the cart is restricted, then handle that scenario here.
                showWaiting()
                // errorType comes from a safe cast, so a missing extra or one of another type
                // falls to the else branch.
                when (errorType) {
                    // Restricted items and a 502 get a cancel-only dialog. Each gift card error
                    // maps to a fixed title and message pair: generic and reserve failures offer
                    // email us, and the others offer OK only.
                    PaymentErrorType.RESTRICTED_CART_ITEMS, PaymentErrorType.BAD_GATEWAY_502 ->
                        showOrderFailedDialogWithCancelOnly(errorMsg, title, errorType)
                    PaymentErrorType.GIFT_CARD_INVALID ->
                        showMessageDialogForGiftCardErrorWithEmailUs(getString(R.string.cart_gift_card_error_title_generic_error),
                                getString(R.string.cart_gift_card_error_message_generic_error))
                    PaymentErrorType.BAD_GIFT_CARD ->
                        showMessageDialogForGiftCardErrorWithOkOnly(getString(R.string.cart_gift_card_error_title_not_active),
                                getString(R.string.cart_gift_card_error_message_not_active))
                    PaymentErrorType.NO_GIFTCARD_BALANCE ->
                        showMessageDialogForGiftCardErrorWithOkOnly(getString(R.string.cart_gift_card_error_title_no_balance),
                                getString(R.string.cart_gift_card_error_message_no_balance_from_payment))
                    PaymentErrorType.GIFTCARD_BALANCE_CHANGED ->
                        showMessageDialogForGiftCardErrorWithOkOnly(getString(R.string.cart_gift_card_error_title_balance_changed),
                                getString(R.string.cart_gift_card_error_message_balance_changed))
                    PaymentErrorType.CANNOT_RESERVE_GIFTCARD ->
                        showMessageDialogForGiftCardErrorWithEmailUs(getString(R.string.cart_gift_card_error_title_funds_not_accessed),
                                getString(R.string.cart_gift_card_error_message_funds_not_accessed))
                    else -> {
                        // No dialog is shown when the cart's cardType equals either of the two
                        // checked strings. Any other type, including a null cart, gets the general
                        // failure dialog built from the title, message, action and error type
                        // extras.
                        val isPartpayTransaction = cartManager.getCartInfo()?.cardType == "ZIP"
                                || cartManager.getCartInfo()?.cardType == "PartPay"
                        if (!isPartpayTransaction) {
                            showOrderFailedDialog(errorMsg, title, action, errorType)
                        }
                    }
                }
                return
            } else if (resultCode == 1009) {
                showWaiting()
                showOrderFailedDialog(getString(R.string.dialog_payment_inactive_msg))
                return
            } else if (resultCode == 1013) {
                showWaiting()
                showOrderFailedDialog(getString(R.string.dialog_invalid_address))
                return
            } else if (resultCode == 1000) {
                // 1000 and 1011 both pass the code up without data and close checkout.
                setResult(resultCode)
                finish()
                return
            } else if (resultCode == 1011) {
                setResult(resultCode)
                finish()
                return
            }
        }

        if (requestCode == 114) {
            // Set for every result from the terms screen, cancel included; only RESULT_OK goes on
            // to confirm the order.
            restrictUpdateCartOnResume = true
            if (resultCode == Activity.RESULT_OK) {
                checkoutViewModel.confirmOrder()
                checkoutViewModel.isGuestCheckoutTextChecked = true
            }
        }
    }


    /**
     * The title comes from cartHelper. When that is null, the fallback puts both configured
     * limits, each formatted by getCurrencyFull, into zip_applicable_range_message. The summary is
     * zip_gift_cards_invalid_message only when config disables that combination and the cart has
     * gift cards; otherwise it is payment_select_different.
     */
    private fun showPartPayError() {
        val cartInfo = checkoutViewModel.getCartInfo() ?: return
        val partPayUpperLimit = configManager.getPartPayUpperLimit()
        val partPayLowerLimit = configManager.getPartPayLowerLimit()
        val minAmount = TextFormatHelper.getInstance().getCurrencyFull(partPayLowerLimit.toFloat())
        val maxAmount = TextFormatHelper.getInstance().getCurrencyFull(partPayUpperLimit.toFloat())

        val title = cartHelper.getPartPayValidationTitle(this, cartInfo)
                ?: getString(R.string.zip_applicable_range_message, minAmount, maxAmount)

        val summary = if (!configManager.isZipWithGiftCardPartPaymentEnabled() && cartInfo.hasGiftCards()) {
            getString(R.string.zip_gift_cards_invalid_message)
        } else {
            getString(R.string.payment_select_different)
        }

        showPartPayValidationDialog(title, summary)
    }

    private fun showPaymentCardError() {
        // The scroll starts at once, while the shake and vibration run 300 ms later on the current
        // thread's looper.
        Handler().postDelayed({
            cartAdapter.shakePaymentCardError(null)
            vibrate()
        }, 300)

        // Scrolls to the adapter's payment cards row so the shaken section is brought on screen.
        mRecyclerView?.smoothScrollToPosition(cartAdapter.getPaymentCardsPosition())
    }

    private fun showDeliveryError() {
        // Same delayed shake as the other section errors. Delivery, click-and-collect and digital
        // delivery errors all scroll to position 0.
        Handler().postDelayed({
            cartAdapter.shakeErrorDelivery()
            vibrate()
        }, 300)

        mRecyclerView?.smoothScrollToPosition(0)
    }

    private fun showClickAndCollectError() {
        Handler().postDelayed({
            cartAdapter.shakeErrorClickAndCollect()
            vibrate()
        }, 300)

        mRecyclerView?.smoothScrollToPosition(0)
    }

    private fun showDigitalDeliveryDetailError() {
        Handler().postDelayed({
            cartAdapter.shakeErrorDigitalDeliveryDetail()
            vibrate()
        }, 300)

        mRecyclerView?.smoothScrollToPosition(0)
    }

    override fun handleSuccess(cartOperationContext: CartOperationContext?, cartInfo: CartInfo?) {
        // The base class handles the result first. A START_PAYMENT success opens payment only when
        // validateCart passes. A SET_CLICK_AND_COLLECT_DETAIL_ON_BACK success completes the back
        // navigation that onBackPressed held back. Other operations need nothing extra here.
        super.handleSuccess(cartOperationContext, cartInfo)

        when (cartOperationContext?.cartOperation) {
            CartOperation.START_PAYMENT -> {
                if (checkoutViewModel.validateCart()) {
                    startPayment()
                }
            }
            CartOperation.SET_CLICK_AND_COLLECT_DETAIL_ON_BACK -> {
                // Calls super.onBackPressed directly, bypassing this class's override, so the
                // screen leaves instead of checking for changed details again.
                super.onBackPressed()
            }
            else -> {}
        }
    }

    override fun handleFailure(cartOperationContext: CartOperationContext?, throwable: Throwable?) {
        super.handleFailure(cartOperationContext, throwable)
        when (cartOperationContext?.cartOperation) {
            CartOperation.SET_PAYMENT -> {
                // A failed SET_PAYMENT redraws the cart captured before the change, which drops
                // the card selection that onPaymentCardSelected applied to the adapter.
                showCartInfo(cartOperationContext, cartOperationContext?.previousCartInfo)
            }
            else -> {}
        }
    }

    override fun onPaymentRetry() {
        // A retry goes through startPayment again, so drafts are saved and extras rebuilt from the
        // current selection.
        startPayment()
    }

    /**
     * Scans every adapter card. If more than one is flagged, the last one wins; no selection or a
     * null list gives null.
     */
    private fun getSelectedPaymentCard(): PaymentCardsAdapter.PaymentCard? {
        var result: PaymentCardsAdapter.PaymentCard? = null
        val paymentCards = cartAdapter.getPaymentCards() ?: emptyList()
        paymentCards.forEach {
            if (it.isSelected) {
                result = it
            }
        }
        return result
    }

    private fun startPayment() {
        // Draft details are saved before leaving for the payment screen.
        checkoutViewModel.saveCartDetailsForFutureUsage()
        val cartInfo = checkoutViewModel.getCartInfo()
        val smsNotificationOptInRequest = checkoutViewModel.isSmsNotificationOptInEnabled()
        val intent = Intent(this, PaymentsActivity::class.java)
        // Extras come from the selected card. The method is always sent, the analytics labels only
        // when non-empty, and the instrument id only for a saved card. With no selection, only the
        // SMS flag is sent.
        getSelectedPaymentCard()?.let {
            intent.putExtra("EXTRA_PAYMENT_METHOD", it.paymentMethod)
            if (it.gaLabelMethod?.isNotEmpty() == true) {
                intent.putExtra("GA_PAYMENT_OPTION", it.gaLabelMethod)
            }
            if (it.gaLabelType?.isNotEmpty() == true) {
                intent.putExtra("GA_PAYMENT_TYPE", it.gaLabelType)
            }
            it.card?.let { card ->
                intent.putExtra("EXTRA_PAYMENT_INSTRUMENT_ID", card.paymentInstrumentId)
            }
        }
        intent.putExtra("EXTRA_PAYMENT_SMS_NOTIFICATION_OPT_IN", smsNotificationOptInRequest)
        // Request code 108 routes the outcome into the payment branch of onActivityResult.
        startActivityForResult(intent, 108)
        trackStartPaymentSmsOptInEvent(cartInfo, smsNotificationOptInRequest)
        cartInfo?.let {
            // A cart with any delivery reports the delivery option, otherwise click and collect,
            // both as checkout step 2.
            val checkoutOption = if (it.hasDelivery()) {
                "standardDeliveryUrban"
            } else {
                "standardCandC"
            }
            analytics.firebaseTracker().trackEvent("set_checkout_option",
                Bundle().apply {
                    putString("checkout_option", checkoutOption)
                    putInt("checkout_step", 2)
                }
            )
        }
    }

    override fun showStorePicker() {
        // The picker opens only once store locations and their list have loaded. Otherwise the tap
        // does nothing and no analytics event is sent.
        if (checkoutViewModel.getCartInfoContainer()
                        .storeLocationsContainer != null && checkoutViewModel.getCartInfoContainer()
                        .storeLocationsContainer?.stores != null) {
            // The picker is a dialog, so back closes the picker before leaving checkout.
            storePickerDialog = StorePickerDialog.newInstance().apply {
                show(supportFragmentManager, "StorePickerDialog")
            }
            analytics.googleTracker().trackGAEvent("Scan", "Change Store", "Change Store", 0L)
        }
    }

    override fun onStoreLocationSelected(storeLocation: StoreLocation) {
        // The selection goes to the view model, then only the click-and-collect section is
        // redrawn.
        checkoutViewModel.storeSelected(storeLocation)
        cartAdapter.notifyClickAndCollectChanged()
        trackFirebaseScreenView()
    }

    override fun onStoreLocationCancelled() {
        trackFirebaseScreenView()
    }

    override fun saveFirstNameDraft(firstName: String) {
        checkoutViewModel.saveFirstNameDraft(firstName)
    }

    override fun saveLastNameDraft(lastName: String) {
        checkoutViewModel.saveLastNameDraft(lastName)
    }

    override fun saveEmailDraft(email: String) {
        checkoutViewModel.saveEmailDraft(email)
    }

    override fun saveContactDraft(contact: String) {
        checkoutViewModel.saveContactDraft(contact)
    }

    override fun saveSmsNotificationOptInPreference(enabled: Boolean) {
        // Besides saving the preference, the click-and-collect section model held by the adapter
        // is updated in place. The as? cast leaves it untouched if that position holds another
        // type.
        checkoutViewModel.saveSmsNotificationOptInPreference(enabled)
        checkoutViewModel.getCartInfo()?.let {
            if (it.hasClickAndCollect()) {
                val cartSection = cartAdapter.cartSections.get(cartAdapter.getClickAndCollectPosition()) as? CartSection
                cartSection?.isSmsNotificationOptIn = enabled
            }
        }
    }

    override fun onPaymentCardSelected(paymentCard: PaymentCardsAdapter.PaymentCard) {
        // For PartPay, any cart items that cannot use it block the selection, show a dialog and
        // redraw the cards row. With no such items, the cart must pass validatePartPayAmount or
        // the range dialog is shown. A null cart skips the amount check.
        if (paymentCard.paymentMethod == PaymentMethod.PartPay) {
            val nonPartpayItemsList = checkoutViewModel.getPartPayRestrictionItemList()
            if (nonPartpayItemsList.isNotEmpty()) {
                showPartPayRestrictionMessageForCartItems(nonPartpayItemsList)

                // refresh the payment cards so the rejected selection is redrawn
                try {
                    // Exceptions here are only logged, so the restriction dialog stays up.
                    cartAdapter.notifyItemChanged(cartAdapter.getPaymentCardsPosition())
                } catch (e: Exception) {
                    Timber.e(e.toString())
                }
                return
            } else {
                val cartInfo = checkoutViewModel.getCartInfo()
                if (cartInfo != null) {
                    val partPayValidateCondition = cartHelper.validatePartPayAmount(cartInfo)
                    if (!partPayValidateCondition) {
                        showPartPayError()
                        return
                    }
                }
            }
        }

        // If the current selected paymentcard is selected again, then ignore the click.
        cartAdapter.getPaymentCards()?.let {
            // Uses PaymentCard equality, so clicking a card equal to the one already selected
            // returns without a view-model call.
            val alreadySelected = it.any { paymentCardItem ->
                paymentCardItem.isSelected && paymentCardItem == paymentCard
            }
            if (alreadySelected) {
                return
            }
        }

        // ensure all adapter payment cards are deselected except the current one
        cartAdapter.getPaymentCards()?.forEach {
            // Only the clicked card stays selected. The adapter is updated before the view model
            // responds.
            it.isSelected = it == paymentCard
        }
        cartAdapter.notifyPaymentCardChanged()

        // previousCartInfo is captured before the change so handleFailure can redraw it.
        val context = CartOperationContext(CartOperation.SET_PAYMENT,
                previousCartInfo = checkoutViewModel.getCartInfo())
        val card = paymentCard.card

        when {
            card != null -> {
                val paymentInstrumentId = card.paymentInstrumentId
                // A saved card with a null or empty instrument id returns here without sending a
                // request.
                if (paymentInstrumentId.isNullOrEmpty()) return
                checkoutViewModel.setPaymentInstrumentId(paymentInstrumentId,
                        context.copy(paymentInstrumentId = paymentInstrumentId))
            }
            else -> {
                // A card with no saved instrument sends its payment type instead; a null method
                // returns without a request.
                val paymentType = paymentCard.paymentMethod ?: return
                checkoutViewModel.setCartPaymentType(paymentType, context)
            }
        }
    }

    private fun showPartPayRestrictionMessageForCartItems(nonPartpayItems: List<CartItem>) {
        // The quantity strings choose their form from the item count, which is also the format
        // argument. The dialog lists the items themselves.
        val messageDesc = resources.getQuantityString(R.plurals.part_pay_restriction_msg,
                nonPartpayItems.size, nonPartpayItems.size)
        val messageTitle = resources.getQuantityString(R.plurals.can_not_be_purchased_using_part_pay_title,
                nonPartpayItems.size, nonPartpayItems.size)
        val productValidationResultDialogFragment = ProductValidationResultDialogFragment.newInstance(nonPartpayItems,
                messageTitle, messageDesc, -1)

        productValidationResultDialogFragment.show(supportFragmentManager,
                ProductValidationResultDialogFragment::class.java.simpleName)
    }


    private fun showGiftCardRestrictionMessageForCartItems(giftCardRestrictedItems: List<CartItem>) {
        // Builds the same dialog as the other restriction message, but with the gift card texts
        // and tag.
        val messageDesc = resources.getQuantityString(R.plurals.gift_card_restriction_msg,
                giftCardRestrictedItems.size, giftCardRestrictedItems.size)
        val messageTitle = resources.getQuantityString(R.plurals.can_not_be_purchased_using_gift_card_title,
                giftCardRestrictedItems.size, giftCardRestrictedItems.size)
        val validationResultDialogFragment = ProductValidationResultDialogFragment.newInstance(
                giftCardRestrictedItems, messageTitle, messageDesc, -1)
        validationResultDialogFragment.show(supportFragmentManager,
                ProductValidationResultDialogFragment::class.java.simpleName)
    }

    private fun showFasterSameDayClickAndCollectStores() {
    }

    private fun trackStartPaymentSmsOptInEvent(cartInfo: CartInfo?, smsOptIn: Boolean) {
    }
}
