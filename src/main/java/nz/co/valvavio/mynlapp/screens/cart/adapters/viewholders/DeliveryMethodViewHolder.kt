/*
 * Draws the two delivery options, home delivery and click-and-collect, for a cart section and
 * sends taps on them to the cart listener. bind runs three steps on the same section in order: set
 * each option's dimming, fill or hide the time-frame texts, then mark the chosen option with its
 * tick image. The holder can be rebound to another section, so these steps write alpha, visibility
 * and text again rather than relying on earlier state. Click handlers are replaced on each bind
 * and check the bound section's enabled flags, so a tap on a disabled option sends nothing.
 */
package nz.co.valvavio.mynlapp.screens.cart.adapters.viewholders

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.drateza.coreui.extensions.hide
import com.drateza.coreui.extensions.setInvisible
import com.drateza.coreui.extensions.show
import com.drateza.coreui.network.Status
import com.drateza.middleware.models.response.containers.DeliveryMethod

import nz.co.valvavio.mynlapp.ConfigManager
import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.screens.cart.models.CartSection
import nz.co.valvavio.mynlapp.screens.cart.models.ClickAndCollectDeliveryType

class DeliveryMethodViewHolder(itemView: View, iCartEventListener: ICartEventListener, private val configManager: ConfigManager) : CartSectionViewHolder(itemView, iCartEventListener) {

    private val deliveryMethodContainer: ConstraintLayout = itemView.findViewById(R.id.cl_delivery_methods)

    private val deliveryOverlay: FrameLayout = itemView.findViewById(R.id.fl_delivery_ripple)
    private val deliverySelected: ImageView = itemView.findViewById(R.id.iv_delivery_selected)
    private val deliveryTitle = itemView.findViewById<TextView>(R.id.tv_delivery)
    private val deliveryTimeFrame = itemView.findViewById<TextView>(R.id.tv_delivery_time_frame)

    private val clickAndCollectOverlay: FrameLayout = itemView.findViewById(R.id.fl_click_and_collect_ripple)
    private val clickAndCollectSelected: ImageView = itemView.findViewById(R.id.iv_click_and_collect_selected)
    private val clickAndCollectTitle = itemView.findViewById<TextView>(R.id.tv_click_and_collect)
    private val clickAndCollectTimeFrame = itemView.findViewById<TextView>(R.id.tv_click_and_collect_time_frame)

    override fun getShakableContainer(): View = deliveryMethodContainer

    override fun bind(cartSection: CartSection, method: DeliveryMethod?) {

        super.bind(cartSection, method)

        setDeliveryMethodsEnabledStates(cartSection)
        showDeliveryMethodTimes(cartSection)
        showSelectedDeliveryMethod(cartSection)

        // The lambda captures this bind's section, so the enabled check uses the flags of the
        // section shown now.
        deliveryOverlay.setOnClickListener {
            if (cartSection.isDeliveryEnabled) iCartEventListener.setDeliverMethod(DeliveryMethod.Delivery)
        }

        clickAndCollectOverlay.setOnClickListener {
            if (cartSection.isClickAndCollectEnabled) iCartEventListener.setDeliverMethod(DeliveryMethod.ClickAndCollect)
        }
    }

    private fun setDeliveryMethodsEnabledStates(section: CartSection) {

        // Example: method Empty with balanceToPay 0f dims all four texts to 0.3 whatever the
        // enabled flags say; with any other method or balance, each option's pair gets 0.3 or 1
        // from its own flag.
        if (section.deliveryMethod == DeliveryMethod.Empty && section.cartInfo?.priceInfo?.balanceToPay == 0f) {
            //Nothing left to pay and no method chosen yet, so both options are dimmed
            clickAndCollectTimeFrame.alpha = 0.3f
            clickAndCollectTitle.alpha = 0.3f
            deliveryTimeFrame.alpha = 0.3f
            deliveryTitle.alpha = 0.3f
        } else {
            if (!section.isClickAndCollectEnabled) {
                clickAndCollectTimeFrame.alpha = 0.3f
                clickAndCollectTitle.alpha = 0.3f
            } else {
                // Full opacity is written back explicitly, because a reused view may still hold
                // 0.3 from an earlier section.
                clickAndCollectTimeFrame.alpha = 1f
                clickAndCollectTitle.alpha = 1f
            }

            if (!section.isDeliveryEnabled) {
                deliveryTimeFrame.alpha = 0.3f
                deliveryTitle.alpha = 0.3f
            } else {
                deliveryTimeFrame.alpha = 1f
                deliveryTitle.alpha = 1f
            }
        }
    }

    private fun showSelectedDeliveryMethod(section: CartSection) {
        when (section.deliveryMethod) {
            DeliveryMethod.Delivery -> {
                deliverySelected.show()
                clickAndCollectSelected.setInvisible()
            }

            DeliveryMethod.ClickAndCollect -> {
                clickAndCollectSelected.show()
                deliverySelected.setInvisible()
            }

            // With no method chosen yet, the delivery tick is shown as it is for Delivery.
            DeliveryMethod.Empty -> {
                deliverySelected.show()
                clickAndCollectSelected.setInvisible()
            }
            else -> {}
        }
    }

    private fun showDeliveryMethodTimes(section: CartSection) {
        // When the same-day click-and-collect setting is off, no time frames are shown at all.
        if (!configManager.isSameDayClickAndCollectEnabled()) {
            hideDeliveryMethodTimeFrames()
            return
        }

        // Both frames are made visible before the status branches, undoing any hide from an
        // earlier bind; the branches below may hide them again.
        clickAndCollectTimeFrame.show()
        deliveryTimeFrame.show()
        section.deliveryMethodTimes?.let { deliveryMethodTimes ->

            when (deliveryMethodTimes.state.status) {
                // While times are loading, both frames show the same grey estimating message.
                Status.LOADING -> {
                    deliveryTimeFrame.text = itemView.context.getString(R.string.estimating_timeframe)
                    deliveryTimeFrame.setTextColor(
                        ContextCompat.getColor(
                            itemView.context,
                            R.color.grey_600
                        )
                    )

                    clickAndCollectTimeFrame.text = itemView.context.getString(R.string.estimating_timeframe)
                    clickAndCollectTimeFrame.setTextColor(
                        ContextCompat.getColor(
                            itemView.context,
                            R.color.grey_600
                        )
                    )
                }

                Status.SUCCESS -> {
                    // An empty delivery time hides its frame. The click-and-collect frame is
                    // hidden only when its time is empty and a preferred store exists; without a
                    // store it stays visible so the prompt set below can show.
                    if(deliveryMethodTimes.deliveryTime.isEmpty()) deliveryTimeFrame.hide()
                    if(deliveryMethodTimes.clickAndCollectTime.isEmpty() && deliveryMethodTimes.hasPreferredClickAndCollectStore) clickAndCollectTimeFrame.hide()

                    // Pre-order items add " *" after the time, so a time text T is shown as "T *";
                    // the same rule applies to click-and-collect below.
                    if (deliveryMethodTimes.hasPreOrderItems)
                        deliveryTimeFrame.text = "%s *".format(deliveryMethodTimes.deliveryTime) else
                        deliveryTimeFrame.text = deliveryMethodTimes.deliveryTime


                    if (!section.isClickAndCollectEnabled) {
                        clickAndCollectTimeFrame.text =
                            itemView.context.getString(R.string.not_available_for_this_order)
                    } else {
                        if (deliveryMethodTimes.hasPreferredClickAndCollectStore) {
                            // TODAY and TOMORROW are shown in green and OTHER in grey; as a when
                            // expression over the enum, all three values must be covered.
                            val colour = when (deliveryMethodTimes.clickAndCollectDeliveryType) {
                                ClickAndCollectDeliveryType.TODAY, ClickAndCollectDeliveryType.TOMORROW -> R.color.green_800
                                ClickAndCollectDeliveryType.OTHER -> R.color.grey_600
                            }

                            if (deliveryMethodTimes.hasPreOrderItems)
                                clickAndCollectTimeFrame.text = "%s *".format(deliveryMethodTimes.clickAndCollectTime) else
                                clickAndCollectTimeFrame.text = deliveryMethodTimes.clickAndCollectTime
                            clickAndCollectTimeFrame.setTextColor(ContextCompat.getColor(itemView.context, colour))
                        } else {
                            // With no preferred store there is no time to show, so the frame asks
                            // the user to pick one, in red.
                            clickAndCollectTimeFrame.text =
                                itemView.context.getString(R.string.select_preferred_stores)
                            clickAndCollectTimeFrame.setTextColor(
                                ContextCompat.getColor(
                                    itemView.context,
                                    R.color.lick_red
                                )
                            )
                        }
                    }
                }
                else -> {

                }
            }
        } ?: hideDeliveryMethodTimeFrames()
    }

    private fun hideDeliveryMethodTimeFrames() {
        clickAndCollectTimeFrame.hide()
        deliveryTimeFrame.hide()
    }
}
