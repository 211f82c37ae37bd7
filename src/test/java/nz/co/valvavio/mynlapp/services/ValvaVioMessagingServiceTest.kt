/*
 * Each test starts ValvaVioMessagingService with Robolectric and hands it RemoteMessage objects
 * built here. It then idles the main looper so posted notifications land in the shadow
 * NotificationManager. Counts start from zero because Robolectric gives every test a fresh
 * application.
 */
package nz.co.valvavio.mynlapp.services

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.google.firebase.messaging.RemoteMessage
import nz.co.valvavio.mynlapp.screens.cart.CartActivity
import nz.co.valvavio.mynlapp.screens.products.ProductDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The app's messaging service as the app runs it: a Marketing Cloud push goes to the Salesforce
 * stand-in, which posts its notification, unless deals notifications are turned off.
 */
@RunWith(RobolectricTestRunner::class)
class ValvaVioMessagingServiceTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * Every message built here has the same sender and the same base data keys. marketingPush is
     * fixed, while pushWith varies the message id, reuses it as the alert, and adds one extra key
     * and value.
     */
    private fun marketingPush() = RemoteMessage.Builder("sender@fcm")
        .addData("_sid", "SFMC")
        .addData("_m", "m1")
        .addData("title", "Deals")
        .addData("alert", "Half price this weekend")
        .build()

    private fun pushWith(id: String, key: String, value: String) = RemoteMessage.Builder("sender@fcm")
        .addData("_sid", "SFMC").addData("_m", id).addData("title", "Deals").addData("alert", id)
        .addData(key, value)
        .build()

    private fun postedNotifications() =
        shadowOf(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications.size

    @Test
    fun marketingPushIsShownThroughSalesforce() {
        val service = Robolectric.setupService(ValvaVioMessagingService::class.java)
        service.onMessageReceived(marketingPush())
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, postedNotifications())
    }

    @Test
    fun marketingPushIsDroppedWhenDealsNotificationsAreOff() {
        val service = Robolectric.setupService(ValvaVioMessagingService::class.java)
        // commit writes synchronously, so the setting is stored before the message is handled.
        service.sharedPreferences!!.edit().putBoolean("PUSH_NOTIFICATION", false).commit()
        service.onMessageReceived(marketingPush())
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, postedNotifications())
    }

    @Test
    fun eachPushNotificationOpensItsOwnTarget() {
        val service = Robolectric.setupService(ValvaVioMessagingService::class.java)
        service.onMessageReceived(pushWith("m1", "productId", "R100001"))
        service.onMessageReceived(pushWith("m2", "applink", "cart"))
        shadowOf(Looper.getMainLooper()).idle()

        val notifications = shadowOf(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        // Each notification is looked up under the hash code of its message id. The two ids must
        // differ, because a notification posted under an existing id replaces the earlier one. The
        // redirect target is read from the last intent saved in the notification's content
        // PendingIntent.
        val targets = listOf("m1", "m2").map { id ->
            val splash = shadowOf(notifications.getNotification(id.hashCode()).contentIntent).savedIntents.last()
            splash.getParcelableExtra<Intent>("extra_splash_redirect")?.component?.className
        }
        assertEquals(listOf(ProductDetailActivity::class.java.name, CartActivity::class.java.name), targets)
    }
}
