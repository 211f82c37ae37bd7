/*
 * Shows a modal dialog where the user picks one address from a list as the new default, then
 * confirms or cancels. NewDefaultAddressDialog keeps the chosen address id as local Compose state.
 * DialogLayout reads that id and writes it back through the state setter. The confirm action is
 * built from the current id and handed to ButtonsLayout, which also forwards the dismiss callback
 * unchanged.
 */
package com.drateza.feature.addresses.ui.dialogs

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.AlertDialog
import androidx.compose.material.Divider
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.drateza.coreui.component.button.GhostButton
import com.drateza.coreui.theme.TwgTheme
import com.drateza.feature.addresses.R
import com.drateza.feature.addresses.ui.viewdata.NewDefaultAddressDialogViewData

@Composable
fun NewDefaultAddressDialog(
    modifier: Modifier = Modifier,
    uiState: NewDefaultAddressDialogViewData,
    onConfirm: (String) -> Unit,
    onDismiss: () -> Unit,
) {
    // The selection is an address id, seeded with the first address. first() throws on an empty
    // list, so the caller must supply at least one address. remember has no key, so a later
    // uiState keeps the old id even when that address is no longer in the list.
    val (selectedAddress, setSelectedAddress) = remember { mutableStateOf(uiState.addresses.first().id) }
    AlertDialog(
        onDismissRequest = onDismiss,
        buttons = {
            ButtonsLayout(
                onConfirm = remember(onConfirm, selectedAddress) {
                    // remember is keyed on onConfirm and selectedAddress, so a new confirm action
                    // is created each time either one changes. The confirm button therefore never
                    // holds an action built from an earlier selection.
                    ConfirmSelectedAddress(onConfirm, selectedAddress)
                },
                onDismiss = onDismiss,
            )
        },
        text = {
            DialogLayout(
                addresses = uiState.addresses,
                selectedAddress = selectedAddress,
                onSelectAddress = setSelectedAddress
            )
        },
        modifier = modifier
    )
}

/**
 * Stacks the title, the instruction text and the address list, all centred horizontally. It holds
 * no state; selectedAddress and onSelectAddress pass to NewDefaultAddressItems unchanged.
 */
@Composable
private fun DialogLayout(
    modifier: Modifier = Modifier,
    addresses: List<NewDefaultAddressDialogViewData.Address>,
    selectedAddress: String,
    onSelectAddress: (String) -> Unit,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(R.string.default_delivery_address),
            fontWeight = FontWeight.Bold,
            fontSize = 18.sp,
            textAlign = TextAlign.Center
        )
        Text(
            text = stringResource(R.string.select_new_default_address),
            textAlign = TextAlign.Center,
            letterSpacing = 0.sp,
            lineHeight = 16.sp,
        )
        Spacer(modifier = Modifier.height(10.dp))
        // The list is capped at 240 dp, so a long list scrolls inside the dialog instead of
        // growing it without limit.
        LazyColumn(
            modifier = Modifier.heightIn(max = 240.dp),
            contentPadding = PaddingValues(vertical = 8.dp),
            content = NewDefaultAddressItems(addresses, selectedAddress, onSelectAddress)
        )
    }
}

/**
 * Draws one selectable address, with its name in bold above the address text. The row and its
 * RadioButton both call the same onClick, so tapping either one has the same effect. Whether it
 * shows as selected is decided entirely by the caller through selected.
 */
@Composable
internal fun AddressRow(
    modifier: Modifier = Modifier,
    address: NewDefaultAddressDialogViewData.Address,
    onClick: () -> Unit,
    selected: Boolean,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 4.dp)
            .clickable(onClick = onClick),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        RadioButton(
            selected = selected,
            onClick = onClick,
            colors = RadioButtonDefaults.colors(
                selectedColor = colorResource(R.color.lick_red)
            )
        )
        Spacer(modifier = Modifier.size(8.dp))
        Column(
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = address.name,
                fontWeight = FontWeight.Bold,
                fontSize = 16.sp,
            )
            Text(
                text = address.address,
                fontSize = 14.sp,
            )
        }
    }
}

/**
 * Emits a divider, the confirm button, another divider and the cancel button, in that order. Each
 * button fills the width and calls only the callback it is given, so all selection logic stays in
 * NewDefaultAddressDialog.
 */
@Composable
private fun ButtonsLayout(
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) {
    Divider(
        modifier = Modifier
            .height(1.dp)
            .fillMaxWidth(),
        color = TwgTheme.colorScheme.grey200,
    )
    GhostButton(
        modifier = Modifier.fillMaxWidth(),
        onClick = onConfirm,
        content = {
            Text(
                text = stringResource(R.string.confirm),
                color = TwgTheme.colorScheme.blue600,
                fontSize = 16.sp,
            )
        }
    )
    Divider(
        modifier = Modifier
            .height(1.dp)
            .fillMaxWidth(),
        color = TwgTheme.colorScheme.grey200,
    )
    GhostButton(
        modifier = Modifier.fillMaxWidth(),
        onClick = onDismiss,
        content = {
            Text(
                text = stringResource(R.string.cancel),
                color = TwgTheme.colorScheme.blue600,
                fontSize = 16.sp,
            )
        }
    )
}
