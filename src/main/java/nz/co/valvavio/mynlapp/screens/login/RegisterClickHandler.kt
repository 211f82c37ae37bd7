/*
 * Handles the register button by hiding the keyboard and asking the view model to submit. The
 * fragment observes the resulting network status.
 */
package nz.co.valvavio.mynlapp.screens.login

import androidx.compose.ui.platform.SoftwareKeyboardController

internal class RegisterClickHandler(
    private val keyboardController: SoftwareKeyboardController?,
    private val registrationFragment: RegistrationFragment,
) : () -> Unit {

    override fun invoke() {
        keyboardController?.hide()

        registrationFragment.registrationViewModel.onRegisterClicked()
    }
}
