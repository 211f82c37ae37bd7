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
import org.junit.Assert.assertNotNull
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
    }

    private fun launch(): LoginActivity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()

    private fun waitUntil(condition: () -> Boolean) {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(25)
        }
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
        assertTrue(activity.appSession.isLoggedIn)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    @Test
    fun wrongPasswordOffersThePasswordReset() {
        val activity = launch()
        signIn(activity, "jo.tester@example.com", "Wrong999")
        var dialog: Any? = null
        waitUntil {
            dialog = activity.supportFragmentManager.findFragmentByTag(ResetPasswordDialog::class.java.simpleName)
            dialog != null
        }
        assertNotNull(dialog)
        assertFalse(activity.appSession.isLoggedIn)
    }

    @Test
    fun forgotPasswordOpensTheResetPageThatTheConfigNames() {
        // The app's start reads the config (and its reset password page) from the stand-in.
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        waitUntil { shadowOf(splash).nextStartedActivity != null }
        val activity = launch()
        activity.findViewById<View>(R.id.forgot_password).performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://api.shop.example/prod/ResetPassword.html", opened.dataString)
    }

    @Test
    fun emptyEmailIsRefusedWithoutSigningIn() {
        val activity = launch()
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
