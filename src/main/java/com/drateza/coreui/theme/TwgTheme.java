package com.drateza.coreui.theme;

import androidx.compose.runtime.Composer;

/**
 * Entry point into the TWG Color Scheme. Get current colour scheme values by calling:
 * `TwgTheme.colorScheme.>COLOUR<`.
 *
 * @see #getColorScheme
 */
public final class TwgTheme {

    /**
     * Returns the current [TwgColorScheme] at the call site's position in the hierarchy.
     */
    public final TwgColorScheme getColorScheme(Composer composer, int $changed) {
        // Reads the colour scheme provided by the nearest ancestor, so results change with where
        // it is called.
        return (TwgColorScheme) composer.consume(ColorSchemeKt.getLocalColorScheme());
    }

    /**
     * Single shared entry point; the private constructor stops other instances.
     */
    public static final TwgTheme INSTANCE = new TwgTheme();

    private TwgTheme() {
    }
}
