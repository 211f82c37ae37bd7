/*
 * Offers three themed Material 3 buttons: a filled button, a filled button with one text label,
 * and a borderless text button. Their default shapes and colours are read from LocalShapes and
 * LocalButtonDefaults when each is called.
 */
package com.drateza.coreui.component.button

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import com.drateza.coreui.theme.LocalShapes

@Composable
fun ContainerButton(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    shape: Shape = LocalShapes.current.buttonShape,
    colors: ButtonColors = LocalButtonDefaults.current.getButtonColors(),
    onClick: () -> Unit,
    content: @Composable RowScope.() -> Unit,
) {
    Button(
        modifier = modifier,
        enabled = enabled,
        shape = shape,
        colors = colors,
        onClick = onClick,
        content = content
    )
}

/**
 * Wraps ContainerButton with a single Text label. A null weight from getButtonFontWeight falls
 * back to the text style's weight.
 */
@Composable
fun ContainerTextButton(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    shape: Shape = LocalShapes.current.buttonShape,
    colors: ButtonColors = LocalButtonDefaults.current.getButtonColors(),
    onClick: () -> Unit,
    text: String,
) {
    ContainerButton(
        modifier = modifier,
        enabled = enabled,
        shape = shape,
        colors = colors,
        onClick = onClick,
    ) {
        // The weight is looked up even when colors is passed, so LocalButtonDefaults must be
        // provided for this button.
        Text(
            text = text,
            fontWeight = LocalButtonDefaults.current.getButtonFontWeight()
        )
    }
}

/**
 * Takes the same parameters as ContainerButton but renders a TextButton, so its default colours
 * are the ghost set with no filled container.
 */
@Composable
fun GhostButton(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    shape: Shape = LocalShapes.current.buttonShape,
    colors: ButtonColors = LocalButtonDefaults.current.getGhostButtonColors(),
    onClick: () -> Unit,
    content: @Composable RowScope.() -> Unit,
) {
    TextButton(
        modifier = modifier,
        enabled = enabled,
        shape = shape,
        colors = colors,
        onClick = onClick,
        content = content
    )
}
