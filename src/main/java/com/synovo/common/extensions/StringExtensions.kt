package com.synovo.common.extensions

import java.util.Locale

/**
 * Lower-cases with the root locale, so the result does not change with the device language.
 */
fun String.lower(): String = lowercase(Locale.ROOT)
