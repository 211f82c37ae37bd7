/*
 * Handles a tap on the privacy policy link by hiding the keyboard, then opening the configured
 * help-site URL or the fragment's in-app content screen.
 */
package nz.co.valvavio.mynlapp.screens.login

import androidx.compose.ui.platform.SoftwareKeyboardController

import nz.co.valvavio.mynlapp.extensions.openUrl

internal class PrivacyPolicyClickHandler(
    private val keyboardController: SoftwareKeyboardController?,
    private val registrationFragment: RegistrationFragment,
) : () -> Unit {

    override fun invoke() {
        keyboardController?.hide()

        // If the help-site config is missing or the URL is blank, the in-app screen opens instead,
        // because a null config also gives a null URL.
        registrationFragment.configManager.getHelpSiteUrls()?.urlPrivacyPolicy.let { privacyPolicyUrl ->
            // Show content in webview if no link for content available.
            if (privacyPolicyUrl.isNullOrBlank()) {
                registrationFragment.showPrivacyPolicy()
            } else {
                registrationFragment.openUrl(privacyPolicyUrl)
            }
        }
    }
}
