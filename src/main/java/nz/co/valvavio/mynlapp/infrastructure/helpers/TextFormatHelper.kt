package nz.co.valvavio.mynlapp.infrastructure.helpers

import java.text.DecimalFormat

fun Float.formatAsNZD(): String = DecimalFormat("0.00").format(this).addCurrency()
fun Int.formatAsNZD(): String {
    return this.toString().addCurrency()
}

/**
 * A null receiver gives an empty string; a value starting with "." gets a leading "$0", so ".5"
 * becomes "$0.5".
 */
fun String?.addCurrency(): String {
    val result = this ?: return ""

    if (result.startsWith(".")) {
        return "$0$result"
    }

    // An existing "$" prefix is kept, so calling this twice never doubles the symbol.
    if (!result.startsWith("$")) {
        return "$$result"
    }

    return result
}
fun String.removeCentsWhenZero(): String = this.replace(".00", "")
