package com.drateza.coreui.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable

/**
 * Entry point into the TWG Color Scheme. Get current colour scheme values by calling:
 * `TwgTheme.colorScheme.>COLOUR<`.
 *
 * @see colorScheme
 */
object TwgTheme {

    /**
     * Returns the current [TwgColorScheme] at the call site's position in the hierarchy.
     */
    val colorScheme: TwgColorScheme
        // Reads the colour scheme provided by the nearest ancestor, so results change with where
        // it is called.
        @Composable
        @ReadOnlyComposable
        get() = LocalColorScheme.current
}
