package nz.co.valvavio.mynlapp.screens.cart

/**
 * The message string is private, so only these subclasses set it.
 */
sealed class CartValidationEvent(private val message: String) {
    class OutOfStock(val outOfStockItems: List<CartValidatedItem>) : CartValidationEvent("Out Of Stock")
    class InvalidItemQuantity(val invalidQuantityItems: List<CartValidatedItem>) : CartValidationEvent("Invalid Item Quantity")
    /**
     * Carries a reason together with the delivery methods it applies to.
     */
    class InvalidDeliveryMethod(val invalidDeliveryMethodReason: InvalidDeliveryMethodReason, val invalidItems: List<CartItemDeliveryMethod>) : CartValidationEvent("Invalid Delivery Method")
    class InvalidCoupons(val invalidCoupons: List<CartCoupon>) : CartValidationEvent("Invalid Coupons")
    /**
     * Singletons have no item lists, so they carry only their fixed message.
     */
    object InvalidCart : CartValidationEvent(message = "Invalid Cart")
    object ValidCart : CartValidationEvent(message = "Valid Cart")
}
