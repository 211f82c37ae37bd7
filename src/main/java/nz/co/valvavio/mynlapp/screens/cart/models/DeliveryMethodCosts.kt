/*
 * Pairs the delivery cost with the click-and-collect cost, both held as strings.
 */
package nz.co.valvavio.mynlapp.screens.cart.models

data class DeliveryMethodCosts(
    val deliveryCost: String,
    val clickAndCollectCost: String
)
