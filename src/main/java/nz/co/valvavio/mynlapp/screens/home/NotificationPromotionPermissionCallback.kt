/*
 * Permission callback, private to this file, that turns the deals promotion on once the permission
 * is granted.
 */
package nz.co.valvavio.mynlapp.screens.home

import android.widget.Checkable
import nz.co.valvavio.mynlapp.shared.AbstractBaseActivity
import nz.co.valvavio.mynlapp.shared.IPermissionCallback

private class NotificationPromotionPermissionCallback(
  private val activity: AbstractBaseActivity,
  private val toggle: Checkable
) : IPermissionCallback {
  /**
   * Subscribes the activity to deals push notifications and then checks the toggle, so the switch
   * shows the new state.
   */
  override fun onGuarantee() {
    activity.subscribeToDealsPushNotification(true)
    toggle.isChecked = true
  }
}
