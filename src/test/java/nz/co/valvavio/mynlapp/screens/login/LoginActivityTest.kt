/*
 * Drives LoginActivity under Robolectric against ShopServer, which runs for the whole class. Each
 * test builds a fresh activity, fills in the email and password fields and taps the login button
 * through signIn. It then polls and checks the session, the result code, the reset-password dialog
 * or the field error. The tests that open the reset page first run SplashScreenActivity through
 * startApp, since the page's address comes from the config it loads.
 */
package nz.co.valvavio.mynlapp.screens.login

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import com.google.android.material.textfield.TextInputLayout
import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.boot.SplashScreenActivity
import nz.co.valvavio.mynlapp.dialogs.ResetPasswordDialog
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.ShopServer

/**
 * Login through the real LoginActivity and LoginFragment against the shop stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {
    companion object {
        @BeforeClass @JvmStatic fun startServer() { ShopServer.start() }
        @AfterClass @JvmStatic fun stopServer() { ShopServer.stop() }

        /** resetPasswordUrl in the stand-in's config (stubs/data/config.json). */
        const val RESET_PAGE = "https://api.shop.example/prod/ResetPassword.html"
    }

    /**
     * setup drives the activity through create, start, resume and becoming visible.
     */
    private fun launch(): LoginActivity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()

    /**
     * Tries up to 400 times, draining the main looper before each check and sleeping 25 ms after a
     * miss, about 10 seconds in all. A timeout returns without failing.
     */
    private fun waitUntil(condition: () -> Boolean) {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(25)
        }
    }

    /** The app's start, which reads the config (its reset password page among it) from the stand-in. */
    private fun startApp() {
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        // nextStartedActivity stays null until the splash screen starts its next screen, the point
        // by which the config has been read.
        waitUntil { shadowOf(splash).nextStartedActivity != null }
    }

    private fun signIn(activity: LoginActivity, email: String, password: String) {
        activity.findViewById<TextInputLayout>(R.id.email).editText!!.setText(email)
        activity.findViewById<TextInputLayout>(R.id.password).editText!!.setText(password)
        activity.findViewById<Button>(R.id.login_btn).performClick()
    }

    @Test
    fun rightPasswordSignsInAndFinishesWithOk() {
        val activity = launch()
        signIn(activity, "jo.tester@example.com", "Secret123")
        waitUntil { activity.isFinishing }
        // Finishing is not enough on its own: the session must also report a login, and the result
        // must be RESULT_OK.
        assertTrue(activity.appSession.isLoggedIn)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    @Test
    fun wrongPasswordOffersThePasswordResetPageThatTheConfigNames() {
        startApp()
        val activity = launch()
        signIn(activity, "jo.tester@example.com", "Wrong999")
        var dialog: ResetPasswordDialog? = null
        // The dialog is looked up by its class's simple name, the tag the fragment manager holds
        // it under.
        waitUntil {
            dialog = activity.supportFragmentManager.findFragmentByTag(ResetPasswordDialog::class.java.simpleName) as ResetPasswordDialog?
            dialog != null
        }
        assertFalse(activity.appSession.isLoggedIn)
        // Tapping the dialog's reset button must start an intent whose data is the reset page from
        // the config.
        dialog!!.requireView().findViewById<View>(R.id.reset_password).performClick()
        assertEquals(RESET_PAGE, shadowOf(activity).nextStartedActivity.dataString)
    }

    @Test
    fun forgotPasswordOpensTheResetPageThatTheConfigNames() {
        startApp()
        val activity = launch()
        // The forgot-password link starts its intent during the click, so no wait is needed before
        // reading it.
        activity.findViewById<View>(R.id.forgot_password).performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals(RESET_PAGE, opened.dataString)
    }

    @Test
    fun emptyEmailIsRefusedWithoutSigningIn() {
        val activity = launch()
        // An empty email is refused without any request, so one idle is enough; the activity
        // neither finishes nor logs in.
        signIn(activity, "", "Secret123")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(
            activity.getString(R.string.please_enter_email),
            activity.findViewById<TextInputLayout>(R.id.email).error?.toString()
        )
        assertFalse(activity.isFinishing)
        assertFalse(activity.appSession.isLoggedIn)
    }
}
