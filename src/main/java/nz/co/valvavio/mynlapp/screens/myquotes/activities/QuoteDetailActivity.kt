/*
 * Shows one saved quote in full: its products in a list, a header with expiry, salesperson,
 * barcode and contact number, and a footer with fees, points, totals and the checkout and delete
 * actions. The quote comes from the saved-state bundle or the starting intent and is handed to
 * MyQuotesViewModel. The screen redraws whenever quoteDetailLiveData emits, while two
 * network-state LiveData switch between loading, error and content. Tapping the number opens the
 * dialer, checkout starts QuoteCheckoutActivity with the quote id, and a confirmed delete finishes
 * the screen with RESULT_OK once the view model reports success.
 */
package nz.co.valvavio.mynlapp.screens.myquotes.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drateza.coreui.extensions.show
import com.drateza.coreui.network.Status
import com.drateza.middleware.models.response.containers.Quote
import dagger.hilt.android.AndroidEntryPoint
import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.infrastructure.helpers.TextFormatHelper
import nz.co.valvavio.mynlapp.screens.myquotes.IQuoteDetailActions
import nz.co.valvavio.mynlapp.screens.myquotes.MyQuotesViewModel
import nz.co.valvavio.mynlapp.screens.myquotes.adapters.QuoteDetailAdapter
import nz.co.valvavio.mynlapp.screens.myquotes.viewholders.displayExpireInfoIcon
import nz.co.valvavio.mynlapp.screens.myquotes.viewholders.getDisplayExpireDate
import nz.co.valvavio.mynlapp.screens.myquotes.viewholders.hasQuoteExpired
import nz.co.valvavio.mynlapp.screens.products.ProductDetailParams
import nz.co.valvavio.mynlapp.utils.AlertDialogDisplayData
import nz.co.valvavio.mynlapp.utils.BarcodeUtils
import nz.co.valvavio.mynlapp.utils.DeviceUtils
import nz.co.valvavio.mynlapp.utils.ShowAlertDialogHelper
import nz.co.valvavio.mynlapp.shared.WHBaseActivity

@AndroidEntryPoint
class QuoteDetailActivity : Hilt_QuoteDetailActivity() {

    /**
     * Scoped to this activity by viewModels, so the same instance and its quote survive
     * configuration changes; every click handler reads the current quote from here rather than
     * from a field.
     */
    private val myQuotesViewModel by viewModels<MyQuotesViewModel>()

    private lateinit var ivQuotationMark: ImageView
    private lateinit var ivQuoteBarcode: ImageView

    private lateinit var tvQuoteBarcode: TextView
    private lateinit var tvQuoteExpireInfo: TextView
    private lateinit var tvSalesPersonName: TextView
    private lateinit var tvQuotePhoneNumber: TextView
    private lateinit var tvSalesPersonMessage: TextView

    private lateinit var tvFlyBuyPointsCaption: TextView
    private lateinit var tvFlyBuyPoints: TextView
    private lateinit var tvQuoteSubtotal: TextView
    private lateinit var tvQuoteDeliveryFeeCaption: TextView
    private lateinit var tvQuoteDeliveryFee: TextView
    private lateinit var tvQuoteClickAndCollectCaption: TextView
    private lateinit var tvQuoteClickAndCollectFee: TextView
    private lateinit var tvQuoteTotal: TextView
    private lateinit var tvDeleteQuote: TextView
    private lateinit var btnProcessToCheckout: Button

    private lateinit var quoteDetailAdapter: QuoteDetailAdapter

    override val rootContainerId: Int
        get() = (R.id.rv_quote_detail)

    override val analyticsName: String
        get() = "Quote Detail"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_quote_detail)
        // if comes back from saved state
        val quote =
            savedInstanceState?.getParcelable<Quote>(PARAM_QUOTE) ?: this.intent?.getParcelableExtra<Quote?>(PARAM_QUOTE)
            ?: return

        // Must precede subscribeUI: the observers write into lateinit views and
        // quoteDetailAdapter, which are only assigned in wireControls.
        wireControls()
        subscribeUI(viewModel = myQuotesViewModel)

        // The list, header and footer are drawn from quoteDetailLiveData, while fetchStores drives
        // myQuotesNetworkStateLiveData, which decides whether loading, error or content is shown.
        myQuotesViewModel.setQuote(quote = quote)
        myQuotesViewModel.fetchStores()
    }

    private fun subscribeUI(viewModel: MyQuotesViewModel) {
        viewModel.myQuotesNetworkStateLiveData.observe(this) {
            if (it != null) {
                when (it.status) {
                    Status.LOADING -> showScreenLoading()
                    Status.FAILED -> showFullScreenError(it.throwable)
                    Status.SUCCESS -> showScreenContent()
                    else -> {
                        // no-op
                    }
                }
            }
        }
        // A null emission is treated as unparseable data and replaces the content with a
        // full-screen error instead of clearing the views.
        viewModel.quoteDetailLiveData.observe(this) {
            if (it != null) {
                quoteDetailAdapter.submitList(it.products)
                showQuoteHeader(it)
                showQuoteFooter(it)
            } else {
                showFullScreenError(Throwable("Fail to parse quote detail data."))
            }
        }
        // Delete failure only toasts and restores the content; success sets RESULT_OK before
        // finish so the launching screen can tell a quote was removed.
        viewModel.deleteQuoteNetworkStateLiveData.observe(this) {
            if (it != null) {
                when (it.status) {
                    Status.LOADING -> showScreenLoading()
                    Status.FAILED -> {
                        Toast.makeText(this, this.getString(R.string.quote_delete_failed), Toast.LENGTH_SHORT).show()
                        showScreenContent()
                    }
                    Status.SUCCESS -> {
                        Toast.makeText(
                            this,
                            this.getString(R.string.delete_quote_successfully),
                            Toast.LENGTH_LONG
                        ).show()
                        setResult(Activity.RESULT_OK)
                        finish()
                    }
                    else -> {
                        // no-op
                    }
                }
            }
        }
    }

    private fun wireControls() {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        ivQuoteBarcode = findViewById(R.id.iv_quote_barcode)
        tvQuoteBarcode = findViewById(R.id.tv_quote_barcode)
        tvQuoteExpireInfo = findViewById(R.id.tv_quote_detail_expire_info)
        tvSalesPersonName = findViewById(R.id.tv_sales_person_name)
        tvQuotePhoneNumber = findViewById(R.id.tv_quote_phone_number)
        tvQuotePhoneNumber.setOnClickListener {
            val quote = myQuotesViewModel.quoteDetailLiveData.value
            if (quote != null) {
                // The primary number is used only when the trimmed number parses as an Int;
                // anything with non-digits, or too large for Int, falls back to
                // quotePhoneNumberFallback, matching the choice made for display in
                // showQuoteHeader.
                val phNo = if (quote.salesPersonTrimmedPhoneNumber?.toIntOrNull() != null) {
                    quote.salesPersonPhoneNumberFormatted
                } else {
                    quote.quotePhoneNumberFallback
                }
                if (!phNo.isNullOrBlank()) {
                    // Drops everything from "Ext:" on so the dialer gets just the main number; for
                    // example "09 123 4567 Ext: 12" becomes "09 123 4567 " with its trailing space
                    // kept.
                    val trimmedNumber = if (phNo.contains("Ext:"))
                        phNo.subSequence(0, phNo.indexOf("Ext:", ignoreCase = true)) else phNo

                    doPhoneCall(trimmedNumber.toString())
                }
            }
        }
        tvSalesPersonMessage = findViewById(R.id.tv_sales_person_message)
        ivQuotationMark = findViewById(R.id.iv_quotation_mark)

        tvFlyBuyPointsCaption = findViewById(R.id.tv_quote_fly_buy_points_caption)
        tvFlyBuyPoints = findViewById(R.id.tv_quote_fly_buy_points)
        tvQuoteSubtotal = findViewById(R.id.tv_quote_subtotal)
        tvQuoteDeliveryFeeCaption = findViewById(R.id.tv_quote_delivery_fee_caption)
        tvQuoteDeliveryFee = findViewById(R.id.tv_quote_delivery_fee)
        tvQuoteClickAndCollectCaption = findViewById(R.id.tv_quote_click_and_collect_fee_caption)
        tvQuoteClickAndCollectFee = findViewById(R.id.tv_quote_click_and_collect_fee)
        tvQuoteTotal = findViewById(R.id.tv_quote_total)

        btnProcessToCheckout = findViewById(R.id.btn_proceed_to_checkout)
        btnProcessToCheckout.setOnClickListener {
            // Does nothing when the view model holds no quote; the checkout screen receives only
            // the id, not the whole quote.
            val quote = myQuotesViewModel.getQuote() ?: return@setOnClickListener
            val checkoutIntent = Intent(this, QuoteCheckoutActivity::class.java)
            checkoutIntent.putExtra(PARAM_QUOTE_ID, quote.quoteId)
            startActivity(checkoutIntent)
        }

        tvDeleteQuote = findViewById(R.id.tv_delete_quote)
        tvDeleteQuote.setOnClickListener {
            ShowAlertDialogHelper.showTwoButtonsAlertDialog(
                this, tvDeleteQuote.resources,
                AlertDialogDisplayData(
                    msg = this.getString(R.string.delete_quote_prompt),
                    cancelTxt = this.getString(R.string.button_cancel),
                    positiveTxt = this.getString(R.string.delete),
                    onPositiveButtonClickedListener = { _, _ ->
                        myQuotesViewModel.getQuote()?.let { myQuotesViewModel.deleteQuote(it.quoteId) }
                    }
                )
            )
        }

        val rvQuoteDetail = findViewById<RecyclerView>(R.id.rv_quote_detail)
        rvQuoteDetail.layoutManager = LinearLayoutManager(this)
        // Product taps are forwarded by id to the inherited openProductDetails.
        quoteDetailAdapter = QuoteDetailAdapter(object : IQuoteDetailActions {
            override fun onProductClicked(productId: String) {
                openProductDetails(params = ProductDetailParams(productId = productId))
            }
        })
        rvQuoteDetail.adapter = quoteDetailAdapter
        // Retry re-runs fetchStores, which feeds the same network-state observer, then resets the
        // inherited error action to fullScreenErrorAction.
        errorResolveButton?.setOnClickListener {
            myQuotesViewModel.fetchStores()
            currentErrorAction = fullScreenErrorAction
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Stored under the same key the intent uses, so onCreate can restore through one lookup;
        // if getQuote returns null, onCreate falls back to the intent extra.
        outState.putParcelable(PARAM_QUOTE, myQuotesViewModel.getQuote())
        super.onSaveInstanceState(outState)
    }

    private fun showQuoteHeader(quote: Quote) {
        findViewById<View>(R.id.quote_detail_header).show()
        // Without an expiry date the expiry text, colour and icon are left as the layout defines
        // them; otherwise expired and active quotes get different text and colours.
        quote.expiryDate?.let { expiryDate ->
            val hasExpired = hasQuoteExpired(expiryDate)
            if (hasExpired) {
                tvQuoteExpireInfo.text = tvQuoteExpireInfo.context.getString(R.string.quote_expired)
                tvQuoteExpireInfo.setTextColor(
                    ResourcesCompat.getColor(
                        tvQuoteExpireInfo.resources, R.color.text_color_middle_black, null
                    )
                )
            } else {
                tvQuoteExpireInfo.text = tvQuoteExpireInfo.context.getString(
                    R.string.quote_active_template, getDisplayExpireDate(expiryDate)
                )
                tvQuoteExpireInfo.setTextColor(
                    ResourcesCompat.getColor(
                        tvQuoteExpireInfo.resources, R.color.active_quote_color, null
                    )
                )
            }
            displayExpireInfoIcon(
                hasQuoteExpired = hasExpired,
                tvQuoteExpireInfo = tvQuoteExpireInfo
            )
        }
        // Each optional header part is only ever made visible here, never hidden, so views whose
        // data is absent keep their layout visibility.
        quote.salesPerson?.let {
            tvSalesPersonName.text = getString(R.string.sales_person_name_template, it)
            tvSalesPersonName.visibility = View.VISIBLE
        }
        if (!quote.salesPersonMessage.isNullOrEmpty()) {
            tvSalesPersonMessage.text = quote.salesPersonMessage
            tvSalesPersonMessage.visibility = View.VISIBLE
            ivQuotationMark.visibility = View.VISIBLE
        }

        // The barcode bitmap is drawn at 240 by 48 dp, converted to pixels for the device, and the
        // raw barcode string is shown beneath it.
        quote.quoteBarcode?.let {
            ivQuoteBarcode.setImageBitmap(
                BarcodeUtils.createBarcodeBitmap(
                    it,
                    DeviceUtils.dpToPx(240F).toInt(),
                    DeviceUtils.dpToPx(48F).toInt()
                )
            )
            tvQuoteBarcode.text = quote.quoteBarcode
        }

        // A salesperson with a numeric trimmed number shows the formatted primary number; a
        // salesperson without one, or no salesperson at all, shows the fallback, and a null
        // fallback sets the text to null.
        if (!quote.salesPerson.isNullOrEmpty()) {
            val showPrimaryPhoneNumber = quote.salesPersonTrimmedPhoneNumber?.toIntOrNull() != null
            val phoneNumber = if (showPrimaryPhoneNumber) {
                tvQuotePhoneNumber.visibility = View.VISIBLE
                val number =
                    getString(R.string.sales_person_phone_number_template, quote.salesPersonPhoneNumberFormatted)
                val underlineNumber = SpannableStringBuilder(number)
                // The underline starts at offset 7 of the templated string and runs to its end;
                // for a 20-character string it covers characters 7 to 19.
                underlineNumber.setSpan(UnderlineSpan(), 7, number.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                underlineNumber
            } else {
                displayFallbackPhoneNumber(quote)
            }
            tvQuotePhoneNumber.text = phoneNumber
        } else {
            tvQuotePhoneNumber.text = displayFallbackPhoneNumber(quote)
        }
    }

    /**
     * Returns null, leaving the view's visibility untouched, when there is no fallback number;
     * otherwise makes the view visible and returns the templated number underlined from offset 7.
     */
    private fun displayFallbackPhoneNumber(quote: Quote): SpannableStringBuilder? {
        return quote.quotePhoneNumberFallback?.let {
            val number = getString(R.string.sales_person_phone_number_template, it)
            val underlineNumber = SpannableStringBuilder(number)
            tvQuotePhoneNumber.visibility = View.VISIBLE

            // With an extension the underline stops one character before "Ext:", so only the main
            // number looks tappable; for "Ext:" found at index 19 the span covers offsets 7 to 17.
            if (number.contains("Ext:")) {
                val indexExt = number.indexOf("Ext:", ignoreCase = true)

                underlineNumber.setSpan(UnderlineSpan(), 7, indexExt - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            } else {
                underlineNumber.setSpan(UnderlineSpan(), 7, number.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
            underlineNumber
        }
    }

    private fun showQuoteFooter(quote: Quote) {
        findViewById<View>(R.id.quote_detail_footer).show()
        // Each fee row is filled only when the quote contains a product of that kind; the cost
        // passed may still be null if the shipping data is incomplete.
        if (quote.hasDeliveryProduct) {
            displayShipmentCharge(
                shipmentCost = quote.shipping?.delivery?.priceInfo?.totalPrice,
                tvCaption = tvQuoteDeliveryFeeCaption,
                tvNumber = tvQuoteDeliveryFee
            )
        }
        if (quote.hasClickAndCollectProduct) {
            displayShipmentCharge(
                shipmentCost = quote.shipping?.clickAndCollect?.priceInfo?.totalPrice,
                tvCaption = tvQuoteClickAndCollectCaption,
                tvNumber = tvQuoteClickAndCollectFee
            )
        }

        displayFlyBuyPoints(quote)
        displaySubtotalAndTotal(quote)
        displayDeleteQuoteButton()
        displayCheckoutButton(quote)
    }

    private fun displayFlyBuyPoints(quote: Quote) {
        quote.flyBuyPoints?.let {
            tvFlyBuyPointsCaption.visibility = View.VISIBLE
            // The points value is shown with a trailing space appended.
            tvFlyBuyPoints.text = "$it "
            tvFlyBuyPoints.visibility = View.VISIBLE
        }
    }

    private fun displayDeleteQuoteButton() {
        // Assigning rather than combining sets the paint flags to exactly the underline flag.
        tvDeleteQuote.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        tvDeleteQuote.visibility = View.VISIBLE
    }

    private fun displayCheckoutButton(quote: Quote) {
        // Expiry is checked first so an expired quote keeps its "expired" label; only a live quote
        // in which some product has no priceInfo is relabelled invalid. A null product list counts
        // as valid, because any then yields null, which is not true.
        val expired = isQuoteExpired(quote, btnProcessToCheckout)
        if (!expired && quote.products?.any { it.priceInfo == null } == true) {
            disableCheckoutButton(btnProcessToCheckout)
            btnProcessToCheckout.text = getText(R.string.invalid_quote)
        }
        // The button is shown in all three states, enabled, expired or invalid, so the reason it
        // is unavailable stays visible.
        btnProcessToCheckout.visibility = View.VISIBLE
    }

    /**
     * Beyond answering the question, this disables the button and sets its expired label as a side
     * effect; a quote with no expiry date is never treated as expired.
     */
    private fun isQuoteExpired(quote: Quote, btnProcessToCheckout: Button): Boolean {
        val expiryDate = quote.expiryDate
        if (expiryDate != null && hasQuoteExpired(expiryDate)) {
            disableCheckoutButton(btnProcessToCheckout)
            btnProcessToCheckout.text = getString(R.string.quote_expired)
            return true
        }
        return false
    }

    /**
     * Background, enabled state and clickability are all set so the button both looks and behaves
     * disabled.
     */
    private fun disableCheckoutButton(btnProcessToCheckout: Button) {
        btnProcessToCheckout.setBackgroundResource(R.drawable.bg_button_disabled)
        btnProcessToCheckout.isEnabled = false
        btnProcessToCheckout.isClickable = false
    }

    private fun displaySubtotalAndTotal(quote: Quote) {
        // A missing priceInfo counts as zero, and any value not above zero, including negatives,
        // shows the free caption instead of a currency amount.
        val subTotal = quote.priceInfo?.subTotal ?: 0F
        val total = quote.priceInfo?.total ?: 0F
        val freeCaption = getString(R.string.quote_free_text)

        tvQuoteTotal.text = if (total > 0F) TextFormatHelper.getInstance().getCurrencySpanFull(total) else freeCaption
        tvQuoteSubtotal.text = if (subTotal > 0F) {
            TextFormatHelper.getInstance().getCurrencySpanFull(subTotal)
        } else {
            freeCaption
        }
    }

    /**
     * Opens the dialer with the number filled in; the user places the call.
     */
    private fun doPhoneCall(phoneNumber: String) {
        startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phoneNumber")))
    }

    companion object {
        /**
         * Key shared by the starting intent and the saved-state bundle; PARAM_QUOTE_ID is the
         * extra read by the checkout screen.
         */
        private const val PARAM_QUOTE = "quote"
        private const val PARAM_QUOTE_ID = "quoteId"

        /**
         * Callers should start this screen through here so the quote sits under the key onCreate
         * reads; without it onCreate returns early.
         */
        fun startingIntentWith(context: Context, quote: Quote): Intent {
            val intent = Intent(context, QuoteDetailActivity::class.java)
            intent.putExtra(PARAM_QUOTE, quote)
            return intent
        }
    }
}
