package nz.co.valvavio.mynlapp.screens

import android.content.SharedPreferences
import androidx.lifecycle.ViewModel

class SignInPromptViewModel(private val sharedPreferences: SharedPreferences) : ViewModel() {

    /**
     * This sets the do-not-ask-me-again flag in the shared preferences to signal that the prompt
     * is no longer allowed to show.
     */
    fun setDoNotAskMeAgainFlag() {
        // Writing -1 in place of the last show time marks the prompt as never to be shown again.
        // apply() writes asynchronously.
        sharedPreferences.edit()?.let {
            it.putLong("LAST_SIGN_IN_PROMPT_SHOW_TIME", -1L)
            it.apply()
        }
    }
}
