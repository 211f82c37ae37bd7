/*
 * A suggestion row is either a found address with its id and text, or the manual-entry option.
 */
package com.drateza.feature.addresses.ui.viewdata

sealed interface AddressSuggestionViewData {
    data class Address(val id: String, val fullAddress: String): AddressSuggestionViewData
    object AddManually: AddressSuggestionViewData
}
