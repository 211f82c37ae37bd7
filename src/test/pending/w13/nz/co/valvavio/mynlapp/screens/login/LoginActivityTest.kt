package nz.co.valvavio.mynlapp.screens.login

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.Button
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.textfield.TextInputLayout
import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.dialogs.ResetPasswordDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.ShopServer

/**
 * Login through the real LoginActivity and LoginFragment against the shop stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {

    @Before
    fun startServer() {
        ShopServer.start()
    }

    @After
    fun stopServer() {
        ShopServer.stop()
    }

    private fun launch(): ActivityScenario<LoginActivity> = ActivityScenario.launchActivityForResult(
        Intent(ApplicationProvider.getApplicationContext(), LoginActivity::class.java)
    )

    private fun waitUntil(condition: () -> Boolean) {
        repeat(200) {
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
        val scenario = launch()
        var session: com.drateza.middleware.session.AppSession? = null
        scenario.onActivity {
            session = it.appSession
            signIn(it, "jo.tester@example.com", "Secret123")
        }
        waitUntil { session!!.isLoggedIn && scenario.state == androidx.lifecycle.Lifecycle.State.DESTROYED }
        assertTrue(session!!.isLoggedIn)
        assertEquals(Activity.RESULT_OK, scenario.result.resultCode)
    }

    @Test
    fun wrongPasswordOffersThePasswordReset() {
        val scenario = launch()
        scenario.onActivity { signIn(it, "jo.tester@example.com", "Wrong999") }
        var dialog: Any? = null
        waitUntil {
            scenario.onActivity { dialog = it.supportFragmentManager.findFragmentByTag(ResetPasswordDialog::class.java.simpleName) }
            dialog != null
        }
        assertNotNull(dialog)
        scenario.onActivity { assertFalse(it.appSession.isLoggedIn) }
    }

    @Test
    fun emptyEmailIsRefusedWithoutSigningIn() {
        val scenario = launch()
        scenario.onActivity { activity ->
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
}
