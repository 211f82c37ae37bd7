package nz.co.valvavio.mynlapp.screens.login

internal class RegistrationFragmentOnCreateViewClosure2x1x1x1x4(
    private val registrationFragment: RegistrationFragment,
) : (String) -> Unit {

    /**
     * Forwards every edit to the view model, which holds the field's state.
     */
    override fun invoke(lastName: String) {
        registrationFragment.registrationViewModel.updateLastName(lastName)
    }
}
