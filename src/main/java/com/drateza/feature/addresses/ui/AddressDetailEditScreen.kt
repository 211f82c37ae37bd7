/*
 * Renders the form for creating or editing a delivery address from a single
 * AddressDetailEditViewData snapshot, and keeps no state of its own. Each field shows the value
 * and error it is given, and sends typing, focus changes and taps to an
 * AddressDetailEditEventsListener. The holder of that listener is expected to produce new view
 * data, which recomposes the screen. The edit mode and the guest flag decide which rows are shown,
 * which fields are locked and which buttons appear. The showDialog value chooses at most one of
 * three dialogs to draw above the form.
 */
package com.drateza.feature.addresses.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.drateza.coreui.component.TwgInputTextField
import com.drateza.coreui.component.button.ContainerTextButton
import com.drateza.coreui.component.button.GhostButton
import com.drateza.coreui.theme.TwgTheme
import com.drateza.feature.addresses.R
import com.drateza.feature.addresses.ui.dialogs.CanNotDeleteDefaultAddressDialog
import com.drateza.feature.addresses.ui.dialogs.DeleteAddressConfirmationDialog
import com.drateza.feature.addresses.ui.dialogs.NewDefaultAddressDialog
import com.drateza.feature.addresses.ui.viewdata.AddressDetailEditViewData
import java.util.Locale

/**
 * Listener in which every override has an empty body. Anything the screen forwards while using it
 * is dropped, so the fields keep showing whatever view data was passed in.
 */
private val previewAddressDetailEditListener = object : AddressDetailEditEventsListener {
    override fun onAddressFocusEvent(focusState: FocusState) {}

    override fun onAddressValueChangeEvent(value: String) {}

    override fun onBuildingFocusEvent(focusState: FocusState) {}

    override fun onBuildingValueChangeEvent(value: String) {}

    override fun onCityValueChangeEvent(value: String) {}

    override fun onCompanyNameValueChangeEvent(value: String) {}

    override fun onContactNumberFocusEvent(focusState: FocusState) {}

    override fun onContactNumberValueChangeEvent(value: String) {}

    override fun onDeleteAddress() {}

    override fun onDeleteAddressConfirmed(addressId: String?) {}

    override fun onDismissDialog() {}

    override fun onEmailFocusEvent(focusState: FocusState) {}

    override fun onEmailValueChangeEvent(value: String) {}

    override fun onFirstNameFocusEvent(focusState: FocusState) {}

    override fun onFirstNameValueChangeEvent(value: String) {}

    override fun onLastNameFocusEvent(focusState: FocusState) {}

    override fun onLastNameValueChangeEvent(value: String) {}

    override fun onMakeDefaultAddress(isDefault: Boolean) {}

    override fun onPostCodeValueChangeEvent(value: String) {}

    override fun onSaveAddress() {}

    override fun onSuburbSearchSelected() {}

    override fun onSuburbValueChangeEvent(value: String) {}
}

/**
 * Sample state in CREATE_MANUAL mode with isGuest true. Traced through the screen, it shows the
 * email row and editable building and address fields, shows the search icon on suburb, and labels
 * the button "done". It hides the default switch, the delete button and the footer note, because
 * those need a non-guest user or EDIT mode.
 */
private val previewAddressDetailEditViewData = AddressDetailEditViewData(
    addressDetailEditMode = AddressDetailEditViewData.AddressDetailEditMode.CREATE_MANUAL,
    isGuest = true,
    firstName = "Spongebob",
    lastName = "Squarepants",
    email = "sponge@bob.com",
    contactNumber = "0220987654",
    companyName = "Krabby Patty",
    building = "124",
    address = "124 Konch Street",
    suburb = "Bikini Bottom",
    city = "Pacific Ocean",
    postCode = "0987"
)

/**
 * Stateless screen: every value comes from addressDetailEditViewData, and every interaction is
 * sent to addressDetailEditEventsListener. Callers must pass fresh view data after handling an
 * event, or the edit will not show. Visibility rules: email needs isGuest. The default switch
 * needs showDefaultSwitch and not isGuest. Delete needs EDIT and not isGuest. The footer note
 * needs EDIT. Building needs CREATE_MANUAL or a non-empty building.
 */
@Composable
fun AddressDetailEditScreen(
    addressDetailEditViewData: AddressDetailEditViewData,
    addressDetailEditEventsListener: AddressDetailEditEventsListener
) {
    // Outer column on a white background. The rows below stack in the order drawn, so reordering
    // them here changes the visual order of the form.
    Column(
        modifier = Modifier.background(TwgTheme.colorScheme.white),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Exactly one dialog branch runs per composition, picked by the runtime type of
        // showDialog. Any other value falls into the empty else branch and draws no dialog.
        // Closing a dialog depends on the listener clearing showDialog, since nothing here removes
        // it locally.
        when (val showDialog = addressDetailEditViewData.showDialog) {
            is AddressDetailEditViewData.Dialog.NewDefaultAddressDialog -> {
                // On confirm, the dialog is dismissed first and the value the dialog hands back is
                // then forwarded to onDeleteAddressConfirmed. Cancelling only dismisses.
                NewDefaultAddressDialog(
                    uiState = showDialog.uiState,
                    onConfirm = {
                        addressDetailEditEventsListener.onDismissDialog()
                        addressDetailEditEventsListener.onDeleteAddressConfirmed(it)
                    },
                    onDismiss = addressDetailEditEventsListener::onDismissDialog
                )
            }

            is AddressDetailEditViewData.Dialog.DeleteAddressConfirmationDialog -> {
                // Confirming dismisses the dialog and then calls onDeleteAddressConfirmed with no
                // argument, so the addressId parameter takes the default declared on the listener
                // interface.
                DeleteAddressConfirmationDialog(
                    onConfirm = {
                        addressDetailEditEventsListener.onDismissDialog()
                        addressDetailEditEventsListener.onDeleteAddressConfirmed()
                    },
                    onDismiss = addressDetailEditEventsListener::onDismissDialog
                )
            }

            is AddressDetailEditViewData.Dialog.CanNotDeleteDefaultAddressDialog -> {
                // This dialog offers only a dismiss action, so it forwards no event other than
                // onDismissDialog.
                CanNotDeleteDefaultAddressDialog(
                    onDismiss = addressDetailEditEventsListener::onDismissDialog
                )
            }

            else -> {

            }
        }

        // Both fields in this row use weight 1f, so they split the row width equally after their
        // 8dp horizontal padding. The same pattern is used for every two-field row below.
        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
            TwgInputTextField(
                modifier = Modifier
                    .padding(horizontal = 8.dp)
                    .weight(1.0f)
                    .semantics { firstNameSemantics() },
                text = addressDetailEditViewData.firstName,
                label = stringResource(R.string.first_name_req),
                onFocusEvent = { addressDetailEditEventsListener.onFirstNameFocusEvent(it) },
                onValueChange = { addressDetailEditEventsListener.onFirstNameValueChangeEvent(it) },
                error = addressDetailEditViewData.firstNameError,
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.Words,
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Next
                )
            )

            TwgInputTextField(
                modifier = Modifier
                    .padding(horizontal = 8.dp)
                    .weight(1.0f)
                    .semantics { lastNameSemantics() },
                text = addressDetailEditViewData.lastName,
                label = stringResource(R.string.last_name_req),
                onFocusEvent = { addressDetailEditEventsListener.onLastNameFocusEvent(it) },
                onValueChange = { addressDetailEditEventsListener.onLastNameValueChangeEvent(it) },
                error = addressDetailEditViewData.lastNameError,
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.Words,
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Next
                )
            )
        }
        // The email row exists only for guests. For signed-in users neither emailError nor the
        // email handlers are reached from this screen.
        if (addressDetailEditViewData.isGuest) {
            Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                TwgInputTextField(
                    modifier = Modifier
                        .padding(horizontal = 8.dp)
                        .weight(1.0f)
                        .semantics { emailSemantics() },
                    text = addressDetailEditViewData.email,
                    label = stringResource(R.string.email_req),
                    onFocusEvent = { addressDetailEditEventsListener.onEmailFocusEvent(it) },
                    onValueChange = { addressDetailEditEventsListener.onEmailValueChangeEvent(it) },
                    error = addressDetailEditViewData.emailError,
                    keyboardOptions = KeyboardOptions(
                        capitalization = KeyboardCapitalization.Words,
                        keyboardType = KeyboardType.Email,
                        imeAction = ImeAction.Next
                    )
                )
            }
        }
        // Contact number gets a phone keyboard. The company name beside it passes no onFocusEvent,
        // so focus changes on that field are not reported to the listener.
        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
            TwgInputTextField(
                modifier = Modifier
                    .padding(horizontal = 8.dp)
                    .weight(1.0f)
                    .semantics { contactNumberSemantics() },
                text = addressDetailEditViewData.contactNumber,
                label = stringResource(R.string.contact_number_mandatory),
                onFocusEvent = { addressDetailEditEventsListener.onContactNumberFocusEvent(it) },
                onValueChange = { addressDetailEditEventsListener.onContactNumberValueChangeEvent(it) },
                error = addressDetailEditViewData.contactNumberError,
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.Words,
                    keyboardType = KeyboardType.Phone,
                    imeAction = ImeAction.Next
                )
            )

            // Company name, like suburb, city and postcode, reports only value changes and never
            // focus events.
            TwgInputTextField(
                modifier = Modifier
                    .padding(horizontal = 8.dp)
                    .weight(1.0f)
                    .semantics { companyNameSemantics() },
                text = addressDetailEditViewData.companyName,
                label = stringResource(R.string.address_company_name),
                onValueChange = { addressDetailEditEventsListener.onCompanyNameValueChangeEvent(it) },
                error = addressDetailEditViewData.companyNameError,
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.Words,
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Next
                )
            )
        }

        // Computed once and reused below: it decides whether building and address are editable and
        // whether their lock icons show.
        val editModeManual = addressDetailEditViewData.addressDetailEditMode == AddressDetailEditViewData.AddressDetailEditMode.CREATE_MANUAL

        // The building row is hidden only when both conditions fail. For example, EDIT mode with
        // building "" draws no row, while EDIT mode with building "124" draws it locked. In
        // CREATE_MANUAL mode it is always drawn and editable, even when empty.
        if (editModeManual || addressDetailEditViewData.building.isNotEmpty()) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                //building (optional)
                TwgInputTextField(
                    modifier = Modifier
                        .padding(horizontal = 8.dp)
                        .weight(1.0f)
                        .semantics { buildingSemantics() },
                    text = addressDetailEditViewData.building,
                    label = stringResource(R.string.address_building),
                    onFocusEvent = { addressDetailEditEventsListener.onBuildingFocusEvent(it) },
                    onValueChange = { addressDetailEditEventsListener.onBuildingValueChangeEvent(it) },
                    error = addressDetailEditViewData.buildingError,
                    readOnly = !editModeManual,
                    trailingIcon = {
                        if (addressDetailEditViewData.addressDetailEditMode != AddressDetailEditViewData.AddressDetailEditMode.CREATE_MANUAL) {
                            // The icon's condition is the same mode test as !editModeManual, so
                            // the lock appears exactly when the field is passed readOnly = true.
                            Icon(
                                modifier = Modifier.size(32.dp),
                                painter = painterResource(id = R.drawable.lock_locked),
                                contentDescription = "Not editable",
                                tint = Color.Black
                            )
                        }
                    },
                    keyboardOptions = KeyboardOptions(
                        capitalization = KeyboardCapitalization.Words,
                        keyboardType = KeyboardType.Text,
                        imeAction = ImeAction.Next,
                    )
                )
            }
        }

        // Address is always shown. It is editable only in CREATE_MANUAL, and otherwise locked with
        // the same icon rule as building. It uses ImeAction.Done instead of Next because every
        // field after it is passed readOnly.
        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
            TwgInputTextField(
                modifier = Modifier
                    .padding(horizontal = 8.dp)
                    .weight(1.0f)
                    .semantics { addressSemantics() },
                text = addressDetailEditViewData.address,
                label = stringResource(R.string.address_required),
                onFocusEvent = { addressDetailEditEventsListener.onAddressFocusEvent(it) },
                onValueChange = { addressDetailEditEventsListener.onAddressValueChangeEvent(it) },
                error = addressDetailEditViewData.addressError,
                readOnly = !editModeManual,
                trailingIcon = {
                    if (addressDetailEditViewData.addressDetailEditMode != AddressDetailEditViewData.AddressDetailEditMode.CREATE_MANUAL) {
                        Icon(
                            modifier = Modifier.size(32.dp),
                            painter = painterResource(id = R.drawable.lock_locked),
                            contentDescription = "Not editable",
                            tint = Color.Black
                        )
                    }
                },
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.Words,
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Done,
                )
            )
        }

        // Unlike building and address, suburb is passed readOnly = true in every mode. In manual
        // mode the value is therefore expected to arrive through the search flow started by
        // onSuburbSearchSelected, not through typing.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Suburb lookup is only offered while the address is entered manually
            val suburbSearchable = addressDetailEditViewData.addressDetailEditMode == AddressDetailEditViewData.AddressDetailEditMode.CREATE_MANUAL
            // This field is always read-only; taps still reach onClick. What changes with the mode
            // is the trailing icon, and whether tapping it does anything.
            TwgInputTextField(
                modifier = Modifier
                    .padding(horizontal = 8.dp)
                    .weight(1.0f)
                    .semantics { suburbSemantics() },
                text = addressDetailEditViewData.suburb,
                label = stringResource(R.string.address_suburb_required),
                onValueChange = { addressDetailEditEventsListener.onSuburbValueChangeEvent(it) },
                error = addressDetailEditViewData.suburbError,
                readOnly = true,
                trailingIcon = {
                    if (suburbSearchable) {
                        // The search icon is 24dp while every lock icon on this screen is 32dp.
                        Icon(
                            modifier = Modifier.size(24.dp),
                            painter = painterResource(id = R.drawable.ic_search),
                            contentDescription = "Search",
                            tint = Color.Black
                        )
                    } else {
                        Icon(
                            modifier = Modifier.size(32.dp),
                            painter = painterResource(id = R.drawable.lock_locked),
                            contentDescription = "Not editable",
                            tint = Color.Black
                        )
                    }
                },
                onClick = { if (suburbSearchable) addressDetailEditEventsListener.onSuburbSearchSelected() }
            )
        }

        // City and postcode are passed readOnly = true with a lock icon in every mode. Their
        // value-change handlers are still wired to the listener, but the values shown come only
        // from the view data.
        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
            TwgInputTextField(
                modifier = Modifier
                    .padding(horizontal = 8.dp)
                    .weight(1.0f)
                    .semantics { citySemantics() },
                text = addressDetailEditViewData.city,
                label = stringResource(R.string.address_city_required),
                onValueChange = { addressDetailEditEventsListener.onCityValueChangeEvent(it) },
                error = addressDetailEditViewData.cityError,
                readOnly = true,
                trailingIcon = {
                    Icon(
                        modifier = Modifier.size(32.dp),
                        painter = painterResource(id = R.drawable.lock_locked),
                        contentDescription = "Not editable",
                        tint = Color.Black
                    )
                }
            )
            TwgInputTextField(
                modifier = Modifier
                    .padding(horizontal = 8.dp)
                    .weight(1.0f)
                    .semantics { postCodeSemantics() },
                text = addressDetailEditViewData.postCode,
                label = stringResource(R.string.address_postcode_required),
                onValueChange = { addressDetailEditEventsListener.onPostCodeValueChangeEvent(it) },
                error = addressDetailEditViewData.postCodeError,
                readOnly = true,
                trailingIcon = {
                    Icon(
                        modifier = Modifier.size(32.dp),
                        painter = painterResource(id = R.drawable.lock_locked),
                        contentDescription = "Not editable",
                        tint = Color.Black
                    )
                }
            )
        }

        // The switch row needs both flags: showDefaultSwitch true and isGuest false. A guest never
        // sees it, even when showDefaultSwitch is true.
        if (addressDetailEditViewData.showDefaultSwitch && !addressDetailEditViewData.isGuest) {
            Row(
                modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(R.string.make_default_address),
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = 12.dp),
                    letterSpacing = 0.sp
                )
                // Checked state mirrors isDefault, so toggling changes nothing visible until the
                // listener supplies view data with the new value. The checked track uses the thumb
                // colour at 40% alpha.
                Switch(
                    checked = addressDetailEditViewData.isDefault,
                    onCheckedChange = { addressDetailEditEventsListener.onMakeDefaultAddress(it) },
                    colors = SwitchDefaults.colors(
                        checkedThumbColor = colorResource(id = R.color.lick_red),
                        checkedTrackColor = colorResource(id = R.color.lick_red)
                            .copy(alpha = 0.4f),
                        uncheckedThumbColor = TwgTheme.colorScheme.grey300,
                    )
                )
            }
        }
        // Action area with 32dp of space above it. Its children are centred horizontally.
        Column(
            modifier = Modifier.padding(top = 32.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Guests see "done" and signed-in users see "save". Both are uppercased with
            // Locale.ROOT, so the result does not depend on the device locale's casing rules. Both
            // labels trigger the same onSaveAddress call.
            ContainerTextButton(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth()
                    .semantics { saveButtonSemantics() },
                onClick = { addressDetailEditEventsListener.onSaveAddress() },
                text = if (addressDetailEditViewData.isGuest) stringResource(R.string.done)
                .uppercase(Locale.ROOT) else stringResource(R.string.save).uppercase(Locale.ROOT)
            )
            // Delete is offered only to signed-in users in EDIT mode, with an "or" label between
            // it and the save button. Tapping it only calls onDeleteAddress; any confirmation
            // dialog appears later through showDialog.
            if (!addressDetailEditViewData.isGuest && addressDetailEditViewData.addressDetailEditMode == AddressDetailEditViewData.AddressDetailEditMode.EDIT) {
                Text(text = stringResource(id = R.string.or))

                GhostButton(
                    content = {
                        Text(text = stringResource(R.string.delete_address))
                    },
                    onClick = addressDetailEditEventsListener::onDeleteAddress,
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .defaultMinSize(minWidth = 256.dp)
                        .semantics { deleteButtonSemantics() },
                )
            }
            // The footer note depends only on EDIT mode, so guests in EDIT mode see it even though
            // they get no delete button.
            if (addressDetailEditViewData.addressDetailEditMode == AddressDetailEditViewData.AddressDetailEditMode.EDIT) {
                Spacer(modifier = Modifier.height(32.dp))
                Icon(
                    modifier = Modifier.size(32.dp),
                    painter = painterResource(id = R.drawable.lock_locked),
                    contentDescription = "Not editable",
                    tint = Color.Black
                )
                // The note is centred with a fixed 16sp line height, placed under the lock icon
                // with 16dp of padding on all sides.
                Text(
                    modifier = Modifier.padding(16.dp),
                    letterSpacing = 0.sp,
                    textAlign = TextAlign.Center,
                    lineHeight = 16.sp,
                    text = stringResource(R.string.address_edit_footer_note)
                )
            }
        }
    }
}
