/*
 * Turns cart and product models into analytics payloads: Firebase bundles for checkout progress,
 * purchase, add-to-cart and remove-from-cart events, plus an AppsFlyer purchase map. The
 * cart-level builders fill order fields first, then map each CartItem through a per-item builder,
 * passing down one shipping method and the cached category list. The add and remove builders each
 * build a single item bundle and wrap it as the only entry under "items" in a new outer bundle.
 * Nullable values go through the putFirebaseString, putFirebaseFloat and putFirebaseDouble
 * helpers, while non-null ones use plain Bundle puts. Multi-valued fields are joined with "|".
 */
package nz.co.valvavio.mynlapp.analytics

import android.os.Bundle
import com.drateza.analytics.AnalyticsConstants
import com.drateza.analytics.firebase.putFirebaseDouble
import com.drateza.analytics.firebase.putFirebaseFloat
import com.drateza.analytics.firebase.putFirebaseString
import com.drateza.coreui.analytics.extensions.categoryLevelDimensions
import com.drateza.coreui.analytics.extensions.getCategoryLevelMap
import com.drateza.coreui.analytics.extensions.getUnitBasePrice
import com.drateza.middleware.models.domain.CartInfo
import com.drateza.middleware.models.domain.CartItem
import com.drateza.middleware.models.domain.ItemGist
import com.drateza.middleware.models.response.category.Category
import nz.co.valvavio.mynlapp.extensions.getCartOrShipmentPriceAdjustmentForCouponCode
import nz.co.valvavio.mynlapp.extensions.getOnlineStockStatusText
import nz.co.valvavio.mynlapp.extensions.getProductChannelType
import nz.co.valvavio.mynlapp.extensions.getPromotionCallOuts

/*
 * Extension functions to map this app's domain models ([CartInfo], [CartItem], [ItemGist])
 * to Firebase Analytics bundles and AppsFlyer event maps.
 */

/**
 * Checkout progress event, with one item bundle per cart item.
 */
fun CartInfo.toFirebaseAnalyticsCheckoutProgressBundle(checkoutStep: Int, cachedCategories: List<Category>?): Bundle = Bundle().apply {

    putInt("checkout_step", checkoutStep)

    // The delivery branch has no fallback, so when hasDelivery() is true but there is no first
    // delivery shipment, the method stays null. The collect branch falls back to "n/a".
    val shippingMethod = if (hasDelivery()) {
        this@toFirebaseAnalyticsCheckoutProgressBundle.getFirstDeliveryShipment()?.method
    }
    else {
        val firstClickAndCollectMethod = this@toFirebaseAnalyticsCheckoutProgressBundle.getFirstClickAndCollectShipment()?.method
        // Same result as firstClickAndCollectMethod ?: "n/a".
        val collectMethod = if(firstClickAndCollectMethod != null) {
            firstClickAndCollectMethod
        }
        else {
            "n/a"
        }
        collectMethod
    }

    // Null cartItems gives an empty "items" list. Every item bundle receives the same order-level
    // shippingMethod.
    putParcelableArrayList("items",
        ArrayList(this@toFirebaseAnalyticsCheckoutProgressBundle.cartItems?.map { it.toFirebaseAnalyticsCheckoutProgressBundleItem(shippingMethod, cachedCategories) } ?: emptyList()))
}

fun CartItem.toFirebaseAnalyticsCheckoutProgressBundleItem(shippingMethod: String?, cachedCategories: List<Category>?): Bundle = Bundle().apply {

    // Variants report their group: a null or empty masterProductId sends productId, and otherwise
    // variantGroupId.
    if (masterProductId.isNullOrEmpty())
        putFirebaseString("item_id", productId)
    else
        putFirebaseString("item_id", variantGroupId)

    putFirebaseString("item_name", productName)

    putFloat("price", getUnitBasePrice())

    putString("currency", AnalyticsConstants.CURRENCY_NZD.currencyCode)

    putFirebaseString("item_brand", brandDescription)

    putFirebaseString("item_category", categoryId)

    putInt("quantity", quantity)

    // A null description becomes an empty string, so positions are kept: ["10% off", null] gives
    // "10% off|". No adjustments gives null or "", and takeUnless turns "" into null.
    val priceAdjustmentValue: String? = priceAdjustments?.joinToString("|") { priceAdjustment-> priceAdjustment.description.orEmpty() }
    putFirebaseString("dimension14", priceAdjustmentValue.takeUnless { it.isNullOrEmpty() })

    putInt("dimension15", productKey)

    putFirebaseString("dimension18", subClassId)

    putFirebaseString("dimension19", colourDescription)

    putFirebaseString("dimension21", sizeAttribute)

    putString("dimension23", getProductChannelType())

    putString("dimension24", getOnlineStockStatusText())

    putFirebaseString("dimension28", shippingMethod)

    // A null categoryId gives an empty map, and a null cached list is searched as empty.
    val categoryLevelMap = categoryId?.getCategoryLevelMap(cachedCategories.orEmpty(), false).orEmpty()

    // Checks the first seven category level slots, indices 0 to 6. Slots with no dimension name
    // are skipped, and a level absent from the map is passed to putFirebaseString as null.
    for (index in 0 until 7) {
        categoryLevelDimensions[index]?.also { putFirebaseString(it, categoryLevelMap[index]) }
    }
}

/**
 * AppsFlyer purchase event values.
 */
fun CartInfo.toAppsFlyerAnalyticsPurchaseMap(transactionId: String): HashMap<String, Any?> = HashMap<String, Any?>().apply {

    // The same transactionId serves as both receipt and order id.
    put("af_receipt_id", transactionId)

    put("af_order_id", transactionId)

    put("af_currency", AnalyticsConstants.CURRENCY_NZD.currencyCode)

    // Counts cart lines, not units: two lines with quantities 3 and 1 give 2.
    put("af_quantity", this@toAppsFlyerAnalyticsPurchaseMap.cartItems?.size ?: 0)

    put("af_price", this@toAppsFlyerAnalyticsPurchaseMap.priceInfo?.total ?: 0F)

    // Revenue is the order total minus delivery. A total of 120 with 10 of delivery gives 110, and
    // a missing total counts as 0.
    put("af_revenue", ((this@toAppsFlyerAnalyticsPurchaseMap.priceInfo?.total ?: 0F) - this@toAppsFlyerAnalyticsPurchaseMap.getTotalDeliveryCost()))

    // Each entry carries the unit base price, not the line total.
    put("af_content", cartItems?.map { cartItem->
        HashMap<String, Any?>().apply {
            put("id", cartItem.productId)
            put("quantity", cartItem.quantity)
            put("price", cartItem.getUnitBasePrice())
        }
    }.orEmpty())

    // These lists are parallel and in cart order, so index i in each refers to the same cart item.
    // af_content_type holds category ids.
    put("af_content_id", cartItems?.map { it.productId }.orEmpty())

    put("af_content_type", cartItems?.map { it.categoryId }.orEmpty())

    put("af_content_name", cartItems?.map { it.productName }.orEmpty())

    put("af_contents.item_brand", cartItems?.map { it.brandDescription }.orEmpty())

    // A missing rating is sent as 0.
    put("af_content_rating", cartItems?.map { it.rating ?: 0F }.orEmpty())

    // Gives one entry per item: the product badge id, then the association badge id. Both present
    // gives "B1|A7", and neither gives null, which stays in the list to keep alignment.
    val badgesAsJoinString = cartItems?.map { cartItem ->

        val allAssociatedBadgeIds = arrayListOf<String>()

        cartItem.productBadge?.id?.also { productBadgeId->
            allAssociatedBadgeIds.add(productBadgeId)
        }

        cartItem.associationBadge?.badgeId?.also { associationBadgeId->
            allAssociatedBadgeIds.add(associationBadgeId)
        }

        if(allAssociatedBadgeIds.isEmpty())
            null
        else
            allAssociatedBadgeIds.joinToString("|") { badgeId-> badgeId }
    }

    put("af_content_badges", badgesAsJoinString.orEmpty())

    put("af_content_stock_status", cartItems?.map { cartItem-> cartItem.getOnlineStockStatusText() }.orEmpty())

    // Gives one joined description string per item, or null when an item has none.
    put("af_content_promotioncalloutmessage", cartItems?.map { cartItem ->
        cartItem.priceAdjustments?.joinToString("|") { priceAdjustment-> priceAdjustment.description.orEmpty() }
            .takeUnless { it.isNullOrEmpty() }
    }.orEmpty())
}

/**
 * Purchase event.
 */
fun CartInfo.toFirebaseAnalyticsPurchaseBundle(transactionId: String, cachedCategories: List<Category>?): Bundle = Bundle().apply {

    putString("transaction_id", transactionId)

    putString("affiliation", "NLG")

    // value is the order total, tax is the gst field and shipping is the total delivery cost.
    putFirebaseFloat("value", this@toFirebaseAnalyticsPurchaseBundle.priceInfo?.total)

    putFirebaseDouble("tax", this@toFirebaseAnalyticsPurchaseBundle.gst)

    putString("currency", AnalyticsConstants.CURRENCY_NZD.currencyCode)

    putFirebaseFloat("shipping", this@toFirebaseAnalyticsPurchaseBundle.getTotalDeliveryCost())

    // Joins coupon codes in coupon order, and no coupons gives no "coupon" value.
    val couponsSeparated = this@toFirebaseAnalyticsPurchaseBundle.coupons?.joinToString("|") { coupon-> coupon.couponCode.orEmpty() }
    putFirebaseString("coupon", couponsSeparated.takeUnless { it.isNullOrEmpty() })

    // Discount per coupon, "na" where no matching price adjustment is found
    val couponsDiscountsSeparated = this@toFirebaseAnalyticsPurchaseBundle.coupons?.map { couponAdjustment->
        this@toFirebaseAnalyticsPurchaseBundle.getCartOrShipmentPriceAdjustmentForCouponCode(couponAdjustment.couponCode ?: "")?.totalDiscount ?: "na"
    }?.joinToString("|")

    // Positions match the coupon list, so entry i belongs to coupon i. A coupon whose code has no
    // matching cart or shipment adjustment contributes "na".
    putFirebaseString("orderDiscountAmounts", couponsDiscountsSeparated.takeUnless { it.isNullOrEmpty() })

    val paymentNames = mutableListOf<String>()

    val paymentBreakdowns = mutableListOf<String>()

    // An entry is kept only when it has both a tender description and an amount. This keeps
    // paymentMethods and paymentBreakdown aligned index by index.
    paymentInfo?.forEach { paymentInfoItem ->
        val paymentMethodName = paymentInfoItem.tenderType?.tenderDescription
        val paymentBreakdownValue = paymentInfoItem.amount
        if (paymentMethodName != null && paymentBreakdownValue != null) {
            paymentNames.add(paymentMethodName)
            paymentBreakdowns.add(paymentBreakdownValue)
        }
    }

    // An empty list becomes null before joining, so nothing is joined for orders without usable
    // payments.
    putFirebaseString("paymentMethods", paymentNames.ifEmpty { null }?.joinToString("|") { paymentName-> paymentName })

    putFirebaseString("paymentBreakdown", paymentBreakdowns.ifEmpty { null }?.joinToString("|") { paymentBreakdown-> paymentBreakdown })

    // Unlike checkout progress, this tries delivery, then click-and-collect, then "na". The result
    // is never null, so the item builder takes a non-null String.
    val firstShipmentMethod =
        this@toFirebaseAnalyticsPurchaseBundle.getFirstDeliveryShipment()?.method
            ?: this@toFirebaseAnalyticsPurchaseBundle.getFirstClickAndCollectShipment()?.method
            ?: "na"

    putParcelableArrayList("items",
        ArrayList(cartItems?.map { it.toFirebaseAnalyticsPurchaseBundleItem(firstShipmentMethod, cachedCategories) } ?: emptyList()))
}

/**
 * Matches the checkout item fields, adding dimension25 for rating.
 */
fun CartItem.toFirebaseAnalyticsPurchaseBundleItem(shippingMethod: String, cachedCategories: List<Category>?): Bundle = Bundle().apply {

    if (masterProductId.isNullOrEmpty())
        putFirebaseString("item_id", productId)
    else
        putFirebaseString("item_id", variantGroupId)

    putFirebaseString("item_name", productName)

    putFloat("price", getUnitBasePrice())

    putString("currency", AnalyticsConstants.CURRENCY_NZD.currencyCode)

    putFirebaseString("item_brand", brandDescription)

    putFirebaseString("item_category", categoryId)

    val priceAdjustmentValue: String? = priceAdjustments?.joinToString("|") { priceAdjustment-> priceAdjustment.description.orEmpty() }
    putFirebaseString("dimension14", priceAdjustmentValue.takeUnless { it.isNullOrEmpty() })

    putInt("quantity", quantity)

    putInt("dimension15", productKey)

    putFirebaseString("dimension18", subClassId)

    putFirebaseString("dimension19", colourDescription)

    putFirebaseString("dimension21", sizeAttribute)

    putString("dimension28", shippingMethod)

    putString("dimension23", getProductChannelType())

    putString("dimension24", getOnlineStockStatusText())

    // Defaults to 0, so the rating value passed here is never null.
    putFirebaseFloat("dimension25", rating ?: 0F)

    val categoryLevelMap = categoryId?.getCategoryLevelMap(cachedCategories.orEmpty(), false).orEmpty()

    for (index in 0 until 7) {
        categoryLevelDimensions[index]?.also { putFirebaseString(it, categoryLevelMap[index]) }
    }
}

/**
 * Add to cart event.
 */
fun ItemGist.toFirebaseAnalyticsAddToCartBundle(additionToCartQuantity: Int, productDetail: ItemGist?, cachedCategories: List<Category>?): Bundle = Bundle().apply {

    // This apply block builds the item bundle. The trailing let places it as the only entry of
    // "items" in a new bundle, which is returned. item_id depends on productDetail's
    // isMasterProduct rather than masterProductId, and a null productDetail falls to productId.
    if((productDetail?.isMasterProduct == true))
        putFirebaseString("item_id", variantGroupId)
    else
        putFirebaseString("item_id", productId)

    putFirebaseString("item_name", productName)

    // A null unit price is sent as 0.
    putFirebaseFloat("price", getUnitPrice() ?: 0F)

    putString("currency", AnalyticsConstants.CURRENCY_NZD.currencyCode)

    // Category and brand come from productDetail, and both are null when productDetail is absent.
    putFirebaseString("item_category", productDetail?.categoryId)

    putFirebaseString("item_brand", productDetail?.brandDescription)

    putInt("quantity", additionToCartQuantity)

    // Promotion text comes from getPromotionCallOuts, not from joined price adjustment
    // descriptions as in the cart item builders.
    putFirebaseString("dimension14", getPromotionCallOuts())

    putInt("dimension15", productKey)

    putFirebaseFloat("dimension16", priceInfo?.wasPrice)

    putFirebaseString("dimension18", productDetail?.subClassId)

    putFirebaseString("dimension19", colourDescription)

    putFirebaseString("dimension21", sizeAttribute)

    // Badges come from productDetail, in order: product badge, then association badge.
    val allAssociatedBadgeIds = arrayListOf<String>()

    productDetail?.productBadge?.id?.also { productBadgeId->
        allAssociatedBadgeIds.add(productBadgeId)
    }

    productDetail?.associationBadge?.badgeId?.also { associationBadgeId->
        allAssociatedBadgeIds.add(associationBadgeId)
    }

    putFirebaseString("dimension22", if (allAssociatedBadgeIds.isEmpty()) null else allAssociatedBadgeIds.joinToString("|") { badgeId-> badgeId })

    putString("dimension23", getProductChannelType())

    putString("dimension24", getOnlineStockStatusText())

    // Rating is passed as is, with no 0 default.
    putFirebaseFloat("dimension25", rating)

    putFirebaseString("dimension26", deliveryTime)

    // Category levels use the receiver's categoryId, while item_category above uses
    // productDetail's.
    val categoryLevelMap = categoryId?.getCategoryLevelMap(cachedCategories.orEmpty(), false).orEmpty()

    for (index in 0 until 7) {
        categoryLevelDimensions[index]?.also { putFirebaseString(it, categoryLevelMap[index]) }
    }

}.let { bundle-> Bundle().apply { putParcelableArrayList("items", arrayListOf(bundle)) } }


/**
 * Remove from cart event.
 */
fun CartItem.toFirebaseAnalyticsRemoveFromCartBundle(cachedCategories: List<Category>?): Bundle = Bundle().apply {

    // As with add-to-cart, the item bundle is wrapped as the only entry of "items" in the returned
    // bundle.
    if (masterProductId.isNullOrEmpty())
        putFirebaseString("item_id", productId)
    else
        putFirebaseString("item_id", variantGroupId)

    putFirebaseString("item_name", productName)

    putFloat("price", getUnitBasePrice())

    putString("currency", AnalyticsConstants.CURRENCY_NZD.currencyCode)

    putFirebaseString("item_brand", brandDescription)

    putFirebaseString("item_category", categoryId)

    putInt("quantity", quantity)

    val priceAdjustmentValue: String? = priceAdjustments?.joinToString("|") { priceAdjustment-> priceAdjustment.description.orEmpty() }
    putFirebaseString("dimension14", priceAdjustmentValue.takeUnless { it.isNullOrEmpty() })

    putInt("dimension15", productKey)

    // Unlike the checkout and purchase items, this one also reports the was-price, badges and
    // delivery time.
    putFirebaseFloat("dimension16", priceInfo?.wasPrice)

    putFirebaseString("dimension18", subClassId)

    putFirebaseString("dimension19", colourDescription)

    putFirebaseString("dimension21", sizeAttribute)

    // Badges come from the cart item itself, joined the same way as for add-to-cart.
    val allAssociatedBadgeIds = arrayListOf<String>()

    productBadge?.id?.also { productBadgeId->
        allAssociatedBadgeIds.add(productBadgeId)
    }

    associationBadge?.badgeId?.also { associationBadgeId->
        allAssociatedBadgeIds.add(associationBadgeId)
    }

    putFirebaseString("dimension22", if (allAssociatedBadgeIds.isEmpty()) null else allAssociatedBadgeIds.joinToString("|") { badgeId-> badgeId })

    putString("dimension23", getProductChannelType())

    putString("dimension24", getOnlineStockStatusText())

    // Rating is passed as is here, unlike the purchase item's 0 default.
    putFirebaseFloat("dimension25", rating)

    putFirebaseString("dimension26", deliveryTime)

    val categoryLevelMap = categoryId?.getCategoryLevelMap(cachedCategories.orEmpty(), false).orEmpty()

    for (index in 0 until 7) {
        categoryLevelDimensions[index]?.also { putFirebaseString(it, categoryLevelMap[index]) }
    }

}.let { bundle-> Bundle().apply { putParcelableArrayList("items", arrayListOf(bundle)) } }
