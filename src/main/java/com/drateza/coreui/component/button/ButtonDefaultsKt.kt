package com.drateza.coreui.component.button

import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import com.drateza.coreui.theme.LocalColorScheme

/**
 * Static local: reading it with no provider throws, so a ButtonDefaults must be provided above any
 * button using the defaults.
 */
val LocalButtonDefaults = staticCompositionLocalOf<ButtonDefaults> {
    error("No ButtonDefaults provided")
}

/**
 * Reads LocalColorScheme, so it must run under a theme providing it. Outline and active ghost
 * colours are set here but not read by ButtonDefaults.
 */
@Composable
fun defaultButtonTokens(): ButtonTokens {
    return ButtonTokens(
        containerColor = LocalColorScheme.current.brandPrimary,
        containerColorDisabled = LocalColorScheme.current.grey200,
        contentColor = LocalColorScheme.current.white,
        contentColorDisabled = LocalColorScheme.current.grey400,
        outlineColor = LocalColorScheme.current.grey700,
        outlineColorDisabled = LocalColorScheme.current.grey400,
        ghostContentColor = LocalColorScheme.current.grey700,
        ghostContentColorDisabled = LocalColorScheme.current.grey400,
        ghostContentColorActive = LocalColorScheme.current.brandPrimaryAlt,
        ghostContentColorActiveDisabled = LocalColorScheme.current.grey400,
    )
}
