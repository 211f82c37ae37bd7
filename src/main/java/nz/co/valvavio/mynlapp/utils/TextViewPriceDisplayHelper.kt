/*
 * Writes a currency-formatted price into a TextView. Zero and positive prices are formatted
 * directly. A negative price has its absolute value formatted and placed inside the
 * minus_amount_template string.
 */
package nz.co.valvavio.mynlapp.utils

import android.content.Context
import android.widget.TextView

import kotlin.math.abs

import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.infrastructure.helpers.TextFormatHelper

object TextViewPriceDisplayHelper {

    fun displayTextPrice(textView: TextView, price: Float?) {
        // A null price leaves the existing text unchanged.
        price?.let {
            textView.text = if (it >= 0f) getPositivePriceText(it)
                        else getNegativePriceText(textView.context, it)
        }
    }

    fun getPositivePriceText(price: Float) =
        TextFormatHelper.instance.getCurrencySpanFull(price)

    /**
     * For example, -5 is formatted as 5 and then inserted into the template.
     */
    fun getNegativePriceText(context: Context, price: Float): String =
        context.getString(
            R.string.minus_amount_template,
            TextFormatHelper.instance.getCurrencySpanFull(abs(price))
        )
}
