/*
 * Forwards each last-name text change to the registration fragment's view model.
 */
package nz.co.valvavio.mynlapp.screens.login

internal class LastNameChangeHandler(
    private val registrationFragment: RegistrationFragment,
) : (String) -> Unit {

    override fun invoke(lastName: String) {
        registrationFragment.registrationViewModel.updateLastName(lastName)
    }
}
