/*
 * Shows the address edit form and forwards each listener event it handles to the view model or the
 * activity it is given. The class is itself a composable lambda: each time it runs, it reads the
 * current view data and passes it to the screen, along with a listener object. Text changes call
 * the matching update method, and losing focus calls the matching validate method. Saving and
 * deleting are handled by the view model, while suburb search opens through the activity. Because
 * only the activity reference is stored, the view model is looked up from the activity each time a
 * callback fires.
 */
package nz.co.valvavio.mynlapp.screens.address

import androidx.compose.runtime.Composable
import androidx.compose.ui.focus.FocusState

import com.drateza.feature.addresses.ui.AddressDetailEditEventsListener
import com.drateza.feature.addresses.ui.AddressDetailEditScreen

/**
 * Implementing the composable function type lets an instance be passed wherever a composable
 * content lambda is expected.
 */
class AddressDetailsContent(private val activity: AddressDetailsActivity) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // The view data is read once per composition, so the screen shows whatever value the state
        // held at that moment.
        AddressDetailEditScreen(
            addressDetailEditViewData = activity.addressEditDetailViewModel.addressDetailEditViewDataState.value,
            addressDetailEditEventsListener = object : AddressDetailEditEventsListener {
                override fun onFirstNameFocusEvent(state: FocusState) {
                    // Validation runs only when the field loses focus; events where focus is
                    // gained do nothing.
                    if (!state.hasFocus) {
                        activity.addressEditDetailViewModel.validateFirstName()
                    }
                }

                override fun onFirstNameValueChangeEvent(name: String) {
                    activity.addressEditDetailViewModel.updateFirstName(input = name)
                }

                override fun onLastNameFocusEvent(state: FocusState) {
                    if (!state.hasFocus) {
                        activity.addressEditDetailViewModel.validateLastName()
                    }
                }

                override fun onLastNameValueChangeEvent(name: String) {
                    activity.addressEditDetailViewModel.updateLastName(input = name)
                }

                override fun onEmailFocusEvent(state: FocusState) {
                    if (!state.hasFocus) {
                        activity.addressEditDetailViewModel.validateEmail()
                    }
                }

                override fun onEmailValueChangeEvent(email: String) {
                    activity.addressEditDetailViewModel.updateEmail(input = email)
                }

                override fun onContactNumberFocusEvent(state: FocusState) {
                    if (!state.hasFocus) {
                        activity.addressEditDetailViewModel.validateContact()
                    }
                }

                override fun onContactNumberValueChangeEvent(contact: String) {
                    activity.addressEditDetailViewModel.updateContactNumber(input = contact)
                }

                // Company name has no focus handler, so this listener never validates it.
                override fun onCompanyNameValueChangeEvent(name: String) {
                    activity.addressEditDetailViewModel.updateCompanyName(input = name)
                }

                override fun onBuildingFocusEvent(state: FocusState) {
                    if (!state.hasFocus) {
                        activity.addressEditDetailViewModel.validateBuilding()
                    }
                }

                override fun onBuildingValueChangeEvent(value: String) {
                    activity.addressEditDetailViewModel.updateBuilding(input = value)
                }

                override fun onAddressFocusEvent(state: FocusState) {
                    if (!state.hasFocus) {
                        activity.addressEditDetailViewModel.validateStreet()
                    }
                }

                override fun onAddressValueChangeEvent(address: String) {
                    activity.addressEditDetailViewModel.updateAddress(input = address)
                }

                // Suburb search goes through the activity, not the view model, while typed suburb
                // text still reaches the view model below.
                override fun onSuburbSearchSelected() {
                    activity.openSuburbSearchActivity()
                }

                override fun onSuburbValueChangeEvent(address: String) {
                    activity.addressEditDetailViewModel.updateSuburb(input = address)
                }

                // City and post code, like suburb, are only updated here and never validated from
                // this listener.
                override fun onCityValueChangeEvent(city: String) {
                    activity.addressEditDetailViewModel.updateCity(input = city)
                }

                override fun onPostCodeValueChangeEvent(postCode: String) {
                    activity.addressEditDetailViewModel.updatePostCode(input = postCode)
                }

                override fun onMakeDefaultAddress(defaultAddress: Boolean) {
                    activity.addressEditDetailViewModel.updateDefaultAddress(input = defaultAddress)
                }

                override fun onSaveAddress() {
                    activity.addressEditDetailViewModel.saveAddress()
                }

                // Deleting takes two steps: this call only asks for confirmation, and the delete
                // itself happens in onDeleteAddressConfirmed.
                override fun onDeleteAddress() {
                    activity.addressEditDetailViewModel.showDeleteConfirmation()
                }

                override fun onDeleteAddressConfirmed(id: String?) {
                    // The id may be null and is passed on as the address to become the new default
                    // after deletion.
                    activity.addressEditDetailViewModel.deleteAddress(newDefaultAddressId = id)
                }

                override fun onDismissDialog() {
                    // What closing means, and which dialog is open, is left entirely to the view
                    // model.
                    activity.addressEditDetailViewModel.dismissDialog()
                }
            }
        )
    }
}
