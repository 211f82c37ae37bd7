/*
 * Callback contract for the address edit form. It covers value changes for each field, focus
 * changes for first name, last name, email, contact number, address and building, the
 * default-address toggle, suburb search, and saving. Deletion is a flow of its own: a request,
 * then a confirmation or a dismissal.
 */
package com.drateza.feature.addresses.ui

import androidx.compose.ui.focus.FocusState

interface AddressDetailEditEventsListener {
    fun onFirstNameFocusEvent(focusState: FocusState)
    fun onFirstNameValueChangeEvent(value: String)
    fun onLastNameFocusEvent(focusState: FocusState)
    fun onLastNameValueChangeEvent(value: String)
    fun onEmailFocusEvent(focusState: FocusState)
    fun onEmailValueChangeEvent(value: String)
    fun onContactNumberFocusEvent(focusState: FocusState)
    fun onContactNumberValueChangeEvent(value: String)
    fun onCompanyNameValueChangeEvent(value: String)
    fun onMakeDefaultAddress(makeDefault: Boolean)
    fun onSuburbSearchSelected()
    fun onSuburbValueChangeEvent(value: String)
    fun onAddressFocusEvent(focusState: FocusState)
    fun onAddressValueChangeEvent(value: String)
    fun onBuildingFocusEvent(focusState: FocusState)
    fun onBuildingValueChangeEvent(value: String)
    fun onCityValueChangeEvent(value: String)
    fun onPostCodeValueChangeEvent(value: String)
    fun onSaveAddress()
    fun onDeleteAddress()
    /**
     * addressId defaults to null, so callers may confirm without passing an id. Overriding
     * implementations cannot declare a different default.
     */
    fun onDeleteAddressConfirmed(addressId: String? = null)
    fun onDismissDialog()
}
