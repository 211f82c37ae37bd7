/*
 * Checks a password against the complexity rules read from Config and returns pass or fail with a
 * message. The first failing rule stops the check, and each rule failure returns the same
 * complexity description.
 */
package com.drateza.feature.authui.registration

import com.drateza.coreui.utils.ResourceProvider
import com.drateza.feature.authui.R
import com.synovo.config.Config

class PasswordValidator(private val config: Config, private val resourceProvider: ResourceProvider) {

    fun validate(password: String?): Pair<Boolean, String?> {
        val passwordComplexity = config.passwordComplexity

        // Null or empty input gets the localized prompt rather than the complexity description.
        if (password.isNullOrEmpty()) return Pair(false, resourceProvider.getString(R.string.please_enter_password))

        // A minLength of zero or less turns this rule off; minSpecialChars below works the same
        // way.
        if (passwordComplexity.minLength > 0 && password.length < passwordComplexity.minLength) return Pair(false, passwordComplexity.description)

        // Any character that is not a letter or digit counts as special, so spaces count as well
        // as punctuation.
        var specials = 0
        for(c in password) {
            if(!c.isLetterOrDigit()) specials++
        }
        if (passwordComplexity.minSpecialChars > 0 && specials < passwordComplexity.minSpecialChars)  return Pair(false, passwordComplexity.description)

        val containsLetter = password.any { it.isLetter() }
        if (passwordComplexity.forceLetters && !containsLetter) return Pair(false, passwordComplexity.description)

        val containsDigit = password.any { it.isDigit() }
        if (passwordComplexity.forceNumbers && !containsDigit) return Pair(false, passwordComplexity.description)

        val containsUpperCase = password.any { it.isUpperCase() }
        val containsLowerCase = password.any { it.isLowerCase() }
        if (passwordComplexity.forceMixedCase && (!containsUpperCase || !containsLowerCase)) return Pair(false, passwordComplexity.description)

        return Pair(true, null)
    }
}
