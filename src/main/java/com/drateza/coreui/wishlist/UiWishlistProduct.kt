/*
 * Wishlist entry for the UI: a product, whether it is now cheaper, and the old price with its
 * date. All setters are private.
 */
package com.drateza.coreui.wishlist

import com.drateza.middleware.models.response.product.Product
import com.drateza.middleware.models.response.product.ProductPriceInfo

class UiWishlistProduct {
    var product: Product? = null
        private set
    var nowCheaper = false
        private set
    var nowCheaperOldPrice: ProductPriceInfo? = null
        private set
    var nowCheaperOldPriceDate: Long? = null
        private set
}
