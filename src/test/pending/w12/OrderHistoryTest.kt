package nz.co.valvavio.mynlapp.screens

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import android.widget.Button
import com.google.android.material.textfield.TextInputLayout
import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.screens.address.ManageAddressActivity
import nz.co.valvavio.mynlapp.screens.login.LoginActivity
import nz.co.valvavio.mynlapp.screens.orders.OrderDetailsActivity
import nz.co.valvavio.mynlapp.screens.orders.OrderHistoryActivity
import nz.co.valvavio.mynlapp.screens.savedcards.SavedCardActivity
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
 * (stubs/data/users.json), and an order opens its details. (Its address and saved-card tests
 * moved into src/test/java; this one still fails: no view holder at position 0.)
 */
@RunWith(RobolectricTestRunner::class)
class OrderHistoryTest {
    companion object {
        @BeforeClass @JvmStatic fun startServer() { ShopServer.start() }
        @AfterClass @JvmStatic fun stopServer() { ShopServer.stop() }
    }

    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun rows(list: RecyclerView?) = list?.adapter?.itemCount ?: 0

    @Test
    fun orderHistoryListsOrdersAndAnOrderOpensItsDetails() {
        logIn()
        val activity = Robolectric.buildActivity(OrderHistoryActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rv_order_history)
        idleUntil { rows(list) > 0 }

        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        assertEquals(OrderDetailsActivity::class.java.name,
            shadowOf(activity).nextStartedActivity.component!!.className)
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
