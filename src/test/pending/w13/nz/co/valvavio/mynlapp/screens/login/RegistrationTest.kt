package nz.co.valvavio.mynlapp.screens.login

import android.content.Intent
import android.os.Looper
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.infrastructure.analytics.CustomParam
import nz.co.valvavio.mynlapp.infrastructure.analytics.SignUpEventTriggerParamValue
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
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

    companion object {
        @BeforeClass @JvmStatic fun startServer() { ShopServer.start() }
        @AfterClass @JvmStatic fun stopServer() { ShopServer.stop() }
    }

    private fun launch(): LoginActivity = Robolectric.buildActivity(
        LoginActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), LoginActivity::class.java)
            .putExtra("isRegistration", true)
            .putExtra(CustomParam.SIGNUP_TRIGGER.label, SignUpEventTriggerParamValue.MENU_REGISTER)
    ).setup().get()

    private fun fragment(activity: LoginActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.content_frame) as RegistrationFragment

    @Test
    fun newUserIsRegisteredAndSignedIn() {
        val activity = launch()
        fragment(activity).registrationViewModel.apply {
            updateFirstName("Sam")
            updateLastName("Newby")
            updateEmail("sam.newby@example.com")
            updatePassword("Secret123")
            onRegisterClicked()
        }
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            if (activity.appSession.isLoggedIn) return@repeat
            Thread.sleep(25)
        }
        assertTrue(activity.appSession.isLoggedIn)
        assertTrue(activity.supportFragmentManager.findFragmentByTag("RegistrationSuccessDialog") != null)
    }

    @Test
    fun emptyFirstNameIsRefused() {
        val activity = launch()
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
