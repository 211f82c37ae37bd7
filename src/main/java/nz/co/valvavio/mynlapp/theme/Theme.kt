/*
 * Wraps content in TwgTheme with this app's color scheme, shapes and button tokens, and passes the
 * dark-theme flag through unchanged.
 */
package nz.co.valvavio.mynlapp.theme

import androidx.compose.runtime.Composable
import com.drateza.coreui.theme.TwgTheme

@Composable
fun NlTheme(
    darkTheme: Boolean = false,
    content: @Composable () -> Unit
) {
    TwgTheme(
        darkTheme = darkTheme,
        colorScheme = nlColorScheme,
        shapes = nlShapes,
        buttonTokens = { nlButtonTokens() },
        content = content
    )

}
