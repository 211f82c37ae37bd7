package com.drateza.feature.addresses.ui.dialogs

import androidx.compose.foundation.layout.padding
import androidx.compose.material.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.drateza.coreui.component.button.GhostButton
import com.drateza.feature.addresses.R

/**
 * The dialog keeps no visibility state of its own and only forwards onConfirm and onDismiss, so
 * the caller decides when it is shown and must stop showing it after either callback.
 */
@Composable
fun DeleteAddressConfirmationDialog(
    modifier: Modifier = Modifier,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit
) {
    // A back press or a tap outside the dialog calls onDismiss, the same callback as Cancel, so
    // the caller cannot tell these apart.
    AlertDialog(
        modifier = modifier,
        onDismissRequest = onDismiss,
        confirmButton = {
            GhostButton(Modifier.padding(horizontal = 16.dp), onClick = onConfirm) {
                // The Delete label is uppercased at runtime and held to one line with an ellipsis.
                Text(
                    text = stringResource(R.string.button_delete).uppercase(),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            }
        },
        dismissButton = {
            GhostButton(Modifier.padding(horizontal = 16.dp), onClick = onDismiss) {
                // The Cancel label has no line limit, so a long translation can wrap.
                Text(
                    text = stringResource(R.string.button_cancel).uppercase(),
                )
            }
        },
        text = {
            Text(text = stringResource(R.string.delete_address_dialog_message))
        }
    )
}
