/*
 * Cart-add callback; callers may omit isClipUsed, which defaults to false, and clipQuantity, which
 * defaults to 1.
 */
package nz.co.valvavio.mynlapp.screens.products

import com.drateza.middleware.models.domain.ItemGist

interface IOnAddingProductToCartListener {
    fun onAddingProductToCart(itemGist: ItemGist, insights: String?, isClipUsed: Boolean = false, clipQuantity: Int = 1)
}
