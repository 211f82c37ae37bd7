/*
 * Lists the possible outcomes of validating a cart. Three cases carry the CartItem lists they
 * apply to, and InvalidDeliveryMethod also carries a reason. One case carries the invalid Coupons,
 * and two singleton objects mark an invalid or a valid cart with no data. Each case passes a fixed
 * label to the private message field.
 */
package nz.co.valvavio.mynlapp.screens.cart

import com.drateza.middleware.models.domain.CartItem
import com.drateza.middleware.models.domain.Coupon

sealed class CartValidationEvent(private val message: String) {
    class OutOfStock(val outOfStockItems: List<CartItem>) : CartValidationEvent("Out Of Stock")
    class InvalidItemQuantity(val invalidQuantityItems: List<CartItem>) : CartValidationEvent("Invalid Item Quantity")
    /**
     * Carries a reason together with the cart items it applies to.
     */
    class InvalidDeliveryMethod(val invalidDeliveryMethodReason: InvalidDeliveryMethodReason, val invalidItems: List<CartItem>) : CartValidationEvent("Invalid Delivery Method")
    class InvalidCoupons(val invalidCoupons: List<Coupon>) : CartValidationEvent("Invalid Coupons")
    object InvalidCart : CartValidationEvent(message = "Invalid Cart")
    object ValidCart : CartValidationEvent(message = "Valid Cart")
}
