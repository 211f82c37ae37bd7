/*
 * Adds a leading dollar sign unless one is there; null gives "".
 */
package com.drateza.coreui.utils

fun addCurrency(value: String?): String = if (value == null) "" else {
    if (!value.startsWith("$")) "$$value" else value
}
