/*
 * Maps a cart item to its product id as a CharSequence, the shape of transform that joinToString
 * accepts.
 */
package nz.co.valvavio.mynlapp.infrastructure.managers

import com.drateza.middleware.models.domain.CartItem

internal object WeldeVexManagerTrackCartPageViewProductIdsClosure : (CartItem) -> CharSequence {
    override fun invoke(item: CartItem): CharSequence = item.productId
}
