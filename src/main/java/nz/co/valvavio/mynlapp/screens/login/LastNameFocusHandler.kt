/*
 * Asks the view model to validate the last name only when that field loses focus.
 */
package nz.co.valvavio.mynlapp.screens.login


internal class LastNameFocusHandler(
    private val registrationFragment: RegistrationFragment,
) : (Boolean) -> Unit {

    override fun invoke(hasFocus: Boolean) {
        if (!hasFocus) {
            registrationFragment.registrationViewModel.validateLastName()
        }
    }
}
