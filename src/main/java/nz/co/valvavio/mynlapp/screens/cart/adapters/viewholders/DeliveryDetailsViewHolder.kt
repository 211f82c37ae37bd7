/*
 * Shows the cart's selected delivery address and sends taps on its change button to the cart
 * listener. bind stores the section's address model as the button's tag, and the click handler set
 * once in init reads it back, so a tap acts on the most recently bound address.
 */
package nz.co.valvavio.mynlapp.screens.cart.adapters.viewholders

import android.view.View
import android.widget.Button
import android.widget.TextView

import com.drateza.middleware.models.domain.AddressDetailsModel
import com.drateza.middleware.models.response.containers.DeliveryMethod

import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.infrastructure.helpers.TextFormatHelper
import nz.co.valvavio.mynlapp.screens.cart.models.CartSection

class DeliveryDetailsViewHolder(itemView: View, iCartEventListener: ICartEventListener, private val showAddressCompanyName: Boolean ) : CartSectionViewHolder(itemView, iCartEventListener) {

    private val address: TextView = itemView.findViewById(R.id.selected_address)
    private val btnChange: Button = itemView.findViewById(R.id.btn_change)

    init {

        btnChange.setOnClickListener {
            // Until a bind has supplied details the tag is null, so taps do nothing.
            if(it.tag != null) iCartEventListener.onChangeAddressClicked(it.tag as AddressDetailsModel)
        }

    }

    override fun bind(cartSection: CartSection, method: DeliveryMethod?) {

        super.bind(cartSection, method)

        // A section with no address details returns here, and the text and tag from any earlier
        // bind stay in place.
        val details = cartSection.addressDetailsModel ?: return

        btnChange.tag = details

        address.text = TextFormatHelper.getInstance().getAddressTextForAddressList(details, showAddressCompanyName)
    }
}
