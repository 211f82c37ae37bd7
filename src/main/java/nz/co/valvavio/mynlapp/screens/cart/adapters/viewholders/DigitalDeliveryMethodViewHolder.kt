/*
 * Draws the delivery options for a digital order, where delivery is by email and click-and-collect
 * does not apply. bind writes fixed texts and colours after the base bind and reads none of the
 * section's own fields, so every digital section looks the same: email delivery marked immediate
 * in green, and click-and-collect dimmed and marked not available in grey. Unlike the physical
 * variant, no click handlers are set here, so taps on the options send nothing to the listener.
 */
package nz.co.valvavio.mynlapp.screens.cart.adapters.viewholders

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.drateza.coreui.extensions.setInvisible
import com.drateza.coreui.extensions.show
import com.drateza.middleware.models.response.containers.DeliveryMethod

import nz.co.valvavio.mynlapp.ConfigManager
import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.screens.cart.models.CartSection

class DigitalDeliveryMethodViewHolder(itemView: View, iCartEventListener: ICartEventListener, private val configManager: ConfigManager) : CartSectionViewHolder(itemView, iCartEventListener) {
    private val deliveryMethodContainer: ConstraintLayout = itemView.findViewById(R.id.cl_delivery_methods)

    private val deliveryTitle = itemView.findViewById<TextView>(R.id.tv_delivery)
    private val deliveryTimeFrame = itemView.findViewById<TextView>(R.id.tv_delivery_time_frame)

    private val clickAndCollectSelected: ImageView = itemView.findViewById(R.id.iv_click_and_collect_selected)
    private val clickAndCollectTitle = itemView.findViewById<TextView>(R.id.tv_click_and_collect)
    private val clickAndCollectTimeFrame = itemView.findViewById<TextView>(R.id.tv_click_and_collect_time_frame)

    override fun getShakableContainer(): View = deliveryMethodContainer

    override fun bind(cartSection: CartSection, method: DeliveryMethod?) {
        super.bind(cartSection, method)

        // Click-and-collect is dimmed to 0.3 and its tick hidden, so it never appears selected.
        clickAndCollectTitle.alpha = 0.3f
        clickAndCollectSelected.setInvisible()

        deliveryTitle.text = itemView.context.getString(R.string.email_delivery)
        // The delivery frame is shown on every bind with the same immediate text, with no loading
        // or status handling.
        deliveryTimeFrame.text = itemView.context.getString(R.string.immediately)
        deliveryTimeFrame.setTextColor(
            ContextCompat.getColor(
                itemView.context, R.color.green_800
            )
        )
        deliveryTimeFrame.show()

        // Title and time frame are both set to 0.3, matching how the physical variant dims a
        // disabled option.
        clickAndCollectTimeFrame.text =
            itemView.context.getString(R.string.not_available_for_this_order)
        clickAndCollectTimeFrame.alpha = 0.3f
        clickAndCollectTimeFrame.setTextColor(
            ContextCompat.getColor(
                itemView.context,
                R.color.grey_600
            )
        )

        clickAndCollectTimeFrame.show()
    }
}
