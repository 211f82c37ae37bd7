/*
 * Shows a cart section's delivery instructions in a row and reports taps on that row to the cart
 * event listener. bind puts the same string in the row's tag and its text view. The click handler,
 * set up once in init, reads the tag, so a tap passes the instructions of whichever section was
 * last bound to this reused row.
 */
package nz.co.valvavio.mynlapp.screens.cart.adapters

import android.view.View
import android.widget.TextView
import com.drateza.middleware.models.response.containers.DeliveryMethod
import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.screens.cart.adapters.viewholders.CartSectionViewHolder
import nz.co.valvavio.mynlapp.screens.cart.adapters.viewholders.ICartEventListener
import nz.co.valvavio.mynlapp.screens.cart.models.CartSection

class DeliveryInstructionsViewHolder(v: View, iCartEventListener: ICartEventListener) : CartSectionViewHolder(v, iCartEventListener) {

    private val deliveryInstructions: TextView = v.findViewById(R.id.delivery_instructions)

    init {
        v.setOnClickListener { view ->
            val deliveryInstruction = view.tag as String
            iCartEventListener.onDeliveryInstructionsClicked(deliveryInstruction)
        }
    }

    override fun bind(cartSection: CartSection, method: DeliveryMethod?) {
        super.bind(cartSection, method)
        itemView.tag = cartSection.deliveryInstructions
        deliveryInstructions.text = cartSection.deliveryInstructions
    }
}
