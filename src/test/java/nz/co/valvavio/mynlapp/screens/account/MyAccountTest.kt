/*
 * Reaches the account tab the way the app does. SplashScreenActivity runs first and is awaited
 * until it hands on, LoginActivity optionally signs jo.tester in against ShopServer, and then
 * MainActivity is built and its account action clicked. Each test checks the tab's views, or
 * clicks a row and inspects the intent Robolectric records as the next started activity. All
 * waiting goes through waitUntil, and the list helpers layOut and viewsWithId come from
 * HomePageTest's companion.
 */
package nz.co.valvavio.mynlapp.screens.account

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import nz.co.valvavio.mynlapp.MainActivity
import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.boot.SplashScreenActivity
import nz.co.valvavio.mynlapp.screens.home.HomePageTest.Companion.layOut
import nz.co.valvavio.mynlapp.screens.home.HomePageTest.Companion.viewsWithId
import nz.co.valvavio.mynlapp.screens.login.LoginActivity
import nz.co.valvavio.mynlapp.screens.master.MasterContentActivity
import nz.co.valvavio.mynlapp.screens.webviews.HtmlContentActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.server.ShopServer

/**
 * The account tab of MainActivity as the app opens it: after jo.tester signs in through the login
 * screen, it shows the user; its links open their pages; signing out clears the session.
 */
@RunWith(RobolectricTestRunner::class)
class MyAccountTest {
    companion object {
        @BeforeClass @JvmStatic fun startServer() { ShopServer.start() }
        @AfterClass @JvmStatic fun stopServer() { ShopServer.stop() }
    }

    /**
     * Makes at most 400 passes of idle, check and 25 ms sleep, which is about 10 s. It returns
     * silently on timeout, so the caller's next assertion reports the stall.
     */
    private fun waitUntil(condition: () -> Boolean) {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(25)
        }
    }

    /** The app's start (the config), then jo.tester signs in and the account tab opens. */
    private fun accountTab(signIn: Boolean = true): MainActivity {
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        // Waiting for the splash hand-off means the start-up config has been fetched before
        // MainActivity is built.
        waitUntil { shadowOf(splash).nextStartedActivity != null }
        if (signIn) {
            val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
            login.findViewById<TextInputLayout>(R.id.email).editText!!.setText("jo.tester@example.com")
            login.findViewById<TextInputLayout>(R.id.password).editText!!.setText("Secret123")
            login.findViewById<Button>(R.id.login_btn).performClick()
            // LoginActivity finishing is taken as the sign-in being done.
            waitUntil { login.isFinishing }
        }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.action_account).performClick()
        waitUntil { main.findViewById<View>(R.id.tv_user_email) != null }
        return main
    }

    @Test
    fun signedInUserIsShownOnTheAccountTab() {
        val main = accountTab()
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.cl_account_info_after_login).visibility)
        assertEquals("jo.tester@example.com", main.findViewById<TextView>(R.id.tv_user_email).text.toString())
        // The expected name is read from loginManager rather than fixed, so the test follows
        // whatever the sign-in stored.
        assertEquals(main.loginManager.displayName, main.findViewById<TextView>(R.id.tv_user_name).text.toString())
    }

    @Test
    fun signOutClearsTheSessionAndShowsTheGuestView() {
        val main = accountTab()
        // Signed in, the user has store 204 selected; the assertion after sign-out expects this to
        // be cleared.
        assertEquals(listOf("204"), main.userManager.getSelectedStoreIds())
        main.findViewById<View>(R.id.tv_account_page_sign_out).performClick()
        // Idling lets the confirmation dialog show. Its positive button then performs the
        // sign-out, and a second idle lets the tab redraw.
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(main.appSession.isLoggedIn)
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.ll_account_info_before_login).visibility)
        assertEquals(View.GONE, main.findViewById<View>(R.id.tv_account_page_sign_out).visibility)
        // The user's preferred stores went with the session.
        assertNull(main.userManager.getSelectedStoreIds())
    }

    @Test
    fun faqAndAppFeedbackOpenTheirPages() {
        // FAQs and feedback are checked as a guest, so they must work without signing in.
        val main = accountTab(signIn = false)
        main.findViewById<View>(R.id.tv_account_page_faqs).performClick()
        // The FAQ page is started right away in the click, so it is read without waiting.
        assertEquals(HtmlContentActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)

        main.findViewById<View>(R.id.tv_app_feedback).performClick()
        var chooser: Intent? = null
        // The feedback intent is recorded after a delay, so it is polled. What starts is a chooser
        // that wraps the ACTION_SEND intent in EXTRA_INTENT.
        waitUntil { chooser = shadowOf(main).nextStartedActivity; chooser != null }
        val send = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        // The mail must go to exactly one address, the one in the feedback_email string resource.
        assertEquals(main.getString(R.string.feedback_email), send.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single())
    }

    @Test
    fun contactUsOpensTheContactPageOfTheConfig() {
        val main = accountTab(signIn = false)
        val contactUs = main.findViewById<TextView>(R.id.tv_contact_us)
        // The row is laid out with its word, where a user can tap it.
        assertTrue(contactUs.height > 0 && contactUs.text.isNotEmpty())
        contactUs.performClick()
        val page = shadowOf(main).nextStartedActivity
        assertEquals(MasterContentActivity::class.java.name, page.component?.className)
        // The recorded intent is handed to a new MasterContentActivity, so it loads the page the
        // click asked for.
        val contact = Robolectric.buildActivity(MasterContentActivity::class.java, page).setup().get()
        val list = contact.findViewById<RecyclerView>(R.id.rv_home_page)
        // layOut runs before each count because rows exist as views only after layout. Three tiles
        // are expected on the contact page.
        waitUntil { layOut(list); viewsWithId(list, R.id.tile_overlay).isNotEmpty() }
        assertEquals(3, viewsWithId(list, R.id.tile_overlay).size)
    }

    @Test
    fun theQuotesEntryStaysHiddenWhileQuotesAreOff() {
        val main = accountTab(signIn = false)
        // The row and its divider are both checked, so neither is left visible on its own.
        assertEquals(View.GONE, main.findViewById<View>(R.id.tv_my_quotes).visibility)
        assertEquals(View.GONE, main.findViewById<View>(R.id.view_my_quotes_divider).visibility)
    }
}
