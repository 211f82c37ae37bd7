/*
 * Copies the first and last name from account settings into the address edit view model, first
 * name before last name.
 */
package com.drateza.feature.addresses.ui

import com.synovo.account.data.AccountSettings

internal class AccountNamePrefill(
    private val viewModel: AddressEditDetailViewModel
) : suspend (AccountSettings) -> Unit {
    override suspend fun invoke(settings: AccountSettings) {
        viewModel.updateFirstName(settings.firstName)
        viewModel.updateLastName(settings.lastName)
    }
}
