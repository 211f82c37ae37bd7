/*
 * Runs the checkout screen for one quote. It reads the quote id from saved state or the launching
 * intent, hands it to MyQuotesCheckoutViewModel, and draws each section the view model's LiveData
 * publishes: delivery address, click-and-collect contact fields, fly buys card number and the fee
 * summary. User edits go back to the view model as drafts, and each field is validated when it
 * loses focus or when the keyboard's done action is pressed. The quote is fetched on each resume
 * and pushed back with updateQuoteDetails on every pause, on payment and after an address returns,
 * with shouldRefreshQuote letting one resume skip its fetch.
 */
package nz.co.valvavio.mynlapp.screens.myquotes.activities

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.annotation.IdRes
import com.drateza.coreui.extensions.hide
import com.drateza.coreui.extensions.isVisible
import com.drateza.coreui.extensions.show
import com.drateza.coreui.network.Status
import com.drateza.middleware.models.domain.AddressDetailsModel
import com.google.android.material.textfield.TextInputLayout
import com.synovo.common.utils.PhoneNumberHelper
import com.synovo.common.utils.Validations
import dagger.hilt.android.AndroidEntryPoint
import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.extensions.afterTextChanged
import nz.co.valvavio.mynlapp.extensions.animateShake
import nz.co.valvavio.mynlapp.extensions.errorMessage
import nz.co.valvavio.mynlapp.extensions.requestOnScreen
import nz.co.valvavio.mynlapp.infrastructure.helpers.TextFormatHelper
import nz.co.valvavio.mynlapp.screens.address.AddressDetailsActivity
import nz.co.valvavio.mynlapp.screens.myquotes.ClickAndCollectViewData
import nz.co.valvavio.mynlapp.screens.myquotes.DeliveryInfoViewData
import nz.co.valvavio.mynlapp.screens.myquotes.MyQuotesCheckoutViewModel
import nz.co.valvavio.mynlapp.screens.myquotes.QuotePaymentInfoViewData

@AndroidEntryPoint
class QuoteCheckoutActivity : Hilt_QuoteCheckoutActivity() {

    /**
     * Scoped to this activity by viewModels(), so it outlives configuration changes; onCreate
     * gives it the quote id before subscribeUI attaches the observers.
     */
    private val myQuotesViewModel by viewModels<MyQuotesCheckoutViewModel>()
    /**
     * True means the next onResume fetches the quote. onActivityResult clears it when an address
     * comes back, and onResume sets it back after skipping one fetch, so only a single resume is
     * skipped.
     */
    private var shouldRefreshQuote = true

    override val analyticsName: String = ""

    override val rootContainerId: Int
        @IdRes
        get() = R.id.fl_quote_checkout_container

    private lateinit var layoutDeliveryDetails: View
    private lateinit var layoutAddDeliveryDetails: View

    private lateinit var tvAddDeliveryAddress: TextView
    private lateinit var tvNoDeliveryAddressPrompt: TextView

    private lateinit var tvQuoteDeliveryDetails: TextView
    private lateinit var tvChangeQuoteDeliveryDetails: TextView

    private lateinit var layoutClickAndCollectDetails: View
    private lateinit var edtFirstName: TextInputLayout
    private lateinit var edtLastName: TextInputLayout
    private lateinit var edtEmail: TextInputLayout
    private lateinit var edtPhoneNumber: TextInputLayout

    //fly buys card details
    private lateinit var layoutFlyBuysDetails: View
    private lateinit var edtFlyBuysCardNumber: EditText
    private lateinit var btnClearFlyBuysCardNumber: View


    /**
     * Shared by the four click-and-collect fields. Gaining focus moves the cursor to the end of
     * the text, and losing focus validates and saves the field that lost it.
     */
    private val clickAndCollectFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
        if (hasFocus) {
            if (v is EditText) {
                v.setSelection(v.text.length)
            }
        } else {
            // Views not listed here get no validation on focus loss.
            when (v) {
                edtFirstName.editText -> {
                    validateAndSaveFirstName()
                }
                edtLastName.editText -> {
                    validateAndSaveLastName()
                }
                edtEmail.editText -> {
                    validateAndSaveEmail()
                }
                edtPhoneNumber.editText -> {
                    validateAndSavePhoneNumber()
                }
            }
        }
    }

    /**
     * Fee summary views, filled by showPaymentInfo and the display helpers it calls.
     */
    private lateinit var tvQuoteSubtotal: TextView
    private lateinit var tvFlyBuyPointsCaption: TextView
    private lateinit var tvFlyBuyPoints: TextView
    private lateinit var tvQuoteDeliveryFeeCaption: TextView
    private lateinit var tvQuoteDeliveryFee: TextView
    private lateinit var tvQuoteClickAndCollectCaption: TextView
    private lateinit var tvQuoteClickAndCollectFee: TextView
    private lateinit var tvQuoteTotal: TextView
    private lateinit var tvCheckoutQuoteTotal: TextView


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_quote_checkout)
        wireControls()
        // Saved state is read before the launching intent, so a recreated activity keeps the id
        // stored by onSaveInstanceState. With neither present, onCreate returns here and no
        // observers are attached.
        val quoteId = savedInstanceState?.getString("quoteId") ?: intent?.getStringExtra(
            "quoteId"
        ) ?: return
        myQuotesViewModel.setQuoteId(quoteId)
        subscribeUI(myQuotesViewModel)
    }

    override fun onResume() {
        super.onResume()
        // Android delivers onActivityResult before onResume, so a cleared flag here means an
        // address was just returned; this resume then only sets the flag back and skips the fetch.
        if(shouldRefreshQuote){
            myQuotesViewModel.getQuoteDetails()
        }else{
            shouldRefreshQuote = true
        }
    }

    /**
     * Ties every view model stream to this activity's lifecycle. Each observer redraws only its
     * own section.
     */
    private fun subscribeUI(vm: MyQuotesCheckoutViewModel) = vm.run {
        // State of the quote details load, which drives the whole-screen loading, error and
        // content states.
        myQuotesNetworkStateLiveData.observe(this@QuoteCheckoutActivity) {
            when (it?.status) {
                Status.LOADING -> showScreenLoading()
                Status.FAILED -> showFullScreenError(it.throwable)
                Status.SUCCESS -> showScreenContent()
                else -> {}
            }
        }

        quotePaymentInfoSectionLiveData.observe(this@QuoteCheckoutActivity) {
            showPaymentInfo(it)
        }

        clickAndCollectInfoSectionLiveData.observe(this@QuoteCheckoutActivity) {
            showClickAndCollectInfo(it)
        }

        deliveryInfoLiveData.observe(this@QuoteCheckoutActivity) {
            showDeliveryInfo(it)
        }

        // Any emission reveals the fly buys section. The text is replaced only when it differs, so
        // a value equal to what is already typed leaves the field and its cursor alone.
        flyBuysCardNumberLiveData.observe(this@QuoteCheckoutActivity) {
            layoutFlyBuysDetails.show()
            if (edtFlyBuysCardNumber.text.toString() != it) {
                edtFlyBuysCardNumber.setText(it)
            }
        }

        // State of pushing edits back with updateQuoteDetails: a progress dialog while it runs,
        // and on failure the dialog is dismissed and a long toast is shown.
        updateQuoteNetworkStateLiveData.observe(this@QuoteCheckoutActivity) {
            when (it?.status) {
                Status.LOADING -> showProgressDialog()
                Status.SUCCESS -> {
                    showScreenContent()
                }
                Status.FAILED -> {
                    hideProgressDialog()
                    Toast.makeText(
                        this@QuoteCheckoutActivity,
                        getString(R.string.update_quote_failed),
                        Toast.LENGTH_LONG
                    )
                        .show()
                }
                else -> {}
            }
        }

        // These three error streams only trigger a shake, a scroll into view and a vibration on
        // the matching section; the emitted value itself is not read.
        clickAndCollectDetailsErrorLiveData.observe(this@QuoteCheckoutActivity) {
            remindClickAndCollectDetailsError()
        }

        deliveryDetailsErrorLiveData.observe(this@QuoteCheckoutActivity) {
            remindDeliveryDetailsError()
        }

        flyBuysErrorLiveData.observe(this@QuoteCheckoutActivity) {
            remindFlyBuysCardNumberError()
        }
    }

    /**
     * Finds every view and attaches its listeners. It must run before subscribeUI, because the
     * observers write to these lateinit views.
     */
    private fun wireControls() {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        layoutDeliveryDetails = findViewById(R.id.quote_delivery_details)
        layoutAddDeliveryDetails = findViewById(R.id.quote_add_delivery_details)

        tvAddDeliveryAddress = findViewById(R.id.tv_add_quote_delivery_address)
        // The add link and the change link both open the same address screen.
        tvAddDeliveryAddress.setOnClickListener { goToAddressDetailsPage() }

        tvNoDeliveryAddressPrompt = findViewById(R.id.tv_no_delivery_address_prompt)

        tvQuoteDeliveryDetails = findViewById(R.id.tv_quote_delivery_details)

        tvChangeQuoteDeliveryDetails = findViewById(R.id.tv_change_quote_delivery_details)
        tvChangeQuoteDeliveryDetails.setOnClickListener { goToAddressDetailsPage() }

        //Click&Collect details
        layoutClickAndCollectDetails = findViewById(R.id.quote_collect_and_click_details)
        edtFirstName = findViewById(R.id.edt_quote_click_and_collect_detail_first_name)
        // Each click-and-collect field saves its text changes as a draft, but is validated only
        // when it loses focus.
        edtFirstName.editText?.run {
            onFocusChangeListener = clickAndCollectFocusChangeListener
            afterTextChanged {
                myQuotesViewModel.saveFirstNameDraft(it)
            }
        }
        edtLastName = findViewById(R.id.edt_quote_click_and_collect_detail_last_name)
        edtLastName.editText?.run {
            onFocusChangeListener = clickAndCollectFocusChangeListener
            afterTextChanged {
                myQuotesViewModel.saveLastNameDraft(it)
            }
        }
        edtEmail = findViewById(R.id.edt_quote_click_and_collect_detail_email)
        edtEmail.editText?.run {
            onFocusChangeListener = clickAndCollectFocusChangeListener
            afterTextChanged {
                myQuotesViewModel.saveEmailDraft(it)
            }
        }

        edtPhoneNumber =
            findViewById(R.id.edt_quote_click_and_collect_detail_contact_number)
        edtPhoneNumber.editText?.run {
            onFocusChangeListener = clickAndCollectFocusChangeListener
            afterTextChanged {
                myQuotesViewModel.savePhoneNumberDraft(it)
            }
        }

        //flybuys details
        layoutFlyBuysDetails = findViewById(R.id.quote_flybuys_details)
        edtFlyBuysCardNumber = findViewById(R.id.edt_quote_fly_buys_number)
        // Validates only on the keyboard's done action. Returning true consumes that action; any
        // other action falls through to the default handling.
        edtFlyBuysCardNumber.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                validateAndSaveFlyBuysCardNumber()
                return@setOnEditorActionListener true
            }
            false
        }

        // show the clear button only while a card number is entered
        edtFlyBuysCardNumber.afterTextChanged {
            toggleClearBtnAndSaveFlyBuysCardNumberDraft(
                it
            )
        }

        btnClearFlyBuysCardNumber = findViewById(R.id.btn_clear_quote_fly_buys_card_number)
        btnClearFlyBuysCardNumber.setOnClickListener {
            edtFlyBuysCardNumber.setText("")
        }

        //fee area
        tvFlyBuyPointsCaption = findViewById(R.id.tv_quote_fly_buy_points_caption)
        tvFlyBuyPoints = findViewById(R.id.tv_quote_fly_buy_points)
        tvQuoteSubtotal = findViewById(R.id.tv_quote_subtotal)
        tvQuoteDeliveryFeeCaption = findViewById(R.id.tv_quote_delivery_fee_caption)
        tvQuoteDeliveryFee = findViewById(R.id.tv_quote_delivery_fee)
        tvQuoteClickAndCollectCaption = findViewById(R.id.tv_quote_click_and_collect_fee_caption)
        tvQuoteClickAndCollectFee = findViewById(R.id.tv_quote_click_and_collect_fee)
        tvQuoteTotal = findViewById(R.id.tv_quote_total)

        // The payment button only asks the view model to push the current quote details.
        findViewById<Button>(R.id.btn_quote_payment).run {
            setOnClickListener { onPaymentClicked() }
        }
        tvCheckoutQuoteTotal = findViewById(R.id.tv_checkout_quote_total)
    }

    /**
     * Runs on every text change. A non-empty draft shows the clear button and an empty one hides
     * it, and the untrimmed text is saved as the draft.
     */
    private fun toggleClearBtnAndSaveFlyBuysCardNumberDraft(flyBuysCardNumberDraft: String) {
        btnClearFlyBuysCardNumber.visibility = if (flyBuysCardNumberDraft.isNotEmpty()) View.VISIBLE else View.GONE
        myQuotesViewModel.saveFlyBuysCardNumberDraft(flyBuysCardNumberDraft)
    }

    /**
     * The trimmed number is saved and the keyboard hidden only when it is valid; an invalid number
     * leaves the keyboard open after the toast from validateFlyBuysCardNumber.
     */
    private fun validateAndSaveFlyBuysCardNumber() {
        if (validateFlyBuysCardNumber()) {
            myQuotesViewModel.saveFlyBuysCardNumberDraft(edtFlyBuysCardNumber.text.toString())
            hideKeyboard()
        }
    }

    private fun onPaymentClicked() {
        myQuotesViewModel.updateQuoteDetails()
    }

    /**
     * Stores the quote id under the same key that onCreate reads first.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString("quoteId", myQuotesViewModel.getQuoteId())
        super.onSaveInstanceState(outState)
    }

    /**
     * Shakes whichever delivery layout is showing: the add-address prompt when it is visible,
     * otherwise the address details. These match the two exclusive states set by showDeliveryInfo.
     */
    private fun remindDeliveryDetailsError() {
        val viewToAnimate =
            if (layoutAddDeliveryDetails.isVisible) layoutAddDeliveryDetails else layoutDeliveryDetails
        viewToAnimate.animateShake()
        viewToAnimate.requestOnScreen()
        vibrate()
    }

    /**
     * Same reminder as the delivery one, applied to the single click-and-collect layout.
     */
    private fun remindClickAndCollectDetailsError() {
        layoutClickAndCollectDetails.animateShake()
        layoutClickAndCollectDetails.requestOnScreen()
        vibrate()
    }

    private fun remindFlyBuysCardNumberError() {
        layoutFlyBuysDetails.animateShake()
        layoutFlyBuysDetails.requestOnScreen()
        vibrate()
    }

    /**
     * Request code 10031 is the one onActivityResult checks for, together with result code 20031.
     */
    private fun goToAddressDetailsPage() {
        val openForResult = AddressDetailsActivity.startingIntentWith(
            this,
            "fromQuoteCheckout"
        )
        startActivityForResult(openForResult, 10031)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only this request and result pair is handled. Any other result, including a cancel,
        // changes nothing, and the next onResume fetches as usual.
        if (requestCode == 10031 && resultCode == 20031) {
            //we just receive resulted data to update quote, so we don't refresh/notify update by the screen
            shouldRefreshQuote = false
            data?.run {
                val addressDetails = getParcelableExtra<AddressDetailsModel?>("guestQuoteDeliveryDetails")
                // The returned address is saved and pushed at once. When the extra is missing
                // nothing is saved, but the flag has already been cleared.
                addressDetails?.let {
                    myQuotesViewModel.saveAddressDetails(it)
                    myQuotesViewModel.updateQuoteDetails()
                }
            }
        }
    }

    /**
     * Pushes the current details on every pause, including when leaving for the address screen or
     * closing this one.
     */
    override fun onPause() {
        super.onPause()
        myQuotesViewModel.updateQuoteDetails()
    }

    /**
     * A hidden section returns early and leaves both delivery layouts as they were. Otherwise
     * exactly one of the details and add-address layouts is shown, depending on whether an address
     * exists and passes isValid.
     */
    private fun showDeliveryInfo(deliveryInfoViewData: DeliveryInfoViewData) {
        if (!deliveryInfoViewData.show) return
        val deliveryDetails = deliveryInfoViewData.deliveryAddressDetailsModel
        if (deliveryDetails != null && deliveryDetails.isValid()) {
            layoutDeliveryDetails.show()
            layoutAddDeliveryDetails.hide()
            tvQuoteDeliveryDetails.text =
                TextFormatHelper.instance.getAddressTextForAddressList(deliveryInfoViewData.deliveryAddressDetailsModel, configManager.getShowAddressCompanyName())
                    .toString()
        } else {
            layoutDeliveryDetails.hide()
            layoutAddDeliveryDetails.show()
        }
    }

    /**
     * A hidden section returns early, and with no pickup person the fields keep whatever text they
     * already hold.
     */
    private fun showClickAndCollectInfo(clickAndCollectViewData: ClickAndCollectViewData) {
        if (!clickAndCollectViewData.show) return

        layoutClickAndCollectDetails.show()

        clickAndCollectViewData.pickupPerson?.run {
            edtFirstName.editText?.setText(firstName)

            edtLastName.editText?.setText(lastName)

            edtEmail.editText?.setText(email)

            // A missing phone gives null, which setText shows as an empty field.
            edtPhoneNumber.editText?.setText(homePhone?.number)
        }
    }

    /**
     * The footer is always revealed. The bottom checkout total shows a currency amount even for
     * zero, using 0 when price info is missing, while the fee rows are drawn only when the view
     * data asks for them.
     */
    private fun showPaymentInfo(quotePaymentInfo: QuotePaymentInfoViewData) {
        findViewById<View>(R.id.quote_detail_footer).show()

        tvCheckoutQuoteTotal.text =
            TextFormatHelper.instance.getCurrencySpanFull(quotePaymentInfo.quotePriceInfo?.total ?: 0f)

        if (quotePaymentInfo.showDeliveryCost) {
            val deliveryPriceAndTaxModel = quotePaymentInfo.deliveryCost
            displayShipmentCharge(
                deliveryPriceAndTaxModel,
                tvQuoteDeliveryFeeCaption,
                tvQuoteDeliveryFee
            )
        }

        if (quotePaymentInfo.showClickAndCollectCost) {
            val clickAndCollectPriceAndTax = quotePaymentInfo.clickAndCollectCost
            displayShipmentCharge(
                clickAndCollectPriceAndTax,
                tvQuoteClickAndCollectCaption,
                tvQuoteClickAndCollectFee
            )
        }

        displaySubtotalAndTotal(quotePaymentInfo)

        displayFlyBuyPoints(quotePaymentInfo)
    }

    /**
     * Zero or negative amounts show the free label instead of a currency value: a total of 0 gives
     * the free text, and a total of 12.5 gives a currency span for 12.5. Missing price info counts
     * as 0, so it also reads as free.
     */
    private fun displaySubtotalAndTotal(quotePaymentInfo: QuotePaymentInfoViewData) {
        val subTotal = quotePaymentInfo.quotePriceInfo?.subTotal ?: 0f
        val total = quotePaymentInfo.quotePriceInfo?.total ?: 0f

        val freeLabel = getString(R.string.quote_free_text)
        tvQuoteTotal.text =
            if (total > 0) TextFormatHelper.instance.getCurrencySpanFull(total) else freeLabel
        tvQuoteSubtotal.text =
            if (subTotal > 0) TextFormatHelper.instance.getCurrencySpanFull(subTotal) else freeLabel
    }

    /**
     * The caption and value are only ever made visible here, never hidden, so once shown they stay
     * visible when later data has no points.
     */
    private fun displayFlyBuyPoints(quotePaymentInfo: QuotePaymentInfoViewData) {
        if (quotePaymentInfo.flyBuyPoints != null) {
            tvFlyBuyPointsCaption.visibility = View.VISIBLE

            tvFlyBuyPoints.text = "${quotePaymentInfo.flyBuyPoints} "
            tvFlyBuyPoints.visibility = View.VISIBLE
        }
    }

    /**
     * Lists the accepted prefixes from PhoneNumberHelper, joined with commas, in a short toast.
     */
    private fun showContactNumberError() {
        Toast.makeText(
            this@QuoteCheckoutActivity,
            getString(
                R.string.invalid_phone_number_format_msg_template,
                PhoneNumberHelper.PHONE_PREFIXES.joinToString(", ")
            ),
            Toast.LENGTH_SHORT
        ).show()
    }

    /**
     * Each validateAndSave method saves the draft only when its validation passes. On failure the
     * field error stays and this method saves nothing.
     */
    private fun validateAndSaveFirstName() {
        if (validateFirstName()) {
            myQuotesViewModel.saveFirstNameDraft(edtFirstName.editText?.text.toString())
        }
    }

    private fun validateAndSaveLastName() {
        if (validateLastName()) {
            myQuotesViewModel.saveLastNameDraft(edtLastName.editText?.text.toString())
        }
    }

    private fun validateAndSaveEmail() {
        if (validateEmail()) {
            myQuotesViewModel.saveEmailDraft(edtEmail.editText?.text.toString())
        }
    }

    private fun validateAndSavePhoneNumber() {
        if (validatePhoneNumber()) {
            myQuotesViewModel.savePhoneNumberDraft(edtPhoneNumber.editText?.text.toString())
        }
    }

    /**
     * Three checks run in order: empty field, empty after trimming, then length. The trimmed text
     * is written back into the field before the later checks. The limit is exclusive, so 39
     * characters pass and 40 fail, and a pass clears the error by setting it to null.
     */
    private fun validateFirstName(): Boolean {
        val errorMsg = getString(R.string.please_enter_first_name)
        if (edtFirstName.editText?.text.isNullOrEmpty()) {
            errorMessage(edtFirstName, errorMsg)
            return false
        }
        // The predicate strips spaces and every control character at or below the space code
        // point, so "  Ann\t" becomes "Ann".
        val trim = edtFirstName.editText?.text.toString().trim { it <= ' ' }
        edtFirstName.editText?.setText(trim)

        if (trim.isEmpty()) {
            errorMessage(edtFirstName, errorMsg)
            return false
        }
        if (trim.length >= 40) {
            errorMessage(
                edtFirstName,
                getString(
                    R.string.should_be_less_than_limit_template,
                    40
                )
            )
            return false
        }
        errorMessage(edtFirstName, null)
        return true
    }

    /**
     * Same steps as validateFirstName with an exclusive limit of 80, so 79 characters pass and 80
     * fail.
     */
    private fun validateLastName(): Boolean {
        val errorMsg = getString(R.string.please_enter_last_name)
        if (edtLastName.editText?.text.isNullOrEmpty()) {
            errorMessage(edtLastName, errorMsg)
            return false
        }
        val trim = edtLastName.editText?.text.toString().trim { it <= ' ' }
        edtLastName.editText?.setText(trim)
        if (trim.isEmpty()) {
            errorMessage(edtLastName, errorMsg)
            return false
        }
        if (trim.length >= 80) {
            errorMessage(
                edtLastName,
                getString(R.string.should_be_less_than_limit_template, 80)
            )
            return false
        }
        errorMessage(edtLastName, null)
        return true
    }

    /**
     * Same steps as validateLastName with 80 as the exclusive limit, after which the trimmed text
     * must match the Validations.EMAIL pattern. A length failure is reported before a format
     * failure.
     */
    private fun validateEmail(): Boolean {
        val errorMsg = getString(R.string.please_enter_email)
        if (edtEmail.editText?.text.isNullOrEmpty()) {
            errorMessage(edtEmail, errorMsg)
            return false
        }
        val trim = edtEmail.editText?.text.toString().trim { it <= ' ' }
        edtEmail.editText?.setText(trim)
        if (trim.isEmpty()) {
            errorMessage(edtEmail, errorMsg)
            return false
        }
        if (trim.length >= 80) {
            errorMessage(
                edtEmail,
                getString(R.string.should_be_less_than_limit_template, 80)
            )
            return false
        }
        if (!trim.matches(Validations.EMAIL.regex.toRegex())) {
            errorMessage(edtEmail, getString(R.string.invalid_email_format))
            return false
        }
        errorMessage(edtEmail, null)
        return true
    }

    /**
     * Same trim and empty checks. Up to 24 characters are allowed, so 24 pass and 25 fail. A bad
     * prefix sets the field error and also shows a toast listing the accepted prefixes.
     */
    private fun validatePhoneNumber(): Boolean {
        val errorMsg = getString(R.string.please_enter_phone_number)

        if (edtPhoneNumber.editText?.text.isNullOrEmpty()) {
            errorMessage(edtPhoneNumber, errorMsg)
            return false
        }

        val trim = edtPhoneNumber.editText?.text.toString().trim { it <= ' ' }
        edtPhoneNumber.editText?.setText(trim)
        if (trim.isEmpty()) {
            errorMessage(edtPhoneNumber, errorMsg)
            return false
        }
        if (trim.length > 24) {
            errorMessage(edtPhoneNumber, getString(R.string.phone_number_too_long))
            return false
        }
        if (!PhoneNumberHelper.isValidPhonePrefix(trim)) {
            errorMessage(edtPhoneNumber, getString(R.string.invalid_phone_number))
            showContactNumberError()
            return false
        }
        errorMessage(edtPhoneNumber, null)
        return true
    }

    /**
     * The card number is optional: null text, or text that is blank after trimming, passes.
     * Otherwise it must be exactly 16 characters starting with 6014, so 6014 plus 12 more
     * characters passes and a 15-character value fails. A failure shows a long toast and sets no
     * field error, unlike the click-and-collect validators.
     */
    private fun validateFlyBuysCardNumber(): Boolean {
        val failedMsg = getString(R.string.invalid_fly_buys_card_number_prompt)
        if (edtFlyBuysCardNumber.text == null) return true
        val trim = edtFlyBuysCardNumber.text.toString().trim { it <= ' ' }
        edtFlyBuysCardNumber.setText(trim)

        if (TextUtils.isEmpty(trim)) return true
        if (trim.length == 16 && trim.startsWith("6014")) {
            return true
        }

        //invalid card number
        Toast.makeText(this, failedMsg, Toast.LENGTH_LONG).show()
        return false
    }
}

/**
 * Sets the appropriate information related to delivery charges.
 * If the delivery charge is 0 or the given delivery fee is null,
 * the free shipping message is displayed instead.
 * Negative charges leave the views untouched.
 */
fun displayShipmentCharge(shipmentCost: Float?, tvCaption: TextView, tvNumber: TextView) {

    if (shipmentCost == null) {
        displayFreeShipmentInfo(tvCaption, tvNumber)
        return
    }

    when {
        // A positive cost makes both views visible and shows the formatted amount.
        shipmentCost > 0 -> {
            tvCaption.visibility = View.VISIBLE
            tvNumber.visibility = View.VISIBLE
            tvNumber.text = TextFormatHelper.getInstance().getCurrencySpanFull(shipmentCost)
        }
        shipmentCost == 0f -> {
            displayFreeShipmentInfo(tvCaption, tvNumber)
        }
    }
}

/**
 * Displays the free shipping message.
 */
fun displayFreeShipmentInfo(tvCaption: TextView, tvNumber: TextView) {
    // The string is read through the caption's context, so callers need not pass an Activity.
    tvCaption.visibility = View.VISIBLE
    tvNumber.visibility = View.VISIBLE
    tvNumber.text = tvCaption.context.getString(R.string.quote_free_text)
}
