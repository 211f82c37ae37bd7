/*
 * Lists the notification switches with an icon URI and a title resource; enabled is mutable state
 * on each singleton constant and is shared app-wide.
 */
package nz.co.valvavio.mynlapp.screens.account

import androidx.annotation.StringRes

import nz.co.valvavio.mynlapp.R

enum class WHPreference(val icon: String, @StringRes val title: Int, var enabled: Boolean = false) {
    DEAL_NOTIFICATION("res:///2131231172", R.string.deals_notifications_label),
    WISHLIST_NOW_FOR_LESS_NOTIFICATION("res:///2131231172", R.string.wishlist_price_drop_notification_title),
}
