/*
 * Unwraps Hilt's fragment context wrapper to its base context. Any other context is returned
 * unchanged.
 */
package nz.co.valvavio.mynlapp.shared

import android.content.Context

import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper

fun Context.hiltContext(): Context =
    if (this is FragmentContextWrapper) baseContext else this
