package nz.co.valvavio.mynlapp.screens.login

import androidx.compose.ui.focus.FocusState

internal class RegistrationFragmentOnCreateViewClosure2x1x1x1x1(
    private val registrationFragment: RegistrationFragment,
) : (FocusState) -> Unit {

    /**
     * Validates the first name only when the field loses focus, not on every keystroke.
     */
    override fun invoke(state: FocusState) {
        if (!state.hasFocus) {
            registrationFragment.registrationViewModel.validateFirstName()
        }
    }
}
