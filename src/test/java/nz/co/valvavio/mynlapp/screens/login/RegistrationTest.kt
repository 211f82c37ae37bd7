/*
 * Drives registration under Robolectric against ShopServer, which is started once for the class.
 * Each launch first runs SplashScreenActivity until it starts its next screen, then builds
 * LoginActivity with the registration flag and sign-up trigger extras. The RegistrationFragment is
 * read from the content frame. Tests set the fields and press register through the fragment's
 * registrationViewModel rather than through the views, then wait for the success dialog, a
 * snackbar or a validation state. One test keeps the ActivityController so it can move the
 * activity to the background and back while the success dialog is up.
 */
package nz.co.valvavio.mynlapp.screens.login

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import java.time.Duration
import com.drateza.coreui.network.Status
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.boot.SplashScreenActivity
import nz.co.valvavio.mynlapp.infrastructure.analytics.CustomParam
import nz.co.valvavio.mynlapp.infrastructure.analytics.SignUpEventTriggerParamValue
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubs.server.ShopServer

/**
 * Registration through the real LoginActivity (opened for registration, as the account tab's
 * "join" does) and the view model that the registration screen's fields and button call, after
 * the app's start has read the config (its password rules) from the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class RegistrationTest {

    companion object {
        @BeforeClass @JvmStatic fun startServer() { ShopServer.start() }
        @AfterClass @JvmStatic fun stopServer() { ShopServer.stop() }
    }

    /**
     * Runs up to 400 rounds of draining the main looper, checking, and sleeping 25 ms, about 10
     * seconds in all. It gives up silently.
     */
    private fun waitUntil(condition: () -> Boolean) {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(25)
        }
    }

    private fun launch(): LoginActivity = launchController().get()

    /**
     * Each call runs a new splash screen, so every test has the config before the registration
     * screen opens.
     */
    private fun launchController(): ActivityController<LoginActivity> {
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        waitUntil { shadowOf(splash).nextStartedActivity != null }
        return Robolectric.buildActivity(
            LoginActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), LoginActivity::class.java)
                .putExtra("isRegistration", true)
                .putExtra(CustomParam.SIGNUP_TRIGGER.label, SignUpEventTriggerParamValue.MENU_REGISTER)
        ).setup()
    }

    /**
     * The cast throws if the content frame holds any other fragment, so it also checks that the
     * activity opened in registration mode.
     */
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
        // The dialog is awaited by its tag; once it shows, the session must be logged in under the
        // email just registered.
        waitUntil { activity.supportFragmentManager.findFragmentByTag("RegistrationSuccessDialog") != null }
        assertTrue(activity.appSession.isLoggedIn)
        assertEquals("sam.newby@example.com", activity.appSession.getUserName())
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("RegistrationSuccessDialog"))
    }

    @Test
    fun theSuccessDialogWaitsWhileTheAppIsInTheBackground() {
        // The controller is kept so the lifecycle can be driven by hand below.
        val controller = launchController()
        val activity = controller.get()
        fragment(activity).registrationViewModel.apply {
            updateFirstName("Alex")
            updateLastName("Newby")
            updateEmail("alex.newby@example.com")
            updatePassword("Secret123")
            onRegisterClicked()
        }
        waitUntil { activity.supportFragmentManager.findFragmentByTag("RegistrationSuccessDialog") != null }

        // The app goes to the background before the dialog's 2.5 s are up, and stays there.
        controller.pause().stop()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("RegistrationSuccessDialog"))

        // Back in the foreground, the dialog dismisses itself.
        controller.start().resume()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertNull(activity.supportFragmentManager.findFragmentByTag("RegistrationSuccessDialog"))
    }

    @Test
    fun anEmailAlreadyInUseIsRefusedWithTheStandInsError() {
        val activity = launch()
        val viewModel = fragment(activity).registrationViewModel
        viewModel.updateFirstName("Jo")
        viewModel.updateLastName("Tester")
        // This email already belongs to an account in ShopServer's data, so registration must
        // fail.
        viewModel.updateEmail("jo.tester@example.com")
        viewModel.updatePassword("Secret123")
        viewModel.onRegisterClicked()
        // The screen hands the failure to the activity, which shows the stand-in's message.
        val snackbarText = com.google.android.material.R.id.snackbar_text
        waitUntil { activity.findViewById<TextView>(snackbarText) != null }
        assertEquals(
            "An account with this email already exists.",
            activity.findViewById<TextView>(snackbarText).text.toString()
        )
        // The failure is also recorded in the view model's network status, and no login takes
        // place.
        assertEquals(Status.FAILED, viewModel.registrationNetworkStatusLiveData.value?.status)
        assertFalse(activity.appSession.isLoggedIn)
    }

    @Test
    fun emptyFirstNameAndMalformedEmailAreRefused() {
        val activity = launch()
        val viewModel = fragment(activity).registrationViewModel
        // The first name is never set, and the email has nothing after the at sign, so validation
        // must fail on both fields.
        viewModel.updateLastName("Newby")
        viewModel.updateEmail("sam.newby@")
        viewModel.updatePassword("Secret123")
        viewModel.onRegisterClicked()
        // One idle is enough because validation makes no network call; a null network status shows
        // that no request was made.
        shadowOf(Looper.getMainLooper()).idle()
        val state = viewModel.registrationStateLiveData.value!!
        assertEquals(activity.getString(R.string.please_enter_first_name), state.firstNameError)
        assertEquals(activity.getString(R.string.invalid_email_format), state.emailError)
        assertNull(viewModel.registrationNetworkStatusLiveData.value)
        assertFalse(activity.appSession.isLoggedIn)
    }
}
