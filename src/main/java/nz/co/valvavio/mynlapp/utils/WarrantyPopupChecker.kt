package nz.co.valvavio.mynlapp.utils

import com.drateza.middleware.models.domain.CartInfo
import com.drateza.middleware.models.domain.CartItem

object WarrantyPopupChecker {

    /**
     * Process-wide state shared by every caller. Values are only ever set to true, so a present
     * key means that product's warranty was viewed.
     */
    private val isWarrantyChecked = mutableMapOf<String, Boolean>()

    /**
     * Register product Ids with warranty information in the shopping cart.
     */
    fun register(cartInfo: CartInfo?) {
        cartInfo?.cartItems?.filter { it.warrantyLine != null }?.forEach {
            isWarrantyChecked[it.productId] = true
        }
    }

    /**
     * Check if the currently registered warranty information has been viewed
     */
    fun isWarrantyChecked(cartInfo: CartInfo?): Boolean {
        // Nothing registered yet counts as not viewed, whatever the cart holds.
        if (isWarrantyChecked.isEmpty() || cartInfo == null) {
            return false
        }

        // A null item list gives false, but a cart with no warranty lines and a non-empty map
        // gives true.
        val productWarrantyInfoList = cartInfo.cartItems?.filter { it.warrantyLine != null } ?: return false
        var isProductWarrantyChecked = true
        productWarrantyInfoList.forEach {
            if (isWarrantyChecked[it.productId] != true) {
                isProductWarrantyChecked = false
                return@forEach
            }
        }
        return isProductWarrantyChecked
    }

    /**
     * Clear any previously reviewed warranty information
     */
    fun clear() {
        isWarrantyChecked.clear()
    }

}
