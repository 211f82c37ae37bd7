/*
 * Converts the app's product, cart and search models into GroupBy tracker objects for analytics
 * events. Price conversion is shared: product, cart-item and add-to-cart conversions all end in
 * toGbTrackerPrice. Cart items are built by toGbTrackerCartItem, which the add-to-cart and order
 * events wrap in a Cart. The search conversion stands apart and sets only a search id and origin.
 */
package nz.co.valvavio.mynlapp.extensions

import com.groupby.tracker.model.AddToCartEvent
import com.groupby.tracker.model.AutoSearchEvent
import com.groupby.tracker.model.Cart
import com.groupby.tracker.model.OrderEvent
import com.groupby.tracker.model.Price
import com.groupby.tracker.model.Product
import com.drateza.middleware.extensions.toGroupByTrackerActualPrice
import com.drateza.middleware.models.domain.CartInfo
import com.drateza.middleware.models.domain.CartItem
import com.drateza.middleware.models.domain.ProductDetails
import com.drateza.middleware.models.response.containers.ProductsDataContainer
import com.drateza.middleware.models.response.product.ProductPriceInfo
import java.util.ArrayList
import java.util.UUID

/**
 * The currency is fixed to "nzd", and quantity goes only into the actual price. The regular price
 * is set from wasPrice only when hasWasPrice() is true; otherwise it stays unset.
 */
fun ProductPriceInfo.toGbTrackerPrice(quantity: Int = 0): Price {
    val gbProductPrice = Price()
    gbProductPrice.actual = toGroupByTrackerActualPrice(quantity)
    gbProductPrice.currency = "nzd"
    gbProductPrice.onSale = hasWasPrice()
    when (gbProductPrice.onSale) {
        true -> gbProductPrice.regular = wasPrice?.toString()
        else -> {}
    }
    return gbProductPrice
}

fun ProductDetails.toGbTrackerProduct(gbCollection: String): Product {
    // For a master product, price, sku and id all come from the selected option, so they are null
    // when no option is selected. The id is the option's variant group id, while the sku is the
    // option's product id.
    val gbProductPrice = if (isMasterProduct) {
        selectedProductOption?.priceInfo?.toGbTrackerPrice()
    } else {
        priceInfo?.toGbTrackerPrice()
    }

    val gbProductSku = if (isMasterProduct) {
        selectedProductOption?.productId
    } else {
        productId
    }

    val gbProductId = if (isMasterProduct) {
        selectedProductOption?.variantGroupId
    } else {
        productId
    }

    val gbProduct = Product()
    gbProduct.category = categoryId
    gbProduct.collection = gbCollection
    gbProduct.id = gbProductId
    gbProduct.price = gbProductPrice
    gbProduct.sku = gbProductSku
    gbProduct.title = productName

    return gbProduct
}

fun CartItem.toGbTrackerCartProduct(collection: String?): Product {
    // An empty variant group id counts as missing and falls back to productId.
    val gbProductId = if (!variantGroupId.isNullOrEmpty()) {
        // Track against the variant group id when the item has one
        variantGroupId
    } else {
        productId
    }

    val gbProduct = Product()
    gbProduct.category = categoryId
    gbProduct.collection = collection
    gbProduct.id = gbProductId
    // The price uses this item's own quantity, not the quantity passed to toGbTrackerCartItem.
    gbProduct.price = priceInfo?.toGbTrackerPrice(quantity)
    gbProduct.sku = productId
    gbProduct.title = productName

    return gbProduct
}

/**
 * The given quantity can differ from the CartItem's quantity; add-to-cart events pass the amount
 * added.
 */
fun CartItem.toGbTrackerCartItem(collection: String?, quantity: Int): com.groupby.tracker.model.CartItem {
    val gbCartItem = com.groupby.tracker.model.CartItem()
    gbCartItem.product = toGbTrackerCartProduct(collection)
    gbCartItem.quantity = quantity
    return gbCartItem
}

fun CartItem.toGbTrackerAddToCartEvent(
    collection: String?,
    quantity: Int,
    googleAttributionToken: String? = null
): AddToCartEvent {
    val cart = Cart()
    // An add-to-cart event always carries a one-item cart.
    cart.items = listOf(toGbTrackerCartItem(collection, quantity))

    val event = AddToCartEvent()
    event.cart = cart
    event.googleAttributionToken = googleAttributionToken

    return event
}

fun CartInfo?.toGbTrackerOrderEvent(collection: String?): OrderEvent {
    val cartItems = this?.cartItems
    // A null CartInfo or null cartItems gives an event whose cart items are null rather than an
    // empty list.
    val items: ArrayList<com.groupby.tracker.model.CartItem>? = if (cartItems == null) {
        null
    } else {
        ArrayList<com.groupby.tracker.model.CartItem>(cartItems.size).apply {
            // Each order line uses its own stored quantity.
            cartItems.forEach { cartItem ->
                val gbCartItem = cartItem.toGbTrackerCartItem(
                    collection,
                    quantity = cartItem.quantity
                )
                add(gbCartItem)
            }
        }
    }

    val event = OrderEvent()
    val cart = Cart()
    cart.items = items

    event.cart = cart

    return event
}

fun ProductsDataContainer.toGbTrackerAutoSearchEvent(origin: String?): AutoSearchEvent {
    val event = AutoSearchEvent()
    // A searchId that is not in UUID form makes UUID.fromString throw.
    event.searchId = UUID.fromString(searchId)
    // "suggestion" maps to SAYT; null or any unlisted origin falls back to NAVIGATION.
    event.origin = when (origin) {
        "search" -> AutoSearchEvent.Origin.SEARCH
        "suggestion" -> AutoSearchEvent.Origin.SAYT
        else -> AutoSearchEvent.Origin.NAVIGATION
    }
    return event
}
