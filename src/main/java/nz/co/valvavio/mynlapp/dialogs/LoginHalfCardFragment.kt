/*
 * Shows a sign-in prompt card offering guest checkout, login, or a tappable "create a free
 * account" phrase that opens registration. It is built through newInstance, which stores what
 * triggered it in the arguments. onCreateView reads that trigger, inflates the layout and hands it
 * to wireControls to find the views and attach button listeners. onViewCreated then fills the
 * message view with styled, clickable text. Every action dismisses the card first and then hands
 * control to the host activity, either as an AbstractBaseActivity for login and registration or
 * through ILoginHalfCardCallbacks for guest checkout.
 */
package nz.co.valvavio.mynlapp.dialogs

import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.drateza.analytics.Analytics
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.infrastructure.analytics.CustomParam
import nz.co.valvavio.mynlapp.infrastructure.analytics.SignUpEventTriggerParamValue
import nz.co.valvavio.mynlapp.shared.AbstractBaseActivity

@AndroidEntryPoint
class LoginHalfCardFragment : Hilt_LoginHalfCardFragment() {

    // region companion object

    companion object {

        /**
         * Use this factory rather than the constructor, because the trigger it stores is what
         * onCreateView loads into mSignUpEventTrigger before any login or registration tap reads
         * it.
         */
        fun newInstance(signUpEventTrigger: SignUpEventTriggerParamValue): LoginHalfCardFragment {
            val fragment = LoginHalfCardFragment()
            val args = Bundle()
            args.putSerializable(CustomParam.SIGNUP_TRIGGER.label, signUpEventTrigger)
            fragment.arguments = args
            return fragment
        }
    }

    // endregion

    // region private vars

    private var mGuestCheckoutButton: Button? = null

    private var mLoginButton: Button? = null

    private var mCreateAccountMessage: TextView? = null

    @Inject
    lateinit var analytics: Analytics

    /**
     * Specifies what triggered the sign-up panel to be displayed.
     */
    private lateinit var mSignUpEventTrigger: SignUpEventTriggerParamValue

    // endregion

    // region overrides

    /**
     * Inflate the controls
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {

        val bundle: Bundle = requireArguments()
        (bundle.getSerializable(CustomParam.SIGNUP_TRIGGER.label) as SignUpEventTriggerParamValue?)?.let {
            // Only assigned when the argument is present and of this type; a later read of the
            // lateinit field needs this to have happened.
            mSignUpEventTrigger = it
        }

        // dismiss dialog by touching outside of it.
        dialog?.setCanceledOnTouchOutside(true)

        // Specify the layout to use when inflating the fragment
        val rootView: View = inflater.inflate(R.layout.fragment_login_half_card, container, false)

        wireControls(rootView)

        return rootView
    }

    /**
     * Be sure to set clickable spannable etc., after create view
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // underline and colour portion of string text for sign up
        val spannableString: SpannableStringBuilder = SpannableStringBuilder("Sign in or ")
        // start is 11, the length of "Sign in or ", so the styled range begins exactly at
        // "create".
        val start = spannableString.length
        val text: String = "create a free account "
        spannableString.append(text)
        // end is 33, which is 11 plus the 22 characters of the phrase, so the range includes the
        // phrase's trailing space.
        val end = spannableString.length

        spannableString.append("to track your orders on our website and mobile apps.")

        // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the range outside the spans.
        spannableString.setSpan(UnderlineSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(StyleSpan(Typeface.BOLD), start, end,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        val signUpClickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                showRegistration()
            }
        }
        // The clickable span covers the same 11 to 33 range as the underline and bold, so the
        // visible link and the tap target line up.
        spannableString.setSpan(signUpClickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        val context: Context? = context
        val colourInt: Int
        // Underline, bold and click are always applied, but the grey colour is only added when the
        // fragment still has a context to resolve the colour resource.
        if (context != null) {
            colourInt = ContextCompat.getColor(context, R.color.lick_grey_medium)
            val foregroundColorSpan: ForegroundColorSpan = ForegroundColorSpan(colourInt)
            spannableString.setSpan(foregroundColorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        mCreateAccountMessage?.let {
            // LinkMovementMethod is what routes touches on the text to the ClickableSpan; without
            // it tapping the phrase does nothing.
            it.movementMethod = LinkMovementMethod.getInstance()
            it.text = spannableString
        }
    }

    /**
     * show registration panel
     */
    private fun showRegistration() {
        val activity: Activity? = activity

        // If the host is not an AbstractBaseActivity, the tap does nothing and the card stays
        // open.
        if (activity is AbstractBaseActivity) {
            dismissAllowingStateLoss()
            activity.showRegistration(mSignUpEventTrigger)
        }
    }

    /**
     * wire up the controls when preparing this control
     */
    private fun wireControls(rootView: View) {
        // produces guest checkout button
        mGuestCheckoutButton = rootView.findViewById(R.id.guest_checkout_btn)
        // produces login button
        mLoginButton = rootView.findViewById(R.id.login_btn)
        // produces create account msg text view
        mCreateAccountMessage = rootView.findViewById(R.id.create_account_msg)

        // set up guest checkout button
        mGuestCheckoutButton?.setOnClickListener {
            // Taps that arrive after the fragment has detached are ignored, so the card is not
            // dismissed with no host to continue.
            activity ?: return@setOnClickListener

            dismissAllowingStateLoss()
            // Guest checkout depends on the activity implementing ILoginHalfCardCallbacks;
            // otherwise the card just closes.
            val listener = activity as? ILoginHalfCardCallbacks
            listener?.onContinueCheckoutClicked()
        }

        // set up login button
        mLoginButton?.setOnClickListener {
            activity ?: return@setOnClickListener

            dismissAllowingStateLoss()

            val activity = this.activity as? AbstractBaseActivity
            activity?.showLogin(mSignUpEventTrigger)
        }
    }

    override fun onResume() {
        super.onResume()

        // Logs a page view each time the card resumes, using the name returned by
        // getAnalyticsName.
        analytics.salesforceTracker().trackPageView(getAnalyticsName())
    }

    override fun getAnalyticsName(): String {
        return "Login Half Card"
    }

    // endregion

    interface ILoginHalfCardCallbacks {

        fun onContinueCheckoutClicked()

    }

}
