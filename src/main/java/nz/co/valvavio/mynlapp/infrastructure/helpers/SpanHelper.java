/*
 * Formats amounts as dollar text with two decimals, putting any minus sign before the dollar sign.
 */
package nz.co.valvavio.mynlapp.infrastructure.helpers;

import android.text.SpannableStringBuilder;

import java.text.DecimalFormat;
import java.text.NumberFormat;

abstract public class SpanHelper {

    public static String addCurrency(String value) {
        // Null becomes empty text, with no dollar sign.
        if (value == null) {
            value = "";
        }
        else if (!value.startsWith("$")) {
            value = "$" + value;
        }

        return value;
    }

    /**
     * For example, -3.5 becomes 3.5, gets a leading minus, and formats to -$3.50, while 12 gives
     * $12.00.
     */
    public static SpannableStringBuilder getCurrencySpan(double value) {
        NumberFormat formatter = new DecimalFormat("0.00");
        SpannableStringBuilder span = new SpannableStringBuilder();

        boolean negative = value < 0D;

        if (negative) {
            value *= -1;

            if (Math.abs(value) != 0) {
                span.append("-");
            }
        }

        span.append(addCurrency(formatter.format(value)));
        return span;
    }
}
