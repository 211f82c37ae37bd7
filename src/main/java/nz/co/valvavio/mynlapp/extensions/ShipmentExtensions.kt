/*
 * Looks up one product's home-delivery day range in an availability response and formats it as
 * text.
 */
package nz.co.valvavio.mynlapp.extensions

import com.drateza.middleware.models.response.containers.ProductShipmentAvailabilityContainer

fun ProductShipmentAvailabilityContainer.getHomeDeliveryTime(
    productId: String
): String? {
    // Uses the first product with a matching id and its first scenario. A missing product or
    // scenario, or either day bound, gives null; otherwise the result reads, for example, "2-5
    // business days".
    val productInfoItem = products?.firstOrNull {
        it.productId == productId
    }
    return productInfoItem?.homeDeliveryInfo?.scenarios?.getOrNull(0)?.let {
        if (it.maxDays == null || it.minDays == null) {
            null
        } else {
            "${it.minDays}-${it.maxDays} business days"
        }
    }
}
