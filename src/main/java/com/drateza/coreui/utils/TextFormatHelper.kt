/*
 * Turns cart prices and addresses into display text. Each amount goes through
 * DecimalFormat("0.00") and then addCurrency, so it shows two decimals and a leading dollar sign.
 * The out-of-stock message and the address block are built in a SpannableStringBuilder. Each span
 * covers an index range taken from the text's length as it is appended, so a span must be set
 * before the next section is added. getAddressTextForAddressList writes a bold name line and then
 * the plain lines from buildAddressString.
 */
package com.drateza.coreui.utils

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.core.content.ContextCompat
import com.drateza.coreui.R
import com.drateza.middleware.models.domain.AddressDetailsModel
import com.drateza.middleware.models.domain.CartInfo
import com.drateza.middleware.models.domain.CartItem
import java.text.DecimalFormat

/**
 * The constructor is private, so callers get the one shared object from getInstance; no method
 * changes its fields.
 */
class TextFormatHelper private constructor() {
    private val PRE_ORDER_DATE_DISPLAY_FORMAT = "dd/MM/yyyy"

    /**
     * For example, subTotal 50.0 and lineSavings 7.5 give 42.5.
     */
    fun calculateSubtotal(cartPriceInfo: CartInfo.CartPriceInfo): Float {
        return cartPriceInfo.subTotal - cartPriceInfo.lineSavings
    }

    /**
     * A null price info gives an empty builder rather than "$0.00".
     */
    fun getTotalForCart(cartPriceInfo: CartInfo.CartPriceInfo?): StringBuilder {
        return if (cartPriceInfo == null) StringBuilder() else getCurrencySubScript(
            cartPriceInfo.balanceToPay
        )
    }

    fun getCurrencySubScript(inputValue: Float): StringBuilder {
        // For example, 1234.5f formats as "1234.50", because the pattern has no grouping
        // separator, and becomes "$1234.50"; the decimal separator follows the default locale.
        val formattedAndWithCurrency = addCurrency(DecimalFormat("0.00").format(inputValue))
        return StringBuilder(formattedAndWithCurrency)
    }

    fun getCurrencyFull(inputValue: Float): String {
        return addCurrency(DecimalFormat("0.00").format(inputValue))
    }

    fun getFormattedListOfProductTitles(
        context: Context,
        items: List<CartItem>?
    ): SpannableStringBuilder {
        val spannableStringBuilder = SpannableStringBuilder()
        // A null or empty list falls back to a general message with no spans and no item names.
        if (items.isNullOrEmpty()) {
            spannableStringBuilder.append("Some items in your cart have gone out of stock. Please remove them or reduce their quantity to continue.")
        } else {
            // The singular or plural heading depends only on the list size, even when some items
            // have no product name.
            if (items.size == 1) {
                spannableStringBuilder.append("Following item in your cart has gone out of stock.").append(
                    "\n\n"
                )
            } else {
                spannableStringBuilder.append("Following items in your cart have gone out of stock.")
                    .append("\n\n")
            }
            // The grey colour runs from index 0 to the current length, so it covers the heading
            // and its two newlines.
            spannableStringBuilder.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        context, R.color.lick_grey_dark
                    )
                ), 0, spannableStringBuilder.length, 0
            )

            // This index marks where the names start, so the bold span covers only the names
            // appended below.
            val listStartIndex = spannableStringBuilder.length
            items.forEach { itemGist ->
                itemGist.productName?.let {
                    // Items with a null productName are skipped, and each name ends with a
                    // newline.
                    spannableStringBuilder.append(it).append("\n")
                }
            }
            spannableStringBuilder.setSpan(
                StyleSpan(Typeface.BOLD), listStartIndex,
                spannableStringBuilder.length, 0
            )
            // This blank line is added after the bold span is set, so it stays outside it.
            spannableStringBuilder.append("\n")

            val secondSectionStartIndex = spannableStringBuilder.length
            if (items.size == 1) {
                spannableStringBuilder.append("Please remove it or reduce its quantity to continue.")
            } else {
                spannableStringBuilder.append("Please remove them or reduce their quantity to continue.")
            }
            spannableStringBuilder.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        context, R.color.lick_grey_dark
                    )
                ), secondSectionStartIndex, spannableStringBuilder.length, 0
            )
        }
        return spannableStringBuilder
    }

    fun getAddressTextForAddressList(
        addressDetailsModel: AddressDetailsModel?,
        withCompanyName: Boolean
    ): SpannableStringBuilder {
        val spannableStringBuilder = SpannableStringBuilder()
        // With no address, nothing is shown, even if a name is present.
        if (addressDetailsModel?.address == null) {
            return spannableStringBuilder
        }
        // This is set when any part of the name was written, so the name line gets a newline only
        // if it has text.
        var shouldNewLine = false
        if (!TextUtils.isEmpty(addressDetailsModel.firstName)) {
            spannableStringBuilder.append(addressDetailsModel.firstName).append(" ")
            shouldNewLine = true
        }
        if (!TextUtils.isEmpty(addressDetailsModel.lastName)) {
            spannableStringBuilder.append(addressDetailsModel.lastName)
            shouldNewLine = true
        }
        // The span is set before the newline and the address are appended, so only the name is
        // bold.
        spannableStringBuilder.setSpan(
            StyleSpan(Typeface.BOLD), 0, spannableStringBuilder.length,
            0
        )
        if (shouldNewLine) {
            spannableStringBuilder.append("\n")
        }
        spannableStringBuilder.append(buildAddressString(addressDetailsModel, withCompanyName))
        return spannableStringBuilder
    }

    /**
     * Builds up to four lines: company, then building and street, then suburb, city and postcode,
     * then phone. shouldNewLine records whether the current line got text, so empty lines are
     * skipped. For example, building "12", street "Main St", city "Springfield" and postCode
     * "1234" give "12, Main St\nSpringfield 1234\n".
     */
    fun buildAddressString(
        addressDetailsModel: AddressDetailsModel,
        withCompanyName: Boolean
    ): StringBuilder {
        var shouldNewLine = false
        val stringBuilder = StringBuilder()
        if (!TextUtils.isEmpty(addressDetailsModel.company) && withCompanyName) {
            stringBuilder.append(addressDetailsModel.company)
            shouldNewLine = true
        }
        if (shouldNewLine) {
            stringBuilder.append("\n")
            // The flag is reset after each line break, so the next line decides for itself whether
            // to end with one.
            shouldNewLine = false
        }
        if (!TextUtils.isEmpty(addressDetailsModel.address?.building)) {
            // The building is followed by ", " even when the street is empty.
            stringBuilder.append(addressDetailsModel.address?.building)
                .append(",")
                .append(" ")
            shouldNewLine = true
        }
        if (!TextUtils.isEmpty(addressDetailsModel.address?.street)) {
            stringBuilder.append(addressDetailsModel.address?.street)
            shouldNewLine = true
        }
        if (shouldNewLine) {
            stringBuilder.append("\n")
            shouldNewLine = false
        }
        if (!TextUtils.isEmpty(addressDetailsModel.address?.suburb)) {
            stringBuilder.append(addressDetailsModel.address?.suburb)
                .append(",")
                .append(" ")
            shouldNewLine = true
        }
        if (!TextUtils.isEmpty(addressDetailsModel.address?.city)) {
            stringBuilder.append(addressDetailsModel.address?.city)
                .append(" ")
            shouldNewLine = true
        }
        if (!TextUtils.isEmpty(addressDetailsModel.address?.postCode)) {
            stringBuilder.append(addressDetailsModel.address?.postCode)
            shouldNewLine = true
        }
        if (shouldNewLine) {
            stringBuilder.append("\n")
        }
        // A phone line is added whenever a homePhone object exists, and no newline follows it.
        if (addressDetailsModel.homePhone != null) {
            stringBuilder.append("Phone: ")
                .append(addressDetailsModel.homePhone?.phoneNumberFormatted)
        }
        return stringBuilder
    }

    companion object {
        private val TAG = TextFormatHelper::class.java.simpleName

        /**
         * Shared instance of the TextFormatHelper
         */
        private var instance: TextFormatHelper? = null

        /**
         * Singleton of Text Format Helper
         * @return instance
         */
        fun getInstance(): TextFormatHelper {
            var localInstance = instance
            // The instance is created on the first call and stored, and later calls return the
            // same object.
            if (localInstance == null) {
                localInstance = TextFormatHelper()
                instance = localInstance
            }

            return localInstance
        }
    }
}
