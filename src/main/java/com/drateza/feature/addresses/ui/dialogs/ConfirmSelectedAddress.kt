/*
 * Binds a confirm callback to one address string, producing a no-argument action.
 */
package com.drateza.feature.addresses.ui.dialogs

internal class ConfirmSelectedAddress(
    private val onConfirm: (String) -> Unit,
    private val selectedAddress: String
) : () -> Unit {
    override fun invoke() {
        onConfirm(
            selectedAddress,
        )
    }
}
