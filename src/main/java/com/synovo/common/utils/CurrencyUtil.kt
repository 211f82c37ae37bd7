package com.synovo.common.utils

import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.Format
import java.util.Locale

/**
 * Formats a float with 2 fractional digits and prepends $
 */
fun getCurrencyFormattedPrice(floatValue: Float): String {
    //use the float's decimal string form rather than its exact binary value
    return getCurrencyFormattedPrice(BigDecimal(floatValue.toString()))
}

/**
 * Sign is written before the symbol, so -3.5 gives "-$3.50" rather than "$-3.50". Zero gives
 * "$0.00".
 */
fun getCurrencyFormattedPrice(price: BigDecimal): String {
    // Locale.US forces a dot decimal separator whatever the device locale is.
    val format: Format = DecimalFormat("0.00", DecimalFormatSymbols(Locale.US))
    val isNegativeValue = price < BigDecimal.ZERO
    val formattedPrice: String = format.format(price.abs())
    val sb = StringBuilder()
    if (isNegativeValue) {
        sb.append("-")
    }
    sb.append("$$formattedPrice")
    return sb.toString()
}
