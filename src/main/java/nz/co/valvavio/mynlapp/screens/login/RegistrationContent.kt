/*
 * Draws the registration form inside the app theme and routes each form event to the host
 * fragment. Email and password edits go straight to its view model, and leaving those fields
 * triggers validation. Name fields and button clicks go to handler objects built from the
 * fragment. The soft keyboard controller is read from the composition and shared with the click
 * handlers.
 */
package nz.co.valvavio.mynlapp.screens.login

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalSoftwareKeyboardController

import com.drateza.feature.authui.registration.RegistrationScreen
import com.drateza.feature.authui.registration.RegistrationState

import nz.co.valvavio.mynlapp.theme.NlTheme

/**
 * Implements a composable no-argument function type, so an instance can stand in wherever
 * composable content is expected; the state and fragment are fixed when it is built.
 */
internal class RegistrationContent(
    private val state: RegistrationState,
    private val fragment: RegistrationFragment
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        NlTheme {
            // Nullable because the composition may supply no controller, so it is only used
            // through a safe call or passed on unchanged.
            val keyboardController: androidx.compose.ui.platform.SoftwareKeyboardController? =
                LocalSoftwareKeyboardController.current

            RegistrationScreen(
                registrationState = state,
                false,
                onFirstNameFocusEvent = FirstNameFocusHandler(fragment),
                onFirstNameValueChangeEvent = FirstNameChangeHandler(fragment),
                onLastNameFocusEvent = LastNameFocusHandler(fragment),
                onLastNameValueChangeEvent = LastNameChangeHandler(fragment),
                onEmailFocusEvent = {
                    if (!it) {
                        // Focus changed away from this text field. Validate now.
                        fragment.registrationViewModel.validateEmail()
                    }
                },
                onEmailValueChangeEvent = {
                    fragment.registrationViewModel.updateEmail(it)
                },
                onPasswordFocusEvent = {
                    if (!it) {
                        // Focus changed away from this text field. Validate now.
                        fragment.registrationViewModel.validatePassword()
                    }
                },
                onPasswordValueChangeEvent = {
                    fragment.registrationViewModel.updatePassword(it)
                },
                onEditPreferredStoresClicked = {
                    // Close the keyboard if it is open.
                    keyboardController?.hide()

                    // Show the StorePickerFragment.
                    fragment.openStorePicker()
                },
                onTermsAndConditionsClicked = TermsClickHandler(keyboardController, fragment),
                onPrivacyPolicyClicked = PrivacyPolicyClickHandler(keyboardController, fragment),
                onRegisterClicked = RegisterClickHandler(keyboardController, fragment),
                onSignInClicked = SignInClickHandler(keyboardController, fragment)
            )
        }
    }
}
