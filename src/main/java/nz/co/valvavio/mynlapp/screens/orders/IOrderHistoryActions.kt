/*
 * Callbacks that order-history list items use to open orders or products, track parcels, contact
 * support or check store hours.
 */
package nz.co.valvavio.mynlapp.screens.orders

import com.drateza.middleware.models.domain.Order

interface IOrderHistoryActions {
    fun showOrderDetails(order: Order)
    fun onTrackOrderClicked(orderDetailsSection: OrderDetailsSection)
    fun showProductDetails(productId: String)
    fun onContactUsClicked(phoneNumber: String? = null)
    fun onCheckStoreHoursClicked()
}
