/*
 * Handles Firebase Cloud Messaging pushes and new registration tokens. A Marketing Cloud push goes
 * to the Marketing Cloud SDK only while the push preference is on. Any other message with a data
 * payload is only logged. Preferences and the Marketing Cloud manager come from the Hilt
 * application entry point, which is looked up again on every property read and not cached.
 */
package nz.co.valvavio.mynlapp.services

import android.content.SharedPreferences

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.salesforce.marketingcloud.MarketingCloudSdk
import com.salesforce.marketingcloud.messages.push.PushMessageManager

import dagger.hilt.android.EntryPointAccessors

import nz.co.valvavio.mynlapp.infrastructure.managers.SalesForceMarketingCloudManager

import timber.log.Timber

class ValvaVioMessagingService : FirebaseMessagingService() {
    interface LocalEntryPoint {
        fun getSharedPreferences(): SharedPreferences
        fun getSalesForceMarketingCloudManager(): SalesForceMarketingCloudManager
    }

    // Entry point lookup may fail before the Hilt graph is ready; callers then get null.
    private val entryPoint: LocalEntryPoint?
        get() = try {
            // This runs on every read, so reading each property repeats the lookup.
            EntryPointAccessors.fromApplication(applicationContext, LocalEntryPoint::class.java)
        } catch (t: Throwable) {
            null
        }

    val sharedPreferences: SharedPreferences?
        get() = entryPoint?.getSharedPreferences()

    val salesForceMarketingCloudManager: SalesForceMarketingCloudManager?
        get() = entryPoint?.getSalesForceMarketingCloudManager()

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Timber.d("From: ${remoteMessage.from}")
        Timber.d("Message Notification Body: ${remoteMessage.notification?.body}")
        // A Marketing Cloud push with the preference off falls through to the data branch below.
        if (PushMessageManager.isMarketingCloudPush(remoteMessage) && pushNotificationEnabled()) {
            MarketingCloudSdk.requestSdk { sdk ->
                sdk.pushMessageManager.handleMessage(remoteMessage)
            }
        } else if (remoteMessage.data.isNotEmpty()) {
            Timber.d("Message data payload: ${remoteMessage.data}")
            handleNow()
        }
    }

    private fun handleNow() {
        Timber.d("Short lived task is done.")
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        // If there is no entry point, the token is not passed on.
        salesForceMarketingCloudManager?.setPushToken(token)
    }

    /**
     * A missing key counts as enabled. Unreachable preferences give null, which counts as
     * disabled.
     */
    private fun pushNotificationEnabled(): Boolean {
        return this.sharedPreferences?.run {
            getBoolean("PUSH_NOTIFICATION", true)
        } ?: false
    }
}
