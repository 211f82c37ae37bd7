/*
 * Holds the whole state of an address create or edit form: each field's text with a nullable error
 * message, where null means no error, plus the default flag, which dialog is showing, and whether
 * the default switch is visible. Every field except mode and guest status has a default, so a
 * blank form needs only those two values.
 */
package com.drateza.feature.addresses.ui.viewdata

data class AddressDetailEditViewData(
    val addressDetailEditMode: AddressDetailEditMode,
    val isGuest: Boolean,
    val firstName: String = "",
    val firstNameError: String? = null,
    val lastName: String = "",
    val lastNameError: String? = null,
    val email: String = "",
    val emailError: String? = null,
    val contactNumber: String = "",
    val contactNumberError: String? = null,
    val companyName: String = "",
    val companyNameError: String? = null,
    val building: String = "",
    val buildingError: String? = null,
    val address: String = "",
    val addressError: String? = null,
    val suburb: String = "",
    val suburbError: String? = null,
    val city: String = "",
    val cityError: String? = null,
    val postCode: String = "",
    val postCodeError: String? = null,
    val isDefault: Boolean = false,
    val showDialog: Dialog? = null,
    val showDefaultSwitch: Boolean = true
) {
    enum class AddressDetailEditMode {
        CREATE_MANUAL, CREATE_NZPOST, EDIT
    }

    /**
     * Because showDialog holds one value, at most one dialog is shown at a time, and null shows
     * none.
     */
    sealed interface Dialog {
        data class NewDefaultAddressDialog(val uiState: NewDefaultAddressDialogViewData) : Dialog
        object DeleteAddressConfirmationDialog : Dialog
        object CanNotDeleteDefaultAddressDialog : Dialog
    }
}
