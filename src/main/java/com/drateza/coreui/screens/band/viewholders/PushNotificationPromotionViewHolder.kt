/*
 * Shows a push-notification promotion row made of an image and a switch, both driven by the
 * listener's subscription state. Tapping the image toggles the switch, and each checked change
 * goes to the listener together with the switch. Visibility is set once at construction, while
 * bind only resets the checked state.
 */
package com.drateza.coreui.screens.band.viewholders

import android.view.View
import com.drateza.coreui.databinding.BandPushNotificationPromotionBinding
import com.drateza.coreui.screens.band.callbacks.PushNotificationPromotionListener
import com.drateza.coreui.screens.band.sections.PushNotificationPromotionSection

class PushNotificationPromotionViewHolder(view: View, private val listener: PushNotificationPromotionListener?) : BandViewHolder(view) {
  private val binding = BandPushNotificationPromotionBinding.bind(itemView)

  init {
    binding.ivPushNotification.apply {
      setOnClickListener {
        binding.ivPushNotificationSwitch.toggle()
      }
      // Hidden once subscribed; a null listener leaves it visible.
      visibility = if (listener?.currentNotificationPromotionSubscriptionState() == true) View.GONE else View.VISIBLE
    }
    binding.ivPushNotificationSwitch.apply {
      // Also fires for toggles from the image and for checked values set in bind.
      setOnCheckedChangeListener { _, isChecked -> listener?.onNotificationPromotionToggle(isChecked, this) }
      visibility = if (listener?.currentNotificationPromotionSubscriptionState() == true) View.GONE else View.VISIBLE
    }
  }

  fun bind(pushNotificationPromotionSection: PushNotificationPromotionSection) {
    binding.ivPushNotificationSwitch.apply {
      // A null listener counts as unsubscribed, so the switch ends up unchecked. A changed value
      // fires the listener set at construction.
      isChecked = listener?.currentNotificationPromotionSubscriptionState() == true
    }
  }
}
