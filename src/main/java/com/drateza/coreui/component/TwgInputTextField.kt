/*
 * Renders a labelled Material text field with an optional red error caption below it. The caller
 * owns the text: each edit goes out through onValueChange and only shows once it comes back as the
 * text parameter. Focus callbacks are held back until the field has been focused once. The Done
 * keyboard action clears focus.
 */
package com.drateza.coreui.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material.ContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.drateza.coreui.R

/**
 * An error that is null or empty counts as no error: it sets neither the error state nor the
 * caption. onClick is attached as a clickable modifier on the field, and a null onClick makes a
 * tap do nothing.
 */
@Composable
fun TwgInputTextField(
    modifier: Modifier = Modifier,
    text: String,
    label: String,
    onFocusEvent: (FocusState) -> Unit = {},
    onValueChange: (String) -> Unit,
    error: String? = null,
    readOnly: Boolean = false,
    trailingIcon: (@Composable () -> Unit)? = null,
    onClick: (() -> Unit)? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    visualTransformation: VisualTransformation = VisualTransformation.None,
) {
    // The caller's modifier sizes this column, while the field inside fills the column's width and
    // the caption sits under it.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The selection handle and highlight use the same red as the cursor, with the highlight at
        // 40% alpha. These colours reach only the field, not the caption.
        CompositionLocalProvider(
            LocalTextSelectionColors provides TextSelectionColors(
                handleColor = colorResource(id = R.color.lick_red),
                backgroundColor = colorResource(id = R.color.lick_red).copy(
                    alpha = 0.4f
                ),
            ),
        ) {
            val localFocusManager = LocalFocusManager.current
            // The flag is remembered, so it survives recomposition, and it starts false for each
            // new instance of this composable.
            var hasBeenUserFocused by remember { mutableStateOf(false) }
            // When readOnly is true the field is disabled, not made read-only. The disabled
            // colours keep the text black and dim the label to medium alpha.
            TextField(
                value = text,
                onValueChange = onValueChange,
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onClick?.invoke() }
                    .onFocusChanged {
                        // Focus events are only forwarded once the field has actually been focused
                        if (it.isFocused) hasBeenUserFocused = true
                        // Compose reports the initial unfocused state when the modifier attaches.
                        // That event has isFocused false and the flag is still false, so it is
                        // dropped. The first real focus sets the flag, and from then on both focus
                        // and blur are forwarded.
                        if (hasBeenUserFocused) {
                            onFocusEvent(it)
                        }
                    },
                enabled = !readOnly,
                readOnly = false,
                label = { Text(text = label) },
                trailingIcon = trailingIcon,
                isError = !error.isNullOrEmpty(),
                visualTransformation = visualTransformation,
                keyboardOptions = keyboardOptions,
                keyboardActions = KeyboardActions(
                    onDone = {
                        localFocusManager.clearFocus(true)
                    }
                ),
                singleLine = false,
                maxLines = 1,
                colors = TextFieldDefaults.textFieldColors(
                    textColor = colorResource(id = R.color.black),
                    disabledTextColor = colorResource(id = R.color.black),
                    backgroundColor = Color.Transparent,
                    cursorColor = colorResource(id = R.color.lick_red),
                    focusedIndicatorColor = colorResource(id = R.color.lick_red),
                    focusedLabelColor = colorResource(id = R.color.lick_red),
                    disabledLabelColor = MaterialTheme.colors.onSurface.copy(alpha = ContentAlpha.medium),
                ),
            )
        }
        // The caption is indented 16dp and drawn at 12sp in the red used for the focused
        // indicator.
        if (!error.isNullOrEmpty()) {
            Text(
                text = error,
                modifier = Modifier.padding(start = 16.dp),
                color = colorResource(id = R.color.lick_red),
                fontSize = 12.sp,
            )
        }
    }
}
