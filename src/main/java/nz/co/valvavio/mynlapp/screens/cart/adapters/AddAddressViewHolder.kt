/*
 * Cart row that lets the user add a delivery address. Its add button reports the tap to the cart
 * listener, and its error label stays hidden until a ValidationPayload arrives in a partial
 * update.
 */
package nz.co.valvavio.mynlapp.screens.cart.adapters

import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.TextView
import com.drateza.middleware.models.response.containers.DeliveryMethod
import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.screens.cart.adapters.viewholders.CartSectionViewHolder
import nz.co.valvavio.mynlapp.screens.cart.adapters.viewholders.ICartEventListener
import nz.co.valvavio.mynlapp.screens.cart.models.CartSection

class AddAddressViewHolder(v: View, iCartEventListener: ICartEventListener) : CartSectionViewHolder(v, iCartEventListener) {
	private val addDeliveryError: TextView = v.findViewById(R.id.add_delivery_error)

	init {
		v.findViewById<View>(R.id.btn_add).setOnClickListener { iCartEventListener.onAddAddressClicked() }
	}

	override fun getShakableContainer(): View = itemView

	override fun bind(cartSection: CartSection, method: DeliveryMethod?) {
		super.bind(cartSection, method)

		// Each full bind hides the error again, so a recycled row does not keep a stale validation
		// message.
		addDeliveryError.visibility = GONE
	}

	override fun setPayloads(payloads: List<Any?>) {
		super.setPayloads(payloads)

		// Other payload types are ignored. Any ValidationPayload in the list shows the error, and
		// duplicates change nothing.
		payloads.forEach {
			when (it) {
				is ValidationPayload -> {
					addDeliveryError.visibility = VISIBLE
				}
			}
		}
	}
}
