/*
 * Forwards each first-name text change from the registration form to the fragment's view model.
 */
package nz.co.valvavio.mynlapp.screens.login

internal class FirstNameChangeHandler(
    private val registrationFragment: RegistrationFragment,
) : (String) -> Unit {

    override fun invoke(firstName: String) {
        registrationFragment.registrationViewModel.updateFirstName(firstName)
    }
}
