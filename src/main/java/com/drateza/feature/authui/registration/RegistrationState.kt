/*
 * Holds one immutable snapshot of the registration form: each text input carries a nullable error
 * message that defaults to null, and bands defaults to an empty set.
 */
package com.drateza.feature.authui.registration

data class RegistrationState(
    val bands: Set<Int> = setOf(),
    val firstName: String,
    val firstNameError: String? = null,
    val lastName: String,
    val lastNameError: String? = null,
    val email: String,
    val emailError: String? = null,
    val password: String,
    val passwordError: String? = null,
    val passwordNote: String,
    val preferredStoresNames: List<String>,
    val isOptInForPromoEmails: Boolean,
    val footerText: String,
    val footerTermsAndConditionsText: String,
    val footerPrivacyPolicyText: String
)
