/*
 * Shows a dialog of order-level discounts on top of the shared price breakdown dialog. onCreate
 * restores the adjustment list and the total from saved state, or from the arguments that
 * newInstance fills. onViewCreated then builds one red description/amount row per adjustment and
 * ends with a bold total row, handing every row to the parent's adapter. It depends on the parent
 * having set colorRed in onCreate and bound title and the adapter in its onViewCreated.
 */
package nz.co.valvavio.mynlapp.screens.cart

import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View

import com.drateza.coreui.utils.SpanHelper
import com.drateza.coreui.utils.TextFormatHelper
import com.drateza.middleware.models.domain.PriceAdjustment

import java.util.Locale

import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.screens.cart.adapters.DiscountDetailsAdapter

class OrderDiscountDetailsDialogFragment: PriceBreakDownDialogFragment() {

    private var orderPriceAdjustments: ArrayList<PriceAdjustment>? = null
    private var orderDiscountTotal: Float? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The saved list is used only when the bundle holds it; otherwise the list comes from the
        // arguments, and it stays null if neither has it.
        orderPriceAdjustments = if (savedInstanceState != null && savedInstanceState.getParcelableArrayList<PriceAdjustment>(ORDER_PRICE_ADJUSTMENTS) != null) {
            savedInstanceState.getParcelableArrayList(ORDER_PRICE_ADJUSTMENTS)
        } else {
            arguments?.getParcelableArrayList(ORDER_PRICE_ADJUSTMENTS)
        }
        // A non-null saved bundle always supplies the total here, because getFloat returns a
        // primitive; the arguments are read only when there is no saved bundle.
        orderDiscountTotal = savedInstanceState?.getFloat(ORDER_DISCOUNT_TOTAL) ?: arguments?.getFloat(ORDER_DISCOUNT_TOTAL)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        if (orderPriceAdjustments != null) {
            outState.putParcelableArrayList(ORDER_PRICE_ADJUSTMENTS, orderPriceAdjustments)
        }
        if (orderDiscountTotal != null) {
            outState.putFloat(ORDER_DISCOUNT_TOTAL, orderDiscountTotal!!)
        }
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Must run first: the parent binds the lateinit title and the recycler here, and reading
        // title earlier would throw.
        super.onViewCreated(view, savedInstanceState)

        title.text = getString(R.string.order_discount_details)

        val discountModels = ArrayList<DiscountDetailsAdapter.DiscountDetailsModel>()
        orderPriceAdjustments?.forEach {
            // Adjustments with a null totalDiscount are left out of the list, not shown as zero.
            if (it.totalDiscount != null) {
                val price = it.totalDiscount!!
                val description = SpannableStringBuilder(it.description)
                description.setSpan(ForegroundColorSpan(colorRed), 0, description.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                val cost = SpannableStringBuilder(SpanHelper.getCurrencySpan(price.toDouble()))
                cost.setSpan(ForegroundColorSpan(colorRed), 0, cost.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                discountModels.add(DiscountDetailsAdapter.DiscountDetailsModel(description, cost))
            }
        }

        val totalCost = SpannableStringBuilder()
        orderDiscountTotal?.let { discount ->
            if (discount == 0F) {
                val freeText = getString(R.string.free).uppercase(Locale.getDefault())
                totalCost.append(freeText)
            } else {
                val summedCost = TextFormatHelper.getInstance().getCurrencySubScript(discount)
                totalCost.append(summedCost)
            }
        }
        // When the total is null, totalCost stays empty and the bold span covers zero characters.
        totalCost.setSpan(StyleSpan(Typeface.BOLD), 0, totalCost.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        val totalDiscountText = getString(R.string.total_discount).uppercase(Locale.getDefault())
        val totalLabel = SpannableStringBuilder(totalDiscountText)
        totalLabel.setSpan(StyleSpan(Typeface.BOLD), 0, totalLabel.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // The total row is always added last, so the list has at least this row even with no
        // adjustments.
        discountModels.add(DiscountDetailsAdapter.DiscountDetailsModel(totalLabel, totalCost))
        discountDetailsAdapter.setDiscountDetailsModels(discountModels)
    }

    companion object {
        const val ORDER_PRICE_ADJUSTMENTS = "order_price_adjustments"
        const val ORDER_DISCOUNT_TOTAL = "order_discount_total"

        /**
         * The list is copied into an ArrayList because putParcelableArrayList accepts only
         * ArrayList.
         */
        fun newInstance(orderPriceAdjustments: List<PriceAdjustment>, totalPriceDiscount: Float): OrderDiscountDetailsDialogFragment {
            val args = Bundle().apply {
                putParcelableArrayList(ORDER_PRICE_ADJUSTMENTS, ArrayList(orderPriceAdjustments))
                putFloat(ORDER_DISCOUNT_TOTAL, totalPriceDiscount)
            }
            return OrderDiscountDetailsDialogFragment().apply { arguments = args }
        }
    }
}
