/*
 * Supplies button styling to the composition through a static local that holds ButtonDefaults,
 * plus a builder that fills ButtonTokens from the current colour scheme. A ButtonDefaults must be
 * provided through LocalButtonDefaults before any button in ButtonKt reads it.
 */
package com.drateza.coreui.component.button

import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import com.drateza.coreui.theme.LocalColorScheme

/**
 * With no provider above the caller, reading current throws IllegalStateException via error().
 */
val LocalButtonDefaults = staticCompositionLocalOf<ButtonDefaults> {
    error("No ButtonDefaults provided")
}

/**
 * Reads LocalColorScheme, so it must run under a theme providing it. Outline colours are set here
 * but not read by ButtonDefaults.
 */
@Composable
fun defaultButtonTokens(): ButtonTokens {
    return ButtonTokens(
        containerColor = LocalColorScheme.current.brandPrimary,
        containerColorDisabled = LocalColorScheme.current.grey200,
        contentColor = LocalColorScheme.current.white,
        contentColorDisabled = LocalColorScheme.current.grey400,
        outlinedContentColor = LocalColorScheme.current.grey700,
        outlinedContentColorDisabled = LocalColorScheme.current.grey400,
        outlinedBorderColor = LocalColorScheme.current.grey700,
        outlinedBorderColorDisabled = LocalColorScheme.current.grey400,
        ghostContentColor = LocalColorScheme.current.grey700,
        ghostContentColorDisabled = LocalColorScheme.current.grey400,
    )
}
