/*
 * Binds the SMS order-updates switch and reports only changes the user makes. The tag stores the
 * last known state, and the listener saves a preference only when the new checked state differs
 * from that tag.
 */
package nz.co.valvavio.mynlapp.screens.cart.adapters.viewholders

import android.view.View
import android.widget.Switch

import com.drateza.middleware.models.response.containers.DeliveryMethod

import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.screens.cart.models.CartSection

class SmsNotificationOptInViewHolder(view: View, iCartEventListener: ICartEventListener) : CartSectionViewHolder(view, iCartEventListener) {
    private val mSwitch: Switch = view.findViewById(R.id.sms_order_updates_switch)

    override fun bind(cartSection: CartSection, method: DeliveryMethod?) {
        super.bind(cartSection, method)
        // The tag is set before isChecked, so the change listener fired by this programmatic check
        // sees matching values and saves nothing.
        mSwitch.tag = cartSection.isSmsNotificationOptIn
        mSwitch.isChecked = cartSection.isSmsNotificationOptIn ?: false
    }

    init {
        mSwitch.setOnCheckedChangeListener { _, isChecked ->
            if (mSwitch.tag as Boolean != isChecked) {
                // The tag is updated before saving, so a repeat callback with the same state
                // triggers nothing.
                mSwitch.tag = isChecked
                iCartEventListener.saveSmsNotificationOptInPreference(isChecked)
            }
        }
    }
}
