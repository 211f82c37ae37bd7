package com.drateza.coreui.wishlist

/**
 * The stock answer for one wishlisted SKU; a SKU the stock service does not know is left as the
 * base type with only its id.
 */
open class WishListSkuTwgStock(val id: String) {
    /**
     * Only this subclass means the stock service knew the SKU.
     */
    class SKUStock(id: String) : WishListSkuTwgStock(id)
}
