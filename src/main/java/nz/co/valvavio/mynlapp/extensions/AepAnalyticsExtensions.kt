package nz.co.valvavio.mynlapp.extensions

import com.drateza.middleware.models.domain.CartInfo
import com.drateza.middleware.models.domain.CartItem
import com.drateza.middleware.models.domain.ItemGist
import com.drateza.middleware.models.domain.ProductGist
import com.drateza.middleware.models.domain.WarrantyProduct
import com.drateza.middleware.models.response.category.Category
import com.drateza.coreui.analytics.extensions.getCategoryLevelMap

// Puts the value only if it is non-null, a non-blank string or a non-empty map
private fun MutableMap<String, Any>.putIfNotNullOrEmpty(key: String, value: Any?) {
    when (value) {
        is String -> if (value.isNotBlank()) put(key, value)
        is Map<*, *> -> if (value.isNotEmpty()) put(key, value)
        // A null value adds no key, so absent fields are left out rather than sent as null.
        null -> Unit
        else -> put(key, value)
    }
}

/**
 * Converts the product to a domain object for adobe analytic tracking purpose
 * @param quantity the quantity of the product
 * @param categoryList full category list of the product eg: Level 1: Whiteware, Level 2: Refrigerators, Level 3: Freezers etc
 * @param deliveryPromiseText the promise text used when the product has no delivery time or promise of its own
 * @param fulfilmentMethod the delivery method of the product
 * @param parentItem itemGist for the parent of the item being tracked
 */
fun ItemGist.toAdobeAnalyticsProductXdm(
    quantity: Int?,
    parentItem: ItemGist?,
    categoryList: List<Category>?,
    deliveryPromiseText: String? = null,
    fulfilmentMethod: String? = null,
): Map<String, Any> {
    // for parent Protection product details
    val parentProtectionDetails = warrantyLine?.let { wp ->
        buildMap {
            putIfNotNullOrEmpty("parentProductId", this@toAdobeAnalyticsProductXdm.productId)
            putIfNotNullOrEmpty("parentProductName", this@toAdobeAnalyticsProductXdm.productName)
            putIfNotNullOrEmpty("productName", wp.productName)
            putIfNotNullOrEmpty("productSKU", wp.productId)
            putIfNotNullOrEmpty("quantity", quantity)
            putIfNotNullOrEmpty("unitPrice", wp.getUnitPrice())
        }
    }

    // _experience.commerceDetails.products._thewarehouse
    val productsThewarehouse = buildMap {
        putIfNotNullOrEmpty("price", getUnitPrice()?.toDouble())
        putIfNotNullOrEmpty("brand", brandDescription)
        putIfNotNullOrEmpty("category", categoryIdPipeSeparated)
        putIfNotNullOrEmpty("productBadges", productBadgeNamesCommaSeparated)
        val areaLevels = categoryId?.getCategoryLevelMap(categoryList ?: emptyList(), false) ?: emptyMap()
        // Fills productCategoryLevel1 to productCategoryLevel7 from indices 0 to 6; levels missing
        // from the map are skipped.
        repeat(7) { index ->
            val levelKey = "productCategoryLevel${index + 1}"
            val value = areaLevels[index]
            putIfNotNullOrEmpty(levelKey, value)
        }

        putIfNotNullOrEmpty("productChannelType", getProductChannelType())
        // A sold-out item sends no promise. Otherwise the first non-blank of deliveryTime, then
        // deliveryPromise.promise, is used, and the deliveryPromiseText argument only when both
        // are null or blank.
        val promiseText = if (isSoldOut) null else deliveryTime?.takeUnless { it.isBlank() }
            ?: deliveryPromise?.promise?.takeUnless { it.isBlank() }
            ?: deliveryPromiseText
        putIfNotNullOrEmpty("productDeliveryPromise", promiseText)
        // Only these three types carry a barcode; any other ItemGist sends no productEAN.
        val barcode: String? =
            (this@toAdobeAnalyticsProductXdm as? CartItem)?.productBarcode?.takeUnless { it.isBlank() }
                ?: (this@toAdobeAnalyticsProductXdm as? ProductGist)?.productBarcode?.takeUnless { it.isBlank() }
                ?: (this@toAdobeAnalyticsProductXdm as? WarrantyProduct)?.productBarcode?.takeUnless { it.isBlank() }
        putIfNotNullOrEmpty("productEAN", barcode)
        putIfNotNullOrEmpty("productMerchandiseCategory", subClassId)
        putIfNotNullOrEmpty("productOnlineStockStatus", getOnlineStockStatusText())
        val productThenPrice = priceInfo?.wasPrice?.toDouble()
        putIfNotNullOrEmpty("productThenPrice", productThenPrice)
        putIfNotNullOrEmpty("promotionCallOutMessage", promotionNamesCommaSeparated)
        putIfNotNullOrEmpty("variationProductId", masterProductId)
        putIfNotNullOrEmpty("variationGroupId", variantGroupId)
        putIfNotNullOrEmpty("productRating", rating)
        putIfNotNullOrEmpty("productFulfilmentMethod", fulfilmentMethod)
        // Present only when this item has a warrantyLine, describing that warranty with this item
        // as its parent.
        parentProtectionDetails?.let {
            putIfNotNullOrEmpty("protection", parentProtectionDetails)
        }
        // Set when tracking a warranty line, so its entry points back to the cart item it
        // protects.
        parentItem?.let {
            putIfNotNullOrEmpty("parentProductID", parentItem.productId)
            putIfNotNullOrEmpty("parentProductName", parentItem.productName)
        }
    }
    val productMap = buildMap {
        putIfNotNullOrEmpty("SKU", productId)
        putIfNotNullOrEmpty("name", productName)
        putIfNotNullOrEmpty("quantity", quantity)
        // Line total, e.g. unit price 19.99 with quantity 3 gives 59.97; a null quantity counts as
        // 1.
        putIfNotNullOrEmpty("priceTotal", getUnitPrice()?.let { it.toDouble() * (quantity ?: 1) })
        putIfNotNullOrEmpty("currencyCode", "NZD")
        // The nested map is skipped when every one of its fields was null or blank.
        putIfNotNullOrEmpty("_thewarehouse", productsThewarehouse)
    }
    return productMap
}

fun CartInfo.toAdobeAnalyticsProductXdm(categoryList: List<Category>?): List<Map<String, Any>> {
    val commerceDetailsProducts = mutableListOf<Map<String, Any>>()
    // loop through cart items and add product details
    val cartShipmentMethod = getFirstDeliveryShipment()?.method ?: getFirstClickAndCollectShipment()?.method
    cartItems?.forEach { item ->
        commerceDetailsProducts.add(
            item.toAdobeAnalyticsProductXdm(
                quantity = item.quantity,
                parentItem = null,
                categoryList = categoryList,
                deliveryPromiseText = null,
                fulfilmentMethod = cartShipmentMethod
            )
        )
        // if a warranty product is a part of the item add it
        item.warrantyLine?.toAdobeAnalyticsProductXdm(quantity = item.quantity, parentItem = item, categoryList = null)?.let { commerceDetailsProducts.add(it) }
    }
    return commerceDetailsProducts
}

/**
 * Convert the CartInfo to ads commerce xdm format
 * @param transactionId order id of the purchases
 * @param isGuestCheckout true if checkout as guest, false if logged in
 */
fun CartInfo.toAdobeAnalyticsCommerceXdm(transactionId: String, isGuestCheckout: Boolean): Map<String, Map<String, Any>?> {
    //_experience.commerce.shipping.shippingAmount
    val commerceShipping = buildMap { putIfNotNullOrEmpty("shippingAmount", getTotalDeliveryCost()) }.let { "shipping" to it }

    //_experience.commerce.purchases._thewarehouse
    val commercePurchasesThewarehouse = buildMap {
        // An empty list is not a String or Map, so the payments key is always present, even with
        // no payment info.
        putIfNotNullOrEmpty(
            "payments",
            paymentInfo?.map { payment ->
                buildMap {
                    putIfNotNullOrEmpty("paymentType", payment.paymentMethodId)
                    putIfNotNullOrEmpty("paymentAmount", payment.amount?.toDouble())
                }
            }.orEmpty(),
        )
        putIfNotNullOrEmpty("deliveryType", shipmentType)
        putIfNotNullOrEmpty("isGuestCheckout", isGuestCheckout)
        putIfNotNullOrEmpty("itemsQuantity", cartItems?.sumOf { it.quantity })
        // Always a null value, so this key is never added.
        putIfNotNullOrEmpty("marketclubOffer", null)
        // Falls back to 0.0, so totalAmount is always sent.
        putIfNotNullOrEmpty("totalAmount", priceInfo?.total?.toDouble() ?: 0.0)

        // load the coupon codes used to purchase from coupons containing only if they have coupon codes
        val couponCodesUsed = coupons?.filter { it.couponCode?.isNotBlank() == true }?.map { it.couponCode!! }?.toTypedArray()
        putIfNotNullOrEmpty("coupon", couponCodesUsed)
        putIfNotNullOrEmpty("discountAmount", getOrderDiscount())
        putIfNotNullOrEmpty("tax", gst)
        putIfNotNullOrEmpty("orderId", transactionId)
    }
    //_experience.commerce.purchases
    val commercePurchases = buildMap {
        // Constant 1, one purchase per event.
        putIfNotNullOrEmpty("value", 1)
        putIfNotNullOrEmpty("id", transactionId)
        putIfNotNullOrEmpty("_thewarehouse", commercePurchasesThewarehouse)
    }.let { "purchases" to it }
    // The result always has exactly the shipping and purchases keys.
    return mapOf(commerceShipping, commercePurchases)
}
