/*
 * Declares callbacks for reporting that an address was selected or should be edited.
 */
package nz.co.valvavio.mynlapp.screens.checkout

import com.drateza.middleware.models.domain.AddressDetailsModel

interface IAddressSelectionListener {

    fun onAddressSelected(detailsModel: AddressDetailsModel)

    fun onEditAddress(detailsModel: AddressDetailsModel)
}
