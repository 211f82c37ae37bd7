/*
 * Formats money text. addCurrency prefixes a dollar sign at most once, and getCurrencySpan renders
 * a double with exactly two decimals, placing any minus sign before the dollar sign.
 */
package com.drateza.coreui.utils;

import android.text.SpannableStringBuilder;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public abstract class SpanHelper {

    public static String addCurrency(String value) {
        // A null value becomes an empty string with no sign; "$5" stays as it is and "5" becomes
        // "$5".
        if (value == null) {
            value = "";
        } else if (!value.startsWith("$")) {
            value = "$" + value;
        }
        return value;
    }

    public static SpannableStringBuilder getCurrencySpan(double value) {
        NumberFormat amountFormat = new DecimalFormat("0.00");
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // The sign is stripped before formatting so the output reads "-$3.50" for -3.5, not
        // "$-3.50".
        if (value < 0.0) {
            value = value * -1;
            builder.append("-");
        }
        String prefixed = SpanHelper.addCurrency(amountFormat.format(value));
        builder.append(prefixed);
        return builder;
    }
}
