package nz.co.valvavio.mynlapp.workers

import android.content.SharedPreferences
import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.permissions.PermissionHandler

//Check in the wishlist notifications the user has turned on or off, it must be turned on to continue
fun wishlistNowForLessNotificationEnabled(permissionHandler: PermissionHandler?, sharedPreferences: SharedPreferences): Boolean{
    // A null handler counts as the channel being disabled.
    if (permissionHandler?.isNotificationChannelEnabled(R.string.wishlist_price_drop_notifications_channel_id) != true) return false

    // With the channel on and no stored preference, the price drop notification counts as enabled.
    return sharedPreferences.getBoolean("PREF_WISHLIST_PRICE_DROP_NOTIFICATION", true)
}
