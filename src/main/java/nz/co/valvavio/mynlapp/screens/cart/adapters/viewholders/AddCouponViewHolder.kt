/*
 * Cart row whose add_coupon view forwards taps to the listener's addPromoCodeClicked, with no data
 * to bind.
 */
package nz.co.valvavio.mynlapp.screens.cart.adapters.viewholders

import android.view.View

import nz.co.valvavio.mynlapp.R

class AddCouponViewHolder(view: View, iCartEventListener: ICartEventListener)
    : CartSectionViewHolder(view, iCartEventListener) {

    private val addPromoCode: View

    init {
        addPromoCode = view.findViewById(R.id.add_coupon)
        addPromoCode.setOnClickListener { iCartEventListener.addPromoCodeClicked() }
    }

}
