/*
 * Cart row whose whole view reports taps to addGiftCardClicked; it binds no data.
 */
package nz.co.valvavio.mynlapp.screens.cart.adapters.viewholders

import android.view.View

class AddGiftCardViewHolder(view: View, iCartEventListener: ICartEventListener)
    : CartSectionViewHolder(view, iCartEventListener) {

    init {
        view.setOnClickListener { iCartEventListener.addGiftCardClicked() }
    }

}
