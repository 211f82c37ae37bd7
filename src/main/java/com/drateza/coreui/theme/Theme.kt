/*
 * Provides the theme values to the composables below it. Color scheme and shapes go into
 * composition locals first, then button defaults are built from the token lambda inside that
 * scope, and finally MaterialTheme wraps the content with the custom typography and the scheme
 * from debugColors.
 */
package com.drateza.coreui.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.Color
import com.drateza.coreui.component.button.ButtonDefaults
import com.drateza.coreui.component.button.ButtonTokens
import com.drateza.coreui.component.button.LocalButtonDefaults
import com.drateza.coreui.component.button.defaultButtonTokens

/**
 * Created once so that calls using the defaults pass the same instance each time, which keeps the
 * static composition locals from seeing a new value.
 */
private val DefaultShapes = TwgShapes()
private val DefaultColorTheme = TwgColorScheme()

/**
 * This composable allows applications to configure their own twg theme by providing custom tokens.
 */
@Composable
public fun TwgTheme(
    darkTheme: Boolean = false,
    colorScheme: TwgColorScheme = DefaultColorTheme,
    shapes: TwgShapes = DefaultShapes,
    buttonTokens: @Composable () -> ButtonTokens = { defaultButtonTokens() },
    content: @Composable () -> Unit,
) {
    CompositionLocalProvider(
        LocalColorScheme provides colorScheme,
        LocalShapes provides shapes,
    ) {
        // Nested so that buttonTokens() runs where the outer color and shape locals are already
        // provided and can be read.
        CompositionLocalProvider(
            LocalButtonDefaults provides ButtonDefaults(buttonTokens())
        ) {
            MaterialTheme(
                colorScheme = debugColors(),
                typography = TwgTypography,
                content = content,
            )
        }
    }
}

/**
 * Arguments are positional, so they depend on ColorScheme's constructor order. Every slot gets l
 * (magenta unless another color is passed) except the first Surface slot, which is White.
 */
private fun debugColors(l: Color = Color.Magenta): ColorScheme {
    return ColorScheme(
        // Primary
        l, l, l, l, l,
        // Secondary
        l, l, l, l,
        // Tertiary
        l, l, l, l,
        // Background
        l, l,
        // Surface
        White, l, l, l, l, l, l,
        // Error
        l, l, l, l,
        // Other
        l, l, l,
    )
}
