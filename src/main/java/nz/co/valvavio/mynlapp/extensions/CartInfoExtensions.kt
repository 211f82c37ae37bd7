/*
 * Derives values from a CartInfo: the first price adjustment for a coupon code, a Salesforce
 * Marketing Cloud PiCart, a non-negative discount, and the cart items filtered by
 * click-and-collect status.
 */
package nz.co.valvavio.mynlapp.extensions

import com.salesforce.marketingcloud.analytics.PiCart
import com.salesforce.marketingcloud.analytics.PiCartItem
import com.drateza.coreui.analytics.extensions.getUnitBasePrice
import com.drateza.coreui.utils.TextFormatHelper
import com.drateza.middleware.ClickAndCollect
import com.drateza.middleware.models.domain.CartInfo
import com.drateza.middleware.models.domain.CartItem
import com.drateza.middleware.models.domain.PriceAdjustment
import com.drateza.middleware.models.domain.getPriceAdjustmentsForCouponCode

/**
 * Cart-level adjustments are searched first, then the first delivery shipment, then the first
 * click-and-collect shipment; the first match wins, and null means none matched.
 */
fun CartInfo.getCartOrShipmentPriceAdjustmentForCouponCode(couponCode: String): PriceAdjustment? =
    priceAdjustments.getPriceAdjustmentsForCouponCode(couponCode).firstOrNull()
        ?: getFirstDeliveryShipment()?.getPriceAdjustmentsForCouponCode(couponCode)?.firstOrNull()
        ?: getFirstClickAndCollectShipment()?.getPriceAdjustmentsForCouponCode(couponCode)?.firstOrNull()


fun CartInfo.toSalesForcePiCart(): PiCart {
    val items = mutableListOf<PiCartItem>()
    // Each item is keyed by its master product ID when present, otherwise its own product ID; null
    // cartItems gives an empty PiCart.
    cartItems?.forEach {
        items.add(
            PiCartItem(
                it.masterProductId ?: it.productId,
                it.quantity,
                it.getUnitBasePrice()
            )
        )
    }
    return PiCart(items)
}

val CartInfo.discount: Float
    get() {
        // Discount is subtotal plus delivery cost minus grand total, floored at zero: subtotal 50
        // plus delivery 10 minus total 55 gives 5, while a total of 65 gives 0.
        val subTotal = priceInfo?.let { TextFormatHelper.getInstance().calculateSubtotal(it) } ?: 0.0f
        val total = subTotal + getTotalDeliveryCost()
        val grandTotal = priceInfo?.total ?: 0.0f
        val discount = total - grandTotal
        return if (discount > 0) discount else 0.0f
    }

fun CartInfo.allNonClickAndCollectItems(): ArrayList<CartItem> {
    val items= arrayListOf<CartItem>()

    cartItems?.let { it ->
        items.addAll(it.filter {
            // A null click-and-collect value counts as not available; the constant is compared
            // ignoring case.
            it.clickAndCollect == null || ClickAndCollect.CLICK_AND_COLLECT_NOT_AVAILABLE.equals(
                it.clickAndCollect,
                ignoreCase = true
            )
        })
    }

    return items
}

/**
 * Returns the items for which click & collect is mandatory, i.e. the items that are not available for delivery
 */
fun CartInfo.allNonDeliveryItems(): ArrayList<CartItem> {
    val items= arrayListOf<CartItem>()
    cartItems?.let { it ->
        items.addAll(it.filter {
            // A null click-and-collect value never qualifies here.
            it.clickAndCollect != null && ClickAndCollect.CLICK_AND_COLLECT_MANDATORY.equals(
                it.clickAndCollect,
                ignoreCase = true
            )
        })
    }

    return items
}
