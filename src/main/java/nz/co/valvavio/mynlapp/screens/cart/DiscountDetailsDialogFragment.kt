/*
 * Shows the price breakdown of one CartItem in a dialog, reusing the title view, colorRed and
 * discountDetailsAdapter that it inherits from PriceBreakDownDialogFragment. The item is read from
 * saved state first and from the arguments otherwise, and onSaveInstanceState writes it back under
 * the same key. onViewCreated builds label/value rows and passes them to the adapter: a header row
 * with quantity, name and total price, one red row for each price adjustment, and a bold TOTAL
 * row. Without an item the adapter gets an empty list.
 */
package nz.co.valvavio.mynlapp.screens.cart

import android.annotation.SuppressLint
import android.graphics.Typeface.BOLD
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import com.drateza.middleware.models.domain.CartItem
import nz.co.valvavio.mynlapp.infrastructure.helpers.SpanHelper
import nz.co.valvavio.mynlapp.infrastructure.helpers.TextFormatHelper
import nz.co.valvavio.mynlapp.screens.cart.adapters.DiscountDetailsAdapter

class DiscountDetailsDialogFragment : PriceBreakDownDialogFragment() {

    private var cartItem: CartItem? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Saved state wins over the arguments, so a recreated dialog keeps showing the item it
        // had; if neither holds an item, cartItem stays null.
        val c: CartItem? = savedInstanceState?.getParcelable<CartItem>(EXTRA_CART_ITEM)
            ?: arguments?.getParcelable(EXTRA_CART_ITEM)

        if (c != null) {
            cartItem = c
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putParcelable(EXTRA_CART_ITEM, cartItem)
        super.onSaveInstanceState(outState)
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        title.text = "Discount Details:"

        val list = mutableListOf<DiscountDetailsAdapter.DiscountDetailsModel>()

        cartItem?.let {

            // The bold span is set before the name is appended, and an exclusive span does not
            // grow, so quantity 2 and name "Milk" give "2x Milk" with only "2x" in bold.
            val title = SpannableStringBuilder(it.quantity.toString()).append("x")
            title.setSpan(StyleSpan(BOLD), 0, title.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            title.append(" ").append(it.productName)

            // The header row is added only when a total price exists; otherwise the list starts
            // with the adjustment rows.
            it.priceInfo?.totalPrice?.let { p ->

                val totalPrice = TextFormatHelper.getInstance().getCurrencySpanSubScript(p.toFloat())
                list.add(DiscountDetailsAdapter.DiscountDetailsModel(title, totalPrice))
            }

            it.priceAdjustments?.forEach { pa ->

                val desc = SpannableStringBuilder(pa.description).apply {
                    setSpan(ForegroundColorSpan(colorRed), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }

                // An adjustment without a discount amount is shown as a zero amount rather
                // than dropped.
                val adjustedPrice = SpannableStringBuilder(SpanHelper.getCurrencySpan(pa.totalDiscount?.toDouble()
                        ?: 0.0)).apply {
                    setSpan(ForegroundColorSpan(colorRed), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }

                list.add(DiscountDetailsAdapter.DiscountDetailsModel(desc, adjustedPrice))
            }

            // A price of exactly 0 shows "FREE" and a positive price shows the formatted currency.
            // A negative price or a missing priceInfo leaves the value cell empty.
            val totalDisplayString = SpannableStringBuilder()

            it.priceInfo?.let { priceInfo ->

                val price = priceInfo.price

                if (price == 0f) {

                    totalDisplayString.append("FREE")
                }

                if (price > 0f) {

                    totalDisplayString.append(TextFormatHelper.getInstance().getCurrencySpanSubScript(price))
                }
            }

            totalDisplayString.setSpan(StyleSpan(BOLD), 0, totalDisplayString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            val totalCell = SpannableStringBuilder("TOTAL:")
            totalCell.setSpan(StyleSpan(BOLD), 0, totalCell.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            list.add(DiscountDetailsAdapter.DiscountDetailsModel(totalCell, totalDisplayString))
        }

        // This also runs when cartItem is null, which hands the adapter an empty list.
        discountDetailsAdapter.setDiscountDetailsModels(list)
    }

    companion object {

        private const val EXTRA_CART_ITEM = "EXTRA_CART_ITEM"

        /**
         * The item, which may be null, is stored as a Parcelable in the arguments and read back in
         * onCreate.
         */
        fun newInstance(item: CartItem?): DiscountDetailsDialogFragment {

            val frg = DiscountDetailsDialogFragment()

            val b = Bundle()
            b.putParcelable(EXTRA_CART_ITEM, item)
            frg.arguments = b

            return frg
        }
    }

}
