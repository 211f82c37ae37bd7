/*
 * Shows a wishlist login prompt and passes the user's choice back to the caller as an activity
 * result. onCreate reads the sign-up trigger from the launching intent, inflates the layout, shows
 * the login screen and binds its two buttons. Logging in finishes with result 1001 and joining
 * finishes with 1002. Both results carry the same trigger under the SIGNUP_TRIGGER key, so the
 * caller can start the matching flow with it.
 */
package nz.co.valvavio.mynlapp.screens.wishlist

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import dagger.hilt.android.AndroidEntryPoint
import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.infrastructure.analytics.CustomParam
import nz.co.valvavio.mynlapp.infrastructure.analytics.SignUpEventTriggerParamValue

@AndroidEntryPoint
class LoginPromptActivity : Hilt_LoginPromptActivity() {
    private lateinit var mSignUpEventTrigger: SignUpEventTriggerParamValue

    override fun getLoginImage(): Int = R.drawable.icon_wishlist

    override fun getLoginHeading(): Int = R.string.wishlist_login_heading

    override fun getLoginMessage(): Int = R.string.wishlist_login_desc

    override val analyticsName: String
        get() = "Wishlist login"

    override val rootContainerId: Int
        get() = R.id.content_frame

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (intent != null)
            // Keeps the trigger that opened this prompt so it can be returned unchanged with
            // either result.
            intent.getSerializableExtra(CustomParam.SIGNUP_TRIGGER.label)?.let { mSignUpEventTrigger = it as SignUpEventTriggerParamValue }

        setContentView(R.layout.activity_login_prompt)

        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setIcon(null)
        }
        // The title is a fixed string, not a resource.
        title = "Wishlist"

        showLoginScreen()
        findViewById<Button>(R.id.btn_login_in_login_msg)?.setOnClickListener { openLogin() }
        findViewById<Button>(R.id.btn_join_in_login_msg)?.setOnClickListener { openRegistration() }
    }

    private fun openLogin() {
        setResult(1001, Intent().putExtra(CustomParam.SIGNUP_TRIGGER.label, mSignUpEventTrigger))
        finish()
    }

    private fun openRegistration() {
        setResult(1002, Intent().putExtra(CustomParam.SIGNUP_TRIGGER.label, mSignUpEventTrigger))
        finish()
    }

    override fun finish() {
        super.finish()
        // The prompt leaves with activity_exit_to_bottom, and there is no enter animation for the
        // screen beneath it.
        overridePendingTransition(0, R.anim.activity_exit_to_bottom)
    }


    companion object
}
