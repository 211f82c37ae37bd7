package com.drateza.coreui.utils

import android.content.Context
import androidx.annotation.StringRes

/**
 * Reads strings from the application's resources, so view models need no Context.
 */
class ResourceProvider(private val context: Context) {

    fun getString(@StringRes resId: Int): String = context.getString(resId)

    /**
     * formatArgs fill the string's placeholders; too few arguments make formatting throw.
     */
    fun getString(@StringRes resId: Int, vararg formatArgs: Any): String = context.getString(resId, *formatArgs)
}
