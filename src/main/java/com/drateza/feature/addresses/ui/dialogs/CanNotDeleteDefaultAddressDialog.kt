/*
 * Shows a modal alert saying the default address can't be deleted, with one close button. The
 * button and any outside dismissal both call onDismiss, so the caller hides the dialog when that
 * callback fires.
 */
package com.drateza.feature.addresses.ui.dialogs

import androidx.compose.material.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.drateza.coreui.component.button.GhostButton

@Composable
fun CanNotDeleteDefaultAddressDialog(modifier: Modifier = Modifier,
                                     onDismiss: () -> Unit) {
    // The AlertDialog here is the Material 2 one, while the texts use Material 3 typography. No
    // dismissButton is given, so Close is the only action.
    AlertDialog(
        modifier = modifier,
        onDismissRequest = onDismiss,
        confirmButton = {  GhostButton(onClick = onDismiss) {
            Text(
                "Close",
            )
        } } ,
        title = {
            Text("Can not delete default address", style = MaterialTheme.typography.titleMedium)
        },
        text = {
            Text("Please change default address to something else if you really want to delete this address.", style = MaterialTheme.typography.bodyLarge)
        }
    )
}
