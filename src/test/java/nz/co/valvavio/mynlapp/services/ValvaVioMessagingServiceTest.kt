package nz.co.valvavio.mynlapp.services

import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.google.firebase.messaging.RemoteMessage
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

    private fun marketingPush() = RemoteMessage.Builder("sender@fcm")
        .addData("_sid", "SFMC")
        .addData("_m", "m1")
        .addData("title", "Deals")
        .addData("alert", "Half price this weekend")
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
        service.sharedPreferences!!.edit().putBoolean("PUSH_NOTIFICATION", false).commit()
        service.onMessageReceived(marketingPush())
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, postedNotifications())
    }
}
