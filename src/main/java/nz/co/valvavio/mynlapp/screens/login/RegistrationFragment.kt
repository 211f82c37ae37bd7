/*
 * Hosts the account registration screen. A Compose view renders RegistrationContent from the view
 * model's registration state and is given this fragment to call back into. Network status from the
 * view model drives a progress dialog, error reporting to the host activity, or a success dialog
 * plus analytics events. The store picker is launched for a result, and a matching result tells
 * the view model that preferred stores changed. The sign-up trigger passed to newInstance is read
 * back in onCreateView and later used as an analytics label.
 */
package nz.co.valvavio.mynlapp.screens.login

import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels

import com.drateza.coreui.network.Status
import com.drateza.middleware.models.domain.ErrorData
import com.drateza.middleware.utils.getErrorData

import dagger.hilt.android.AndroidEntryPoint

import java.util.Locale

import javax.inject.Inject

import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.dialogs.RegistrationSuccessDialog
import nz.co.valvavio.mynlapp.infrastructure.analytics.CustomParam
import nz.co.valvavio.mynlapp.infrastructure.analytics.SignUpEventTriggerParamValue
import nz.co.valvavio.mynlapp.infrastructure.store.StoreManager
import nz.co.valvavio.mynlapp.managers.impl.UserManager
import nz.co.valvavio.mynlapp.screens.stores.StorePickerActivity
import nz.co.valvavio.mynlapp.screens.webviews.HtmlContentActivity
import nz.co.valvavio.mynlapp.shared.OnErrorsListener

@AndroidEntryPoint
class RegistrationFragment : Hilt_RegistrationFragment() {
    /**
     * Set from the arguments in onCreateView and read only when building the sign_up event after a
     * successful registration.
     */
    private lateinit var mSignUpEventTrigger: SignUpEventTriggerParamValue

    @Inject
    lateinit var userManager: UserManager

    @Inject
    lateinit var storeManager: StoreManager

    /**
     * Scoped to this fragment by viewModels(). It is internal so the handler classes in this
     * package can reach it.
     */
    internal val registrationViewModel: RegistrationViewModel by viewModels()

    override val analyticsName: String = "User Registration"

    private val analyticsScreenName: String = "create account"
    private val pageType = "account"

    /**
     * Created on the first LOADING status and kept afterwards, because hideLoading hides it rather
     * than dismissing it.
     */
    private var progressDialog: ProgressDialog? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The trigger written by newInstance is stored only when that key holds a value.
        requireArguments().getSerializable(CustomParam.SIGNUP_TRIGGER.label)?.let {
            mSignUpEventTrigger = it as SignUpEventTriggerParamValue
        }
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the fragment's view lifecycle is destroyed, so it does
            // not outlive the view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

            // Each non-null state replaces the whole content with a new RegistrationContent built
            // from that state. Null states are skipped.
            registrationViewModel.registrationStateLiveData.observe(viewLifecycleOwner) { registrationState ->
                registrationState ?: return@observe
                this.setContent {
                    RegistrationContent(registrationState, this@RegistrationFragment)()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.setTitle(R.string.registration)
        subscribeUi()
    }

    override fun onResume() {
        super.onResume()
        // Page view and screen events are sent on every resume, including returns from the store
        // picker or content screens.
        analytics.salesforceTracker().trackPageView(analyticsName)
        analytics.firebaseTracker().trackFirebaseScreen(
            analyticsScreenName, this, bundleOf(
                "pageType" to pageType
            )
        )
    }

    private fun subscribeUi() {
        // A null value or any status other than LOADING, SUCCESS or FAILED only hides the dialog.
        registrationViewModel.registrationNetworkStatusLiveData.observe(viewLifecycleOwner) {
            when (it?.status) {
                Status.LOADING -> showLoading()
                Status.SUCCESS -> registrationSuccess()
                Status.FAILED -> {
                    handleRegistrationFailure(it.throwable)
                }
                else -> hideLoading()
            }
        }
    }

    /**
     * Falls back to the generic error when the throwable is null or yields no error data. Nothing
     * is reported if the host activity is not an OnErrorsListener.
     */
    private fun handleRegistrationFailure(throwable: Throwable?) {
        hideLoading()
        (activity as? OnErrorsListener)?.onErrors(
            throwable?.getErrorData()
                ?: ErrorData.genericError
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // 101 matches the request code used by openStorePicker. Only result code 1001 from that
        // launch notifies the view model, and any other result is ignored.
        when (requestCode) {
            101 -> {
                when (resultCode) {
                    1001 -> {
                        registrationViewModel.preferredStoresUpdated()
                    }
                }
            }
        }
    }

    internal fun openStorePicker() {
        activity?.let {
            startActivityForResult(
                Intent(it, StorePickerActivity::class.java),
                101
            )
            // Runs right after the launch, replacing the default transition with the slide-up and
            // fade-out animations.
            it.overridePendingTransition(R.anim.slide_up, R.anim.fade_out)
        }
    }

    private fun showLoading() {
        // Reuses the dialog from a previous load instead of creating a second one.
        if (progressDialog != null) {
            progressDialog?.show()
        } else {
            progressDialog =
                ProgressDialog.show(activity, "", "Creating Account. Please wait...", true)
        }
    }

    private fun hideLoading() {
        // Any exception thrown while hiding is ignored, so status handling carries on.
        try {
            progressDialog?.hide()
        } catch (e: Exception) {
        }
    }

    /**
     * The tap has an effect only when the host activity implements LoginFragment.Callbacks.
     */
    internal fun onSignIn() {
        (activity as? LoginFragment.Callbacks)?.showLogin()
    }

    private fun registrationSuccess() {
        hideLoading()
        // Authentication success reaches the host activity only when the user dismisses this
        // dialog, not when registration completes.
        RegistrationSuccessDialog().apply {
            this.setOnDismissedListener(object : RegistrationSuccessDialog.OnDismissedListener {
                override fun onDismissed() {
                    (this@RegistrationFragment.activity as? OnAuthenticationStateChangedListener)?.onAuthenticationSucceeded()
                }
            })
            // With no fragment manager the dialog is not shown, but the analytics below still run.
            this@RegistrationFragment.fragmentManager?.let {
                show(it, "RegistrationSuccessDialog")
            }
        }

        // Appsflyer tracking
        analytics.appsFlyerTracker().logEvent(
            requireContext(), "af_complete_registration", hashMapOf(
                "af_registration_method" to "Email"
            )
        )

        // Firebase tracking
        analytics.firebaseTracker().trackEvent(
            "sign_up",
            bundleOf(
                "eventCategory" to "account",
                "eventLabel" to mSignUpEventTrigger.label.lowercase(Locale.getDefault()),
                CustomParam.SIGNUP_METHOD.label to "email",
                CustomParam.SIGNUP_TRIGGER.label to mSignUpEventTrigger.label.lowercase(Locale.getDefault())
            )
        )
        // The user properties describe a newly signed-in account with an empty wishlist.
        analytics.firebaseTracker()
            .setUserProperty("account_state", "Signed in")
        analytics.firebaseTracker()
            .setUserProperty("has_wishlist", "No")
        analytics.firebaseTracker()
            .setUserProperty("wishlist_size", "0")
    }

    /**
     * Builds an HtmlContentActivity intent from a config content ID and a title, then enters from
     * the right while the current screen holds.
     */
    private fun showFaqOrTermsAndConditionsOrPrivacyPolicy(title: String, contentId: String) {
        val intent =
            HtmlContentActivity.startingIntent(
                activity,
                contentId,
                title = title
            )

        startActivity(intent)
        activity?.overridePendingTransition(
            R.anim.activity_enter_from_right,
            R.anim.hold
        )
    }

    internal fun showTermsAndConditions() {
        showFaqOrTermsAndConditionsOrPrivacyPolicy(
            getString(R.string.title_terms_and_conditions),
            configManager.getTermsAndConditionsContentId()
        )
    }

    internal fun showPrivacyPolicy() {
        showFaqOrTermsAndConditionsOrPrivacyPolicy(
            getString(R.string.title_privacy_policy),
            configManager.getPrivacyPolicyContentId()
        )
    }

    companion object {
        /**
         * Stores the trigger under the same SIGNUP_TRIGGER key that onCreateView reads, so
         * creating the fragment this way guarantees the required arguments exist.
         */
        fun newInstance(signUpEventTrigger: SignUpEventTriggerParamValue): RegistrationFragment {
            val args = Bundle()
            val fragment = RegistrationFragment()
            args.putSerializable(CustomParam.SIGNUP_TRIGGER.label, signUpEventTrigger)
            fragment.arguments = args

            return fragment
        }
    }
}
