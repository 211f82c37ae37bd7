/*
 * Shows a screen asking the user to sign in or register, and closes it when they decline, press
 * close or log in. onCreate reads the trigger value from the intent, inflates the layout, wires
 * the buttons and subscribes to the event bus, in that order. Each button logs an analytics event
 * before acting. Because finish is overridden, every way out plays the same exit animation.
 */
package nz.co.valvavio.mynlapp.screens

import android.graphics.Paint
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.Button
import android.widget.TextView
import androidx.activity.viewModels
import androidx.annotation.StringRes
import com.drateza.coreui.bus.RxEventBus
import com.drateza.coreui.bus.RxEvents
import dagger.hilt.android.AndroidEntryPoint
import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.infrastructure.analytics.CustomParam
import nz.co.valvavio.mynlapp.infrastructure.analytics.SignUpEventTriggerParamValue

/**
 * Activity which prompts and encourages users to log in/register.
 *
 */
@AndroidEntryPoint
class SignInPromptActivity : Hilt_SignInPromptActivity() {


    /**
     * Set only when the launching intent carries the SIGNUP_TRIGGER extra. The sign-in and
     * register handlers read it, so callers are expected to supply that extra.
     */
    private lateinit var mSignUpEventTrigger: SignUpEventTriggerParamValue

    private lateinit var mTvDoNotAskMe: TextView
    private lateinit var mBtnSignIn: Button
    private lateinit var mBtnRegister: Button

    private val mViewModel: SignInPromptViewModel by viewModels()

    override val analyticsName: String get() {
        return getString(R.string.sign_in_prompt_event_screen_name_and_action)
    }

    override fun finish() {
        super.finish()
        // Passing 0 gives the next screen no enter animation, while this screen slides out
        // downward.
        overridePendingTransition(0, R.anim.activity_exit_to_bottom)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        intent?.apply {
            getSerializableExtra(CustomParam.SIGNUP_TRIGGER.label)?.let {
                mSignUpEventTrigger = it as SignUpEventTriggerParamValue
            }
        }
        setContentView(R.layout.activity_sign_in_prompt)
        initViews()
        subscribeToEventBus()
    }

    private fun initViews() {
        mTvDoNotAskMe = findViewById(R.id.tv_do_not_ask_me_again)
        // Assigning the flags replaces any flags the paint already had, leaving only underline.
        mTvDoNotAskMe.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        mTvDoNotAskMe.setOnClickListener { onSignInPromptDismiss() }

        mBtnSignIn = findViewById(R.id.btn_sign_in)
        mBtnSignIn.apply {
            setOnClickListener {
                fireLogEvent(R.string.sign_in_prompt_event_label_sign_in)
                showLogin(mSignUpEventTrigger)
            }
        }

        mBtnRegister = findViewById(R.id.btn_register)
        mBtnRegister.apply {
            setOnClickListener {
                fireLogEvent(R.string.sign_in_prompt_event_label_register)
                showRegistration(mSignUpEventTrigger)
            }
        }
    }

    private fun onSignInPromptDismiss() {
        fireLogEvent(R.string.sign_in_prompt_event_label_do_not_ask_me_again)
        // Stores -1 as the last prompt show time in shared preferences before the screen closes.
        mViewModel.setDoNotAskMeAgainFlag()
        finish()
    }

    /**
     * Category and action are fixed, so only the label tells the three choices apart.
     */
    private fun fireLogEvent(@StringRes eventLabelResId: Int) {
        analyticsHub?.logEvent(getString(R.string.sign_in_prompt_event_category),
                               getString(R.string.sign_in_prompt_event_screen_name_and_action),
                               getString(eventLabelResId))
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_sign_in_prompt, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Close finishes the screen, yet the item is still passed to super, and super's result
            // is returned.
            R.id.action_close -> finish()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun subscribeToEventBus() {
        // Added to compositeSubscription so the base class can manage it. Only LoggedInEvent
        // closes the screen; other events are ignored.
        RxEventBus.getInstance().eventBus.subscribe {
            when (it) {
                is RxEvents.LoggedInEvent -> finish()
            }
        }.also { compositeSubscription.add(it) }

    }
}
