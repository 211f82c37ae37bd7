/*
 * Covers the order history and order details screens against ShopServer, for a signed-in user and
 * for a guest. The signed-in test logs in through LoginActivity, opens OrderHistoryActivity and
 * clicks the first row. It then builds OrderDetailsActivity from the intent that click started, so
 * the hand-off between the two screens is exercised as a user would trigger it. idleUntil and rows
 * are the shared wait and row counter, and every wait is followed by an assertion because a
 * timeout alone does not fail.
 */
package nz.co.valvavio.mynlapp.screens.orders

import android.os.Looper
import android.view.View
import java.time.Duration
import androidx.recyclerview.widget.RecyclerView
import android.widget.Button
import com.google.android.material.textfield.TextInputLayout
import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.screens.login.LoginActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.ShopServer

/**
 * The logged-in user's order history shows what the stand-in backend holds for jo.tester
 * (stubs/data/users.json), and an order opens its details; a guest is asked to log in.
 */
@RunWith(RobolectricTestRunner::class)
class OrderHistoryTest {
    companion object {
        @BeforeClass @JvmStatic fun startServer() { ShopServer.start() }
        @AfterClass @JvmStatic fun stopServer() { ShopServer.stop() }
    }

    /**
     * Polls for at most 10 seconds, draining the main looper and sleeping 20 ms between checks,
     * then idles once more for anything posted by the last round.
     */
    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * A missing list or an unset adapter counts as 0 rows, so a wait can begin before the list is
     * ready.
     */
    private fun rows(list: RecyclerView?) = list?.adapter?.itemCount ?: 0

    @Test
    fun orderHistoryListsOrdersAndAnOrderOpensItsDetails() {
        logIn()
        val activity = Robolectric.buildActivity(OrderHistoryActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rv_order_history)
        idleUntil { rows(list) > 0 }
        // findViewHolderForAdapterPosition returns null for a row that has not been laid out yet,
        // which would make the !! below throw.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) // the frame that lays the rows out

        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        val request = shadowOf(activity).nextStartedActivity
        assertEquals(OrderDetailsActivity::class.java.name, request.component!!.className)
        // The details screen is built from the captured intent, so the extras the row put on it
        // decide which order loads.
        val details = Robolectric.buildActivity(OrderDetailsActivity::class.java, request).setup().get()
        idleUntil { rows(details.findViewById(R.id.rv_order_details)) > 0 }
        assertTrue(rows(details.findViewById(R.id.rv_order_details)) > 0)
    }

    @Test
    fun aGuestIsAskedToLogIn() {
        // No logIn here. Robolectric gives each test a fresh application, so the other test's
        // session does not carry over.
        val activity = Robolectric.buildActivity(OrderHistoryActivity::class.java).setup().get()
        idleUntil { activity.findViewById<View>(R.id.login_register_container).visibility == View.VISIBLE }

        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.login_register_container).visibility)
        assertEquals(0, rows(activity.findViewById(R.id.rv_order_history)))
    }

    /** Logs jo.tester in through the app's own login screen, as a user does. */
    private fun logIn() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<TextInputLayout>(R.id.email).editText!!.setText("jo.tester@example.com")
        login.findViewById<TextInputLayout>(R.id.password).editText!!.setText("Secret123")
        login.findViewById<Button>(R.id.login_btn).performClick()
        idleUntil { login.appSession.isLoggedIn }
        assertTrue(login.appSession.isLoggedIn)
    }
}
