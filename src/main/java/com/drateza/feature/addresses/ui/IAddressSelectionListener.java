package com.drateza.feature.addresses.ui;

import com.drateza.middleware.models.domain.AddressDetailsModel;

/**
 * Interface to handle address selection events.
 */
public interface IAddressSelectionListener {
    /**
     * Called when address is selected
     * @param addressDetailsModel the selected address
     */
    void onAddressSelected(AddressDetailsModel addressDetailsModel);
    /**
     * Called when the user asks to edit an address rather than select it.
     */
    void onEditAddress(AddressDetailsModel addressDetailsModel);
}
