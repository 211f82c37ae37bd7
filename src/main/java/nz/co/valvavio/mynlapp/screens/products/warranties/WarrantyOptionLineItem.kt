/*
 * Holds one warranty option's display state: selection, description, optional price and cart link.
 */
package nz.co.valvavio.mynlapp.screens.products.warranties

data class WarrantyOptionLineItem(
    val isSelected: Boolean = false,
    val warrantyId: String?,
    val description: String,
    val price: Float? = null,
    val cartItemId: String? = null
)
