/*
 * Holds whether delivery info shows, plus an optional delivery address.
 */
package nz.co.valvavio.mynlapp.screens.myquotes

import com.drateza.middleware.models.domain.AddressDetailsModel

class DeliveryInfoViewData(
        val show: Boolean,
        val deliveryAddressDetailsModel: AddressDetailsModel? = null)
