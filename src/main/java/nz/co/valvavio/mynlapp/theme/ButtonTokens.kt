/*
 * Builds the app's button tokens from the current composition's colour scheme and an extra-bold
 * font weight.
 */
package nz.co.valvavio.mynlapp.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import com.drateza.coreui.component.button.ButtonTokens
import com.drateza.coreui.theme.LocalColorScheme

@Composable
fun nlButtonTokens(): ButtonTokens {
    // Must run in composition; the eleven arguments are positional, so their order must follow
    // ButtonTokens' constructor.
    val colors = LocalColorScheme.current
    return ButtonTokens(
        colors.brandPrimary,
        colors.grey200,
        colors.grey700,
        colors.grey400,
        FontWeight.ExtraBold,
        colors.grey700,
        colors.grey400,
        colors.grey700,
        colors.grey400,
        colors.brandPrimaryAlt,
        colors.grey400
    )
}
