/*
 * Stand-in for MDC-Android Compose Theme Adapter's MdcTheme (not served by any registry): only the
 * member this app calls. It reads the colorPrimary, colorSecondary, colorSurface, colorOnPrimary,
 * colorOnSecondary and colorOnSurface of the context's theme (falling back to MaterialTheme's
 * defaults where the theme has none) and wraps the content in a MaterialTheme with them.
 */
package com.google.android.material.composethemeadapter

import android.content.Context
import android.util.TypedValue
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext

@Composable
fun MdcTheme(content: @Composable () -> Unit) {
    val context = LocalContext.current
    val defaults = MaterialTheme.colors
    val colors = remember(context, defaults) {
        // Only six colors are read here; the library's MdcTheme also maps the theme's other
        // colors, typography and shapes.
        defaults.copy(
            primary = context.themeColor(com.google.android.material.R.attr.colorPrimary) ?: defaults.primary,
            secondary = context.themeColor(com.google.android.material.R.attr.colorSecondary) ?: defaults.secondary,
            surface = context.themeColor(com.google.android.material.R.attr.colorSurface) ?: defaults.surface,
            onPrimary = context.themeColor(com.google.android.material.R.attr.colorOnPrimary) ?: defaults.onPrimary,
            onSecondary = context.themeColor(com.google.android.material.R.attr.colorOnSecondary) ?: defaults.onSecondary,
            onSurface = context.themeColor(com.google.android.material.R.attr.colorOnSurface) ?: defaults.onSurface,
        )
    }
    MaterialTheme(colors = colors, content = content)
}

private fun Context.themeColor(attr: Int): Color? {
    val value = TypedValue()
    if (!theme.resolveAttribute(attr, value, true)) return null
    return if (value.type in TypedValue.TYPE_FIRST_COLOR_INT..TypedValue.TYPE_LAST_COLOR_INT) {
        Color(value.data)
    } else {
        null
    }
}
