/*
 * Holds the inputs of one cart operation: its kind, which defaults to OTHER, along with product,
 * quantity, product data, the previous cart, and payment, warranty, gift card and card number
 * references. Every field has a default, so callers set only what an operation needs.
 */
package nz.co.valvavio.mynlapp.screens.checkout

import com.drateza.middleware.models.domain.CartInfo
import com.drateza.middleware.models.domain.ItemGist
import com.drateza.middleware.models.domain.ProductDetails
import com.drateza.middleware.models.request.AddProductsToCartDto

data class CartOperationContext(
    val cartOperation: CartOperation = CartOperation.OTHER,
    val productImageUrl: String? = null,
    val productId: String? = null,
    val quantity: Int = 0,

    val itemGist: ItemGist? = null,
    val masterData: ItemGist? = null,
    val productSetDetails: ProductDetails? = null,
    val addProductsToCartDto: AddProductsToCartDto? = null,

    private val fromProductDetailOrProductSet: Boolean? = null,
    val previousCartInfo: CartInfo? = null,
    val paymentInstrumentId: String? = null,

    val warrantyMasterId: String? = null,
    val giftCardId: String? = null,
    private val flybuysCardNumber: String? = null
)
