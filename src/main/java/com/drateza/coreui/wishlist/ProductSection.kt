package com.drateza.coreui.wishlist

/**
 * A row of the wishlist: a SKU with its stock, or a SKU that could not be resolved, shown with a
 * message.
 */
sealed class ProductSection {
    data class StockSku(val stock: WishListSkuTwgStock.SKUStock) : ProductSection()
    /**
     * No stock here, only the id and message shown.
     */
    data class UnknownSku(val id: String, val message: String) : ProductSection()
}
