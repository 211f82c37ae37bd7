package nz.co.valvavio.mynlapp.screens.login

import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.infrastructure.analytics.CustomParam
import nz.co.valvavio.mynlapp.infrastructure.analytics.SignUpEventTriggerParamValue
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.ShopServer

/**
 * Registration through the real LoginActivity (opened for registration) and the view model that
 * the registration screen's fields and button call.
 */
@RunWith(RobolectricTestRunner::class)
class RegistrationTest {

    @Before
    fun startServer() {
        ShopServer.start()
    }

    @After
    fun stopServer() {
        ShopServer.stop()
    }

    private fun launch(): ActivityScenario<LoginActivity> = ActivityScenario.launch(
        Intent(ApplicationProvider.getApplicationContext(), LoginActivity::class.java)
            .putExtra("isRegistration", true)
            .putExtra(CustomParam.SIGNUP_TRIGGER.label, SignUpEventTriggerParamValue.MENU_REGISTER)
    )

    private fun fragment(activity: LoginActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.content_frame) as RegistrationFragment

    @Test
    fun newUserIsRegisteredAndSignedIn() {
        val scenario = launch()
        var loggedIn = false
        scenario.onActivity { activity ->
            fragment(activity).registrationViewModel.apply {
                updateFirstName("Sam")
                updateLastName("Newby")
                updateEmail("sam.newby@example.com")
                updatePassword("Secret123")
                onRegisterClicked()
            }
        }
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            scenario.onActivity { loggedIn = it.appSession.isLoggedIn }
            if (loggedIn) return@repeat
            Thread.sleep(25)
        }
        assertTrue(loggedIn)
        scenario.onActivity {
            assertTrue(it.supportFragmentManager.findFragmentByTag("RegistrationSuccessDialog") != null)
        }
    }

    @Test
    fun emptyFirstNameIsRefused() {
        val scenario = launch()
        scenario.onActivity { activity ->
            val viewModel = fragment(activity).registrationViewModel
            viewModel.updateLastName("Newby")
            viewModel.updateEmail("sam.newby@example.com")
            viewModel.updatePassword("Secret123")
            viewModel.onRegisterClicked()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(
                activity.getString(R.string.please_enter_first_name),
                viewModel.registrationStateLiveData.value?.firstNameError
            )
            assertNull(viewModel.registrationNetworkStatusLiveData.value)
            assertFalse(activity.appSession.isLoggedIn)
        }
    }
}
