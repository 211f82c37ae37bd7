/*
 * Checks whether app notifications and a given notification channel are enabled. When they are
 * not, it shows a dialog that can open the matching system settings screen.
 * ensureNotificationChannelEnabled drives the flow: it asks isNotificationChannelEnabled and, on
 * false, picks app-level or channel-level settings for the dialog, whose positive button calls
 * goToNotificationSettings.
 */
package nz.co.valvavio.mynlapp.permissions

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import androidx.core.app.NotificationManagerCompat
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import nz.co.valvavio.mynlapp.R

class WarehousePermissionHandler(
    private val context: Context
) : PermissionHandler {

    /**
     * Queried on every access, so a change the user makes in system settings is seen on the next
     * check.
     */
    private val areNotificationsEnable: Boolean
        get() = NotificationManagerCompat.from(context).areNotificationsEnabled()

    override fun ensureNotificationChannelEnabled(channelId: String): Boolean {
        return if (isNotificationChannelEnabled(channelId)) {
            // Everything is set
            true
        } else {
            // If app-wide notifications are off, the dialog gets a null channel id and opens the
            // app-level screen. Otherwise it opens this channel's screen.
            if (!areNotificationsEnable) {
                // Notification permission denied
                showNotificationsPermissionRationale()
            } else {
                // Native channel
                showNotificationsPermissionRationale(channelId)
            }
            // False comes back as soon as the dialog is shown, without waiting for the user's
            // choice, so callers need to check again later.
            false
        }
    }

    override fun isNotificationChannelEnabled(channelIdRes: Int): Boolean {
        val channelId = context.getString(channelIdRes)
        return isNotificationChannelEnabled(channelId)
    }

    private fun isNotificationChannelEnabled(channelId: String?): Boolean {
        return if (!areNotificationsEnable) {
            false
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // An empty or null id counts as disabled on API 26 and above.
            if (TextUtils.isEmpty(channelId)) {
                return false
            }
            val mNotificationManager: NotificationManager? =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
            // A missing NotificationManager or an unknown channel id gives null importance, which
            // counts as enabled. Only IMPORTANCE_NONE, meaning the channel is blocked, returns
            // false.
            val importance: Int? =
                mNotificationManager?.getNotificationChannel(channelId)?.importance
            // Check if channel blocked.
            !(importance != null && importance == NotificationManager.IMPORTANCE_NONE)
        } else {
            // Below API 26 there are no channels, so the app-level check above decides alone.
            true // No native channel
        }
    }

    private fun goToNotificationSettings(channelId: String?) {
        val intent = Intent()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (channelId == null) {
                intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            } else {
                intent.action = Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS
                intent.putExtra(Settings.EXTRA_CHANNEL_ID, channelId)
            }
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
        } else {
            intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            // Below API 26, the package and uid go under these plain extra keys instead of
            // EXTRA_APP_PACKAGE.
            intent.putExtra("app_package", context.packageName)
            intent.putExtra("app_uid", context.applicationInfo.uid)
        }
        context.startActivity(intent)
    }

    private fun showNotificationsPermissionRationale(channelId: String? = null) {
        MaterialAlertDialogBuilder(context)
            .setMessage(context.getString(R.string.notifications_disabled_rationale))
            .setCancelable(true)
            .setNegativeButton(R.string.button_cancel) { dialog, _ ->
                dialog.dismiss()
            }
            .setPositiveButton(R.string.go_to_settings) { dialog, _ ->
                goToNotificationSettings(channelId)
                dialog.dismiss()
            }
            .create()
            .show()
    }
}
