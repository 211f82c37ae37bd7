/*
 * Fills a lazy list with one row per address, marks a row selected when its id equals the selected
 * id, and reports a clicked row's id through the selection callback.
 */
package com.drateza.feature.addresses.ui.dialogs

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.remember

import com.drateza.feature.addresses.ui.viewdata.NewDefaultAddressDialogViewData

internal class NewDefaultAddressItems(
    private val addresses: List<NewDefaultAddressDialogViewData.Address>,
    private val selectedAddress: String?,
    private val onSelectAddress: (String) -> Unit
) : (LazyListScope) -> Unit {
    @Suppress("PARAMETER_NAME_CHANGED_ON_OVERRIDE")
    override fun invoke(lazyColumn: LazyListScope) {
        // Rows are keyed by address id, which Compose requires to be unique within the list.
        lazyColumn.items(
            items = addresses,
            key = NewDefaultAddressDialogViewData.Address::id
        ) { address ->
            val isSelected = address.id == selectedAddress
            AddressRow(
                address = address,
                selected = isSelected,
                onClick = remember(onSelectAddress, address) {
                    {
                        onSelectAddress(
                            address.id,
                        )
                    }
                }
            )
        }
    }
}
