/*
 * Cart row with a single add button: a tap calls the listener's onDeliveryInstructionsClicked with
 * null, and all binding is left to CartSectionViewHolder.
 */
package nz.co.valvavio.mynlapp.screens.cart.adapters

import android.view.View
import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.screens.cart.adapters.viewholders.CartSectionViewHolder
import nz.co.valvavio.mynlapp.screens.cart.adapters.viewholders.ICartEventListener

class AddDeliveryInstructionsViewHolder(v: View, iCartEventListener: ICartEventListener) : CartSectionViewHolder(v, iCartEventListener) {
	init {
		v.findViewById<View>(R.id.btn_add).setOnClickListener { iCartEventListener.onDeliveryInstructionsClicked(null) }
	}
}
