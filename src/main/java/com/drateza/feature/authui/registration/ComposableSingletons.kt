/*
 * Holds composable lambdas in a single object so each piece of preview content is created once and
 * reused. The two icon lambdas feed the registration preview lambda as its store and marketing
 * icons. The preview lambda pairs sample state with callbacks that do nothing. The last lambda
 * wraps that preview in a Surface. Because the fields are read only when a lambda runs,
 * reassigning a var field changes every lambda that refers to it.
 */
package com.drateza.feature.authui.registration

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.drateza.feature.authui.R

internal object ComposableSingletons {
    /**
     * The RowScope receiver means this can only be used as content inside a Row-based layout. It
     * shows the sign-in string uppercased with the locale-independent Kotlin function.
     */
    internal var lambda1: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(
                R.string.sign_in
            ).uppercase()
        )
    }

    /**
     * Uses the same drawable as the marketing icon, so only the content description read by
     * accessibility services tells the two apart.
     */
    internal var lambda2: @Composable () -> Unit = {
        Image(
            painterResource(
                R.drawable.ic_action_edit
            ), "Store Icon"
        )
    }

    internal var lambda3: @Composable () -> Unit = {
        Image(
            painterResource(
                R.drawable.ic_action_edit
            ), "Marketing Icon"
        )
    }

    // Registration screen filled with sample data for previews
    internal var lambda4: @Composable () -> Unit = {
        RegistrationScreen(
            RegistrationState(
                stores = listOf(
                    "Glenfield",
                    "Albany",
                    "Silverdale",
                    "Henderson",
                    "Botany",
                    "Manukau",
                    "Mt Wellington",
                    "Sylvia Park",
                    "Pukekohe",
                    "Hamilton",
                    "Tauranga",
                    "Rotorua"
                ),
                firstName = "John",
                lastName = "Doe",
                userIdentifier = "john@doe.example",
                password = "password",
                passwordHint = "Your password must be at least 10 characters in length and contain uppercase and lowercase letters, at least one number and one special character.",
                marketingConsent = true,
                privacyStatement = "AppName is committed to respecting your privacy. By continuing you are accepting our Terms and Conditions, and our Privacy Policy.",
                termsText = "Terms and Conditions",
                privacyText = "Privacy Policy"
            ),
            isPreview = true,
            storeIcon = lambda2,
            marketingIcon = lambda3,
            onStoresChanged = {},
            onFirstNameFocusChanged = {},
            onFirstNameFieldValueChanged = {},
            onLastNameFocusChanged = {},
            onLastNameFieldValueChanged = {},
            onEmailFocusChanged = {},
            onEmailFieldValueChanged = {},
            onPasswordFocusChanged = {},
            onPasswordFieldValueChanged = {},
            onStoreClicked = {},
            onMarketingCheckboxChanged = {},
            onRegisterClicked = {},
            onSignInClicked = {},
            onTermsClicked = {},
            onPrivacyClicked = {},
        )
    }

    /**
     * Unlike the other fields, this one cannot be reassigned. The Surface supplies a background
     * and content color behind the preview.
     */
    val lambda5: @Composable () -> Unit = {
        Surface(
            content = lambda4
        )
    }
}
