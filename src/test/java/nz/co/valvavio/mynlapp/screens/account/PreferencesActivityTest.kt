package nz.co.valvavio.mynlapp.screens.account

import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk
import nz.co.valvavio.mynlapp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The notification preferences screen: the deals switch subscribes and unsubscribes (the stored
 * preference that the messaging service reads, and the marketing attribute in Salesforce's
 * stand-in). Firebase Messaging's topic queue is not read here: the served package keeps it in a
 * process-wide store bound to the first test's application.
 */
@RunWith(RobolectricTestRunner::class)
class PreferencesActivityTest {

    /**
     * Ten passes of idle with 20 ms sleeps (about 200 ms) let background work post back. There is
     * no condition, so slower work would be missed.
     */
    private fun idle() {
        repeat(10) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
    }

    private fun marketingAttribute(): String? {
        var value: String? = null
        // The value is read only if requestSdk calls back before it returns; otherwise this
        // returns null.
        SFMCSdk.requestSdk { value = it.identity.profileAttributes["marketing_push"] }
        return value
    }

    private fun dealsSwitch(activity: PreferencesActivity): SwitchCompat {
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        // A guest sees the deals row only.
        assertEquals(1, list.adapter!!.itemCount)
        // Child 0 exists only once the list is laid out, and it is the deals row.
        return list.getChildAt(0).findViewById(R.id.switcher)
    }

    @Test
    fun dealsSwitchUnsubscribesAndSubscribesAgain() {
        val activity = Robolectric.buildActivity(PreferencesActivity::class.java).setup().get()
        idle()
        val switch = dealsSwitch(activity)
        assertTrue(switch.isChecked)
        assertEquals("Yes", marketingAttribute())

        switch.performClick()
        idle()
        assertFalse(activity.pushNotificationEnabled())
        // Unsubscribing removes the attribute instead of storing a "no" value.
        assertNull(marketingAttribute())

        switch.performClick()
        idle()
        assertTrue(activity.pushNotificationEnabled())
        assertEquals("Yes", marketingAttribute())
    }

    @Test
    fun dealsStayOffWhileTheAppsNotificationsAreBlocked() {
        val activity = Robolectric.buildActivity(PreferencesActivity::class.java).setup().get()
        idle()
        val switch = dealsSwitch(activity)
        // The first click turns deals off while notifications are still allowed.
        switch.performClick()
        idle()
        val manager = activity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // With notifications blocked, the second click must not subscribe again, either in the
        // stored preference or in the attribute.
        shadowOf(manager).setNotificationsEnabled(false)

        switch.performClick()
        idle()
        assertFalse(activity.pushNotificationEnabled())
        assertNull(marketingAttribute())
    }
}
