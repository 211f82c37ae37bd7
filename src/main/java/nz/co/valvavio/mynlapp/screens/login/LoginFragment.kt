/*
 * Runs the login screen: it checks the email and password fields, hands the credentials to an
 * activity-scoped LoginViewModel, and reacts to that model's login status. LOADING shows a
 * progress dialog, SUCCESS notifies the host activity and logs analytics, and FAILED picks one of
 * three outcomes: block an unsupported customer, offer a password reset, or pass the error to the
 * host's generic handler. Every call to the host goes through a safe cast to Callbacks,
 * OnErrorsListener or OnAuthenticationStateChangedListener, so a host that lacks an interface
 * makes that action do nothing. The binding is created in onCreateView and the controls are wired
 * in onViewCreated. The status observer is attached in onActivityCreated, after the view exists,
 * because it is tied to viewLifecycleOwner.
 */
package nz.co.valvavio.mynlapp.screens.login

import android.app.ProgressDialog
import android.os.Bundle
import android.text.InputFilter
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.activityViewModels
import com.drateza.coreui.network.NetworkState
import com.drateza.coreui.network.Status
import com.drateza.middleware.ErrorCodes
import com.drateza.middleware.models.domain.ErrorData
import com.drateza.middleware.models.domain.WarehouseResponse
import com.drateza.middleware.networking.WarehouseException
import com.drateza.middleware.networking.toWarehouseResponse
import com.drateza.middleware.utils.getErrorData
import com.synovo.common.utils.Validations
import dagger.hilt.android.AndroidEntryPoint
import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.databinding.FragmentLoginBinding
import nz.co.valvavio.mynlapp.extensions.errorMessage
import nz.co.valvavio.mynlapp.infrastructure.helpers.ProgressHelper
import nz.co.valvavio.mynlapp.shared.OnErrorsListener

@AndroidEntryPoint
class LoginFragment : Hilt_LoginFragment() {

    companion object {

        fun newInstance(): LoginFragment {
            val fragment = LoginFragment()
            fragment.arguments = Bundle()
            return fragment
        }

    }

    /**
     * The host activity implements this to handle navigation. This fragment calls every method
     * here except showLogin.
     */
    interface Callbacks {

        fun showLogin()

        fun showForgotPassword(credential: String?)

        fun showRegistration()

        fun blockUnsupportedCustomer(msg: String?)

        fun showPasswordResetDialog()

    }

    private var _binding: FragmentLoginBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView clears the backing field.
     */
    private val binding get() = _binding!!

    private lateinit var mProgressHelper: ProgressHelper

    /**
     * Shared with the host activity, so the login status outlives this fragment's view, and a
     * recreated view gets the latest state again when it observes.
     */
    private val loginViewModel by activityViewModels<LoginViewModel>()

    /**
     * Created on the first LOADING state and reused after that; hideLoading only hides it and
     * never dismisses it.
     */
    private var progressDialog: ProgressDialog? = null

    //region FRAGMENT LIFECYCLE
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentLoginBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        wireControls(view, savedInstanceState)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        subscribeUi(loginViewModel)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }


    private fun subscribeUi(loginViewModel: LoginViewModel) {
        // A null state, or any status other than the three handled, just hides the dialog.
        loginViewModel.loginStatusLiveData.observe(viewLifecycleOwner) { state: NetworkState? ->
            when (state?.status) {
                Status.LOADING -> showLoading()
                Status.SUCCESS -> onLoginSuccess()
                Status.FAILED -> handleLoginFailure(state.throwable)
                else -> hideLoading()
            }
        }
    }

    /**
     * Checks run in order of precedence: the unsupported-customer case first, then the
     * password-reset cases, and anything left over goes to the generic error handler.
     */
    private fun handleLoginFailure(throwable: Throwable?) {
        hideLoading()

        val exception = throwable as? WarehouseException
        val response: WarehouseResponse? = exception?.response?.toWarehouseResponse()

        // Needs both a 404 and the UNSUPPORTED_CUSTOMER error class; a 404 without that class
        // falls through to the checks below.
        if (exception?.response?.code == 404 && response?.hasErrorClass(ErrorCodes.UNSUPPORTED_CUSTOMER) == true) {
            // Block unsupported customers
            blockUnsupportedCustomer(response.message)
            return
        }

        // A 403, a 401 or any auth error leads to the password reset dialog
        throwable?.getErrorData()?.let { errorData: ErrorData ->
            when (errorData.code) {
                403 -> {
                    // Handle force reset
                    showPasswordResetDialog()
                    return
                }

                401 -> {
                    // Handle unauthorized
                    showPasswordResetDialog()
                    return
                }

                else -> {
                    if (errorData.hasAnyErrorClasses(ErrorCodes.AUTH_ERROR)) {
                        showPasswordResetDialog()
                        return
                    }
                }
            }
        }
        (activity as? OnErrorsListener)?.onErrors(throwable?.getErrorData() ?: ErrorData.genericError)
    }

    private fun validateEmail(): Boolean {
        // The != false check is true when the text is null or empty.
        if (binding.email.editText?.text?.isNullOrEmpty() != false) {
            binding.email.errorMessage(getString(R.string.please_enter_email))
            return false
        }

        val email = binding.email.editText?.text.toString().trim()
        // Writes the trimmed text back into the field, so onLogin later reads and sends the
        // trimmed email.
        binding.email.editText?.setText(email)

        // Catches input made only of whitespace, which passes the first check but is empty once
        // trimmed.
        if (email.isEmpty()) {
            binding.email.errorMessage(getString(R.string.please_enter_email))
            return false
        }
        // The length limit is checked before the format. The input filter below already caps
        // typing at the same maximum, so this mostly catches pasted or restored text.
        if (email.length > configManager.getFieldValidations().maxEmailLength) {
            binding.email.errorMessage(getString(R.string.should_be_less_than_limit_template,
                    configManager.getFieldValidations().maxEmailLength))
            return false
        } else if (!email.matches(Validations.EMAIL.regex.toRegex())) {
            binding.email.errorMessage(getString(R.string.invalid_email_format))
            return false
        }

        // Passing null clears any earlier error on the field.
        binding.email.errorMessage(null)
        return true
    }

    private fun onLoginSuccess() {
        // If the fragment is no longer attached, don't perform any further processing
        val activity = activity ?: return
        hideLoading()
        (activity as? OnAuthenticationStateChangedListener)?.onAuthenticationSucceeded()

        mAnalytics?.firebaseSetUserProperty("account_state", "Signed in")
        analytics.appsFlyerTracker().logEvent(requireContext(), "af_login", null)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Lets ProgressHelper save its state before the superclass saves its own.
        mProgressHelper.onSaveInstanceState(outState)
        super.onSaveInstanceState(outState)
    }
    //endregion

    //region HELPER METHODS
    private fun wireControls(view: View, savedInstanceState: Bundle?) {
        mProgressHelper = ProgressHelper(activity, view, savedInstanceState)
        binding.email.editText?.apply {
            filters = arrayOf(InputFilter.LengthFilter(configManager.getFieldValidations().maxEmailLength))
            clearFocus()
            setOnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    validateEmail()
                }
            }
        }

        binding.password.editText?.apply {
            setOnEditorActionListener { _, actionId, event ->
                if (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER || actionId == EditorInfo.IME_ACTION_DONE) {
                    onLogin()
                } else {
                    false
                }
            }

            setOnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    validatePassword()
                }
            }
        }
        binding.forgotPassword.setOnClickListener { onForgotPassword() }
        binding.loginBtn.setOnClickListener { onLogin() }
        binding.registerBtn.setOnClickListener { onRegister() }

        // The in-layout title is hidden; the activity title shows the same text instead.
        binding.title.apply {
            visibility = View.GONE
            setText(R.string.login)
        }

        activity?.setTitle(R.string.login)
    }


    private fun validatePassword(): Boolean {
        if (binding.password.editText?.text.isNullOrEmpty()) {
            binding.password.errorMessage(getString(R.string.please_enter_password))
            return false
        }

        binding.password.errorMessage(null)
        return true
    }

    private fun showLoading() {
        if (progressDialog != null) {
            progressDialog?.show()
        } else {
            progressDialog = ProgressDialog.show(
                    activity,
                    "",
                    "Signing in. Please wait...",
                    true)
        }
    }

    private fun hideLoading() {
        if (progressDialog != null) {
            try {
                // Any exception from hiding, for example when the dialog's window is gone, is
                // ignored.
                progressDialog?.hide()
            } catch (ignored: Exception) {
            }
        }
    }

    override fun onDestroy() {
        // Hides the dialog so it is not left showing when the fragment is destroyed.
        hideLoading()
        super.onDestroy()
    }

    private fun onLogin(): Boolean {
        hideKeyboard()
        // Email is checked on its own line so the && below cannot skip it. That way both fields
        // show their errors together.
        val emailValidated = validateEmail()
        val validated = validatePassword() && emailValidated
        if (!validated) {
            // Returns true, consuming the editor action, when a field is invalid. Returns false
            // once login has started. Click listeners ignore this value.
            return true
        }
        // The email is already trimmed by validateEmail; the password is sent exactly as typed.
        val userName = binding.email.editText?.text.toString()
        val password = binding.password.editText?.text.toString()
        loginViewModel.login(userName, password)
        return false
    }

    private fun showPasswordResetDialog() {
        val activity = activity as? Callbacks
        activity?.showPasswordResetDialog()
    }

    private fun onRegister() {
        val activity = activity as? Callbacks
        activity?.showRegistration()
    }

    private fun onForgotPassword() {
        val activity = activity as? Callbacks
        // Passes the current email text so the forgot-password screen can use it.
        activity?.showForgotPassword(binding.email.editText?.text.toString())
    }

    private fun blockUnsupportedCustomer(msg: String?) {
        val activity = activity as? Callbacks
        activity?.blockUnsupportedCustomer(msg)
    }
    //endregion

    override val analyticsName = "Login"
}
