/*
 * Carries an id, a display name and address text for each address the dialog lists.
 */
package com.drateza.feature.addresses.ui.viewdata

data class NewDefaultAddressDialogViewData(
    val addresses: List<Address>
) {
    data class Address(
        val id: String,
        val name: String,
        val address: String
    )
}
