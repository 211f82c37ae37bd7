/*
 * Handles the sign-in link by hiding the keyboard, then letting the fragment ask its host activity
 * to show login.
 */
package nz.co.valvavio.mynlapp.screens.login

import androidx.compose.ui.platform.SoftwareKeyboardController

internal class SignInClickHandler(
    private val keyboardController: SoftwareKeyboardController?,
    private val registrationFragment: RegistrationFragment,
) : () -> Unit {

    override fun invoke() {
        keyboardController?.hide()

        registrationFragment.onSignIn()
    }
}
