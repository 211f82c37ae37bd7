/*
 * Binds a cart section's signature-required flag to a switch and forwards user toggles to the cart
 * event listener as signatureRequired calls.
 */
package nz.co.valvavio.mynlapp.screens.cart.adapters

import android.view.View
import android.widget.Switch
import com.drateza.middleware.models.response.containers.DeliveryMethod
import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.screens.cart.adapters.viewholders.CartSectionViewHolder
import nz.co.valvavio.mynlapp.screens.cart.adapters.viewholders.ICartEventListener
import nz.co.valvavio.mynlapp.screens.cart.models.CartSection

class DeliverySignatureViewHolder(v: View, iCartEventListener: ICartEventListener) : CartSectionViewHolder(v, iCartEventListener) {

    private val signatureSwitch: Switch = v.findViewById(R.id.delivery_req_signature)

    init {
        signatureSwitch.setOnCheckedChangeListener { _, isChecked ->
            val previousValue = signatureSwitch.tag as Boolean
            // The tag holds the flag from the last bind, and setting isChecked in bind also fires
            // this listener. When the state equals the bound one (bound true, isChecked true), the
            // call is skipped.
            if (previousValue == isChecked) {
                return@setOnCheckedChangeListener
            }
            iCartEventListener.signatureRequired(isChecked)
        }
    }

    override fun bind(cartSection: CartSection, method: DeliveryMethod?) {
        super.bind(cartSection, method)
        val signatureRequired = cartSection.isSignatureRequired
        // The tag is set before isChecked, so the listener fired by the next line already compares
        // against the new value.
        signatureSwitch.tag = signatureRequired
        signatureSwitch.isChecked = signatureRequired ?: false
    }

}
