/*
 * Turns one ButtonTokens set into Material 3 button colours and a font weight for filled and
 * text-style buttons. Each getter reads the tokens given at construction every time it is called.
 */
package com.drateza.coreui.component.button

import androidx.compose.material3.ButtonColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

class ButtonDefaults(private val tokens: ButtonTokens) {
    @Composable
    fun getButtonColors(): ButtonColors {
        return androidx.compose.material3.ButtonDefaults.buttonColors(
            containerColor = tokens.containerColor,
            contentColor = tokens.contentColor,
            disabledContainerColor = tokens.containerColorDisabled,
            disabledContentColor = tokens.contentColorDisabled
        )
    }

    @Composable
    fun getButtonFontWeight(): FontWeight? {
        return tokens.contentFontWeight
    }

    @Composable
    fun getGhostButtonColors(): ButtonColors {
        // Only the content colours are set here, so the ghost container keeps Material's
        // text-button default.
        return androidx.compose.material3.ButtonDefaults.textButtonColors(
            contentColor = tokens.ghostContentColor,
            disabledContentColor = tokens.ghostContentColorDisabled
        )
    }
}
