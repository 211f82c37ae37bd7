/*
 * Removes the stored last sign-in prompt time and add-to-cart count.
 */
package nz.co.valvavio.mynlapp.utils

import android.content.SharedPreferences

abstract class SignInPromptHelper {
    companion object {
        fun removeSignInPromptPreferencesWhenLogin(sharedPreferences: SharedPreferences) {
            // The first apply is Kotlin's scope function, and the trailing apply() is
            // Editor.apply, which writes the removals asynchronously.
            sharedPreferences.edit().apply {
                this?.remove("LAST_SIGN_IN_PROMPT_SHOW_TIME")
                this?.remove("CURRENT_ADD_TO_CART_TIMES")
            }?.apply()
        }
    }
}
