/*
 * Handles a tap on the terms link by hiding the keyboard, then opening the configured help-site
 * URL or the fragment's in-app terms screen.
 */
package nz.co.valvavio.mynlapp.screens.login

import androidx.compose.ui.platform.SoftwareKeyboardController

import nz.co.valvavio.mynlapp.extensions.openUrl

internal class TermsClickHandler(
    private val keyboardController: SoftwareKeyboardController?,
    private val registrationFragment: RegistrationFragment,
) : () -> Unit {

    override fun invoke() {
        keyboardController?.hide()
        // A missing help-site config gives a null URL, which counts as blank and opens the in-app
        // screen.
        registrationFragment.configManager.getHelpSiteUrls()?.urlTermsAndConditions.let { termsUrl ->
            // Show content in webview if no link for content available.
            if (termsUrl.isNullOrBlank()) {
                registrationFragment.showTermsAndConditions()
            } else {
                registrationFragment.openUrl(termsUrl)
            }
        }
    }
}
