package nz.co.valvavio.mynlapp.screens.login

import androidx.compose.ui.focus.FocusState

internal class RegistrationFragmentOnCreateViewClosure2x1x1x1x3(
    private val registrationFragment: RegistrationFragment,
) : (FocusState) -> Unit {

    /**
     * Validates the last name only when the field loses focus, not while typing.
     */
    override fun invoke(state: FocusState) {
        if (!state.hasFocus) {
            registrationFragment.registrationViewModel.validateLastName()
        }
    }
}
