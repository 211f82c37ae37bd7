package nz.co.valvavio.mynlapp.workers

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.google.android.material.textfield.TextInputLayout
import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.repository.WishListState
import nz.co.valvavio.mynlapp.screens.login.LoginActivity
import nz.co.valvavio.mynlapp.screens.products.ProductDetailActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.ShopServer

/**
 * Price-drop alerts: the background pull worker, run by the app's WorkManager (and so built by the
 * app's Hilt worker factory), pulls the signed-in user's wishlist, finds the product the shop has
 * marked down since it was added from its product page, and posts its notification; a tap on it
 * opens that product's page.
 */
@RunWith(RobolectricTestRunner::class)
class WishlistBackgroundPullWorkerTest {
    companion object {
        /**
         * One server for all tests of this class, started before the first and stopped after the
         * last.
         */
        @BeforeClass @JvmStatic fun startServer() { ShopServer.start() }
        @AfterClass @JvmStatic fun stopServer() { ShopServer.stop() }
    }

    /** The stand-in starts afresh for this class, so the process-wide wishlist cache does too (as in a new process). */
    @Before fun freshWishlistCache() { WishListState.wishlistDataContainer = null }

    private val context: Context = RuntimeEnvironment.getApplication()

    private fun idleUntil(condition: () -> Boolean) {
        // Polls for up to 15 s, idling the main looper while background work runs; it never fails
        // on timeout, so the assertions after it catch a stall.
        val end = System.currentTimeMillis() + 15_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // One more idle runs whatever was queued as the condition turned true.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun markedDownWishlistProductIsNotified() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<TextInputLayout>(R.id.email).editText!!.setText("jo.tester@example.com")
        login.findViewById<TextInputLayout>(R.id.password).editText!!.setText("Secret123")
        login.findViewById<Button>(R.id.login_btn).performClick()
        // Sign-in has to finish first: the worker pulls the signed-in user's wishlist.
        idleUntil { login.appSession.isLoggedIn }

        val page = Robolectric.buildActivity(ProductDetailActivity::class.java,
            ProductDetailActivity.startingIntentWith(context, "R100001")).setup().get()
        idleUntil { page.findViewById<TextView>(R.id.tv_product_name).text.isNotEmpty() }
        page.findViewById<View>(R.id.lb_pdp_wish_list_flag).performClick()
        // Waits for the add to succeed, so the product is on the wishlist at its old price before
        // the markdown.
        idleUntil { page.wishlistViewModel.wishlistOperationDataTriple.value?.first?.status?.name == "SUCCESS" }

        // Marks R100001 down from 39.0 to 29.0 after it was added; the finally block puts 39.0
        // back for other tests on this server.
        ShopServer.start().setPrice("R100001", 29.0)
        try {
            WorkManager.getInstance(context).enqueue(OneTimeWorkRequest.from(WishlistBackgroundPullWorker::class.java))
            val notifications = shadowOf(context.getSystemService(NotificationManager::class.java))
            idleUntil { notifications.allNotifications.isNotEmpty() }

            val posted = notifications.allNotifications
            // Only the marked-down product is notified, and only once.
            assertEquals(1, posted.size)
            val text = posted.single().extras.getCharSequence(Notification.EXTRA_TEXT).toString()
            assertTrue(text, text.contains("Kettle 1.7L Stainless Steel"))

            // A tap opens the product's page, which clears the notification.
            val tapped = shadowOf(posted.single().contentIntent).savedIntents.last()
            val opened = Robolectric.buildActivity(ProductDetailActivity::class.java, tapped).setup().get()
            // Loading the tapped page also clears the notification, so this waits for both.
            idleUntil { opened.findViewById<TextView>(R.id.tv_product_name).text.isNotEmpty() && notifications.allNotifications.isEmpty() }
            assertEquals("Kettle 1.7L Stainless Steel", opened.findViewById<TextView>(R.id.tv_product_name).text.toString())
            assertTrue(notifications.allNotifications.isEmpty())
        } finally {
            ShopServer.start().setPrice("R100001", 39.0)
        }
    }
}
