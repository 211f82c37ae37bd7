/*
 * Swaps login and registration into content_frame as its fragments ask through
 * LoginFragment.Callbacks; each swap replaces what was shown. The sign-up trigger is read from the
 * intent before the first fragment is chosen, so a registration opened at start already carries
 * it. Authentication success ends the activity with RESULT_OK.
 */
package nz.co.valvavio.mynlapp.screens.login

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.drateza.middleware.ErrorCodes
import dagger.hilt.android.AndroidEntryPoint
import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.dialogs.ResetPasswordDialog
import nz.co.valvavio.mynlapp.infrastructure.analytics.CustomParam
import nz.co.valvavio.mynlapp.infrastructure.analytics.SignUpEventTriggerParamValue

/**
 * Hosts the login and registration fragments. The "isRegistration" extra opens registration
 * first; the sign-up trigger extra is handed on to registration for its analytics.
 */
@AndroidEntryPoint
class LoginActivity : Hilt_LoginActivity(), LoginFragment.Callbacks, OnAuthenticationStateChangedListener {

    /**
     * Used when the extra is missing or not of this type.
     */
    private var mSignUpEventTrigger: SignUpEventTriggerParamValue = SignUpEventTriggerParamValue.MENU_LOGIN

    override val analyticsName: String
        get() = "Login"

    override val rootContainerId: Int
        get() = R.id.content_frame

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        (intent?.getSerializableExtra(CustomParam.SIGNUP_TRIGGER.label) as? SignUpEventTriggerParamValue)?.let {
            mSignUpEventTrigger = it
        }
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // After a re-creation the fragment manager restores the fragment that was shown.
        if (savedInstanceState == null) {
            // Only an explicit true opens registration; a missing extra opens login.
            if (intent?.getBooleanExtra("isRegistration", false) == true) showRegistration() else showLogin()
        }
    }

    private fun showFragment(fragment: Fragment) {
        // No back-stack entry is added, so switching pages does not stack them for Back to unwind.
        supportFragmentManager.beginTransaction()
            .replace(R.id.content_frame, fragment)
            .commit()
    }

    override fun showLogin() {
        showFragment(LoginFragment.newInstance())
    }

    override fun showRegistration() {
        showFragment(RegistrationFragment.newInstance(mSignUpEventTrigger))
    }

    /**
     * Opens the reset password page that the app config names; without one nothing opens.
     */
    override fun showForgotPassword(credential: String?) {
        configManager.getResetPasswordUrl()?.let { openUrl(it) }
    }

    override fun showPasswordResetDialog() {
        showDialog(ResetPasswordDialog())
    }

    override fun blockUnsupportedCustomer(msg: String?) {
        // The dialog is not cancelable and its only button finishes the activity; a null message
        // falls back to the generic error text.
        AlertDialog.Builder(this)
            .setMessage(msg ?: ErrorCodes.GENERICERRORMESSAGE)
            .setPositiveButton(android.R.string.ok) { _, _ -> finish() }
            .setCancelable(false)
            .show()
    }

    override fun onAuthenticationSucceeded() {
        // RESULT_OK tells a caller that started this activity for a result that authentication
        // succeeded.
        setResult(RESULT_OK)
        finish()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow closes the activity instead of opening a parent screen.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
