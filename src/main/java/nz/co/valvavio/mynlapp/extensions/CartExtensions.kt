/*
 * Turns a cart's coupons and its items into lists of CartSection values, one section per coupon.
 */
package nz.co.valvavio.mynlapp.extensions

import com.drateza.middleware.models.domain.CartInfo
import nz.co.valvavio.mynlapp.screens.cart.models.CartSection

//
// Cart contents as lists of cart sections
//

fun CartInfo.couponsAsCartSections(): List<CartSection> {
    val sections = mutableListOf<CartSection>()
    // A null coupon list yields an empty list.
    coupons?.forEach { sections.add(CartSection.from(it, this)) }
    return sections
}

fun CartInfo.cartItemsAsCartSections(): List<CartSection> = CartSection.forAllCartItems(this)
