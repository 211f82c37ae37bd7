/*
 * Maps domain address models to dialog rows, one row per model, keeping list order.
 */
@file:JvmName("NewDefaultAddressDialogViewDataKt")

package com.drateza.feature.addresses.ui.viewdata

import com.drateza.middleware.models.domain.AddressDetailsModel

fun List<AddressDetailsModel>.toUiObject(): List<NewDefaultAddressDialogViewData.Address> {
    return map { it.toUiObject() }
}

fun AddressDetailsModel.toUiObject(): NewDefaultAddressDialogViewData.Address {
    // Throws if addressId is null. Null name parts are dropped before joining with a space, so
    // only a first name gives just that name. A null address gives an empty string.
    return NewDefaultAddressDialogViewData.Address(
        id = requireNotNull(addressId),
        name = listOfNotNull(firstName, lastName).joinToString(separator = " "),
        address = address?.fullAddress.orEmpty()
    )
}
