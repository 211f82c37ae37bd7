/*
 * Backs a registration form: one RegistrationState LiveData holds the field values and their error
 * texts, and a NetworkState LiveData reports how the submit request is going. The update methods
 * copy user input into the state. The validate methods set or clear each field's error and return
 * whether the field passed. onRegisterClicked runs the validators and then starts doRegistration,
 * which chains account creation, password encryption and credential saving, and then runs the
 * logged-in side effects. Each Rx subscription is added to the base class's disposables, and the
 * init block fills the state before any copy-based update can run.
 */
package nz.co.valvavio.mynlapp.screens.login

import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.drateza.analytics.Analytics
import com.drateza.coreui.bus.RxEventBus
import com.drateza.coreui.bus.RxEvents
import com.drateza.coreui.network.NetworkState
import com.drateza.coreui.utils.ResourceProvider
import com.drateza.feature.authui.registration.PasswordValidator
import com.drateza.feature.authui.registration.RegistrationState
import com.drateza.middleware.ErrorCodes
import com.drateza.middleware.models.domain.HashedEmail
import com.drateza.middleware.models.domain.LoginResponse
import com.drateza.middleware.models.request.RegistrationDto
import com.drateza.middleware.session.AppSession
import com.synovo.common.constants.Constants
import com.synovo.common.rx.SchedulerProvider
import com.synovo.common.utils.Validations
import io.reactivex.Single
import nz.co.valvavio.mynlapp.ConfigManager
import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.infrastructure.managers.WeldeVexManager
import nz.co.valvavio.mynlapp.infrastructure.store.StoreManager
import nz.co.valvavio.mynlapp.managers.LoginManager
import nz.co.valvavio.mynlapp.managers.impl.UserManager
import nz.co.valvavio.mynlapp.repository.UserRepository
import nz.co.valvavio.mynlapp.shared.BaseViewModel
import nz.co.valvavio.mynlapp.shared.CartManager
import nz.co.valvavio.mynlapp.utils.SignInPromptHelper
import timber.log.Timber

/**
 * schedulerProvider is a plain constructor parameter, not a property, so the schedulerProvider
 * used inside methods below must be the member inherited from BaseViewModel.
 */
class RegistrationViewModel(
    private val userRepository: UserRepository,
    private val loginManager: LoginManager,
    private val sharedPreferences: SharedPreferences,
    private val cartManager: CartManager,
    private val appSession: AppSession,
    private val analytics: Analytics,
    private val storeManager: StoreManager,
    private val weldeVexManager: WeldeVexManager,
    private val configManager: ConfigManager,
    private val userManager: UserManager,
    private val resourceProvider: ResourceProvider,
    private val passwordValidator: PasswordValidator,
    schedulerProvider: SchedulerProvider
) : BaseViewModel(schedulerProvider) {
    /**
     * Only doRegistration writes this: LOADING when a request starts, then LOADED on success or an
     * error state on any failure.
     */
    private val _registrationNetworkStatusLiveData = MutableLiveData<NetworkState>()
    val registrationNetworkStatusLiveData: LiveData<NetworkState> =
        _registrationNetworkStatusLiveData

    /**
     * The type is nullable, and every update uses ?.copy, so if this held null, all edits and
     * validation results would be dropped without notice.
     */
    private val _registrationStateLiveData = MutableLiveData<RegistrationState?>()
    val registrationStateLiveData: LiveData<RegistrationState?> = _registrationStateLiveData

    /**
     * Kotlin runs property initializers and init blocks in the order they are written, so the
     * LiveData fields above already exist when this sets the first state. Moving init above them
     * would leave them null.
     */
    init {
        initRegistrationView()
    }

    private fun initRegistrationView() {
        // A null store-id list is replaced by an empty one, and a null name list from the store
        // manager becomes empty through orEmpty().
        val storeNames = storeManager.getStoreNamesForStoreIds(
            userManager.getSelectedStoreIds() ?: arrayListOf()
        ).orEmpty()
        // Both strings are fetched once and used twice: as arguments to the disclaimer template
        // and as standalone fields, so the footer and the separate texts match.
        val tncs = resourceProvider.getString(R.string.tncs)
        val privacyPolicy = resourceProvider.getString(R.string.privacy_policy)

        // Only values are set here; the error fields are left to RegistrationState's defaults.
        _registrationStateLiveData.value = RegistrationState(
            firstName = "",
            lastName = "",
            email = "",
            password = "",
            passwordNote = configManager.passwordComplexity?.description.orEmpty(),
            preferredStoresNames = storeNames,
            isOptInForPromoEmails = false,
            footerText = resourceProvider.getString(
                R.string.registration_legal_disclaimer_part,
                tncs,
                privacyPolicy
            ),
            footerTermsAndConditionsText = tncs,
            footerPrivacyPolicyText = privacyPolicy
        )
    }

    /**
     * Runs as a side effect after a successful registration. A failure here is only logged and
     * does not change the registration's network state.
     */
    private fun fetchHashedEmail(userEmail: String) {
        val fetchAndSaveHashedEmail = userRepository.fetchHashedEmail(userEmail)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({ hashedEmail: HashedEmail? ->
                if (hashedEmail != null) {
                    val weldeVexIdentity = hashedEmail.weldeVexIdentity
                    // A null or empty identity skips both WeldeVex calls.
                    if (weldeVexIdentity?.isNotEmpty() == true) {
                        weldeVexManager.fireSignUpEvent(weldeVexIdentity)
                        weldeVexManager.identifyUser(hashedEmail.weldeVexIdentity)
                    }
                }
            }) { exception ->
                Timber.e(exception, "Failed to fetch hashed email.")
            }
        disposables.add(fetchAndSaveHashedEmail)
    }

    /**
     * method on registration click
     */
    fun onRegisterClicked() {
        // every field is validated so that all errors are shown at once
        if (validateFirstName() and validateLastName() and validateEmail() and validatePassword()) {
            // If the state is null, the method returns silently, without showing loading or an
            // error.
            val state = _registrationStateLiveData.value
                ?: return
            // The store ids are read from userManager at click time, because the state keeps only
            // the store names for display.
            val registrationDto = RegistrationDto(
                state.firstName,
                state.lastName,
                state.email,
                state.password,
                userManager.getSelectedStoreIds() ?: emptyList()
            )
            doRegistration(registrationDto)
        }
    }

    /**
     * Perform registration
     *
     * @param registrationDto registrationDto
     */
    private fun doRegistration(registrationDto: RegistrationDto) {
        // LOADING is set before the chain is built, so the view shows progress even if the request
        // fails at once.
        _registrationNetworkStatusLiveData.value = NetworkState.LOADING
        // Runs in order: register, then encrypt the plain password, then save. If an earlier step
        // fails, the later ones are skipped and the error goes straight to the error consumer
        // below.
        val fetchAndSaveRegistrationCredentials = userRepository.register(registrationDto)
            .flatMap { loginResponse: LoginResponse ->
                encryptPassword(
                    loginResponse,
                    registrationDto.password
                )
            }
            .map { wrapper: LoginResponseWrapper ->
                if (wrapper.encryptedPassword != null) {
                    // This map runs before observeOn, so saving happens on the upstream thread,
                    // not the ui scheduler. Credentials and the login response are stored only
                    // when an encrypted password exists; otherwise the wrapper passes through
                    // unsaved.
                    appSession.saveCredentials(registrationDto.email, wrapper.encryptedPassword)
                    loginManager.saveLoginResponse(wrapper.loginResponse)
                }
                // The wrapper is returned whether or not anything was saved, so the subscriber
                // decides between success and failure.
                wrapper
            }
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({ loginResponseWrapper: LoginResponseWrapper? ->
                if (loginResponseWrapper != null && loginResponseWrapper.encryptedPassword != null && loginResponseWrapper.loginResponse != null) {
                    // The success steps run in order: clear the sign-in prompt preferences, start
                    // the separate hashed-email fetch, post the logged-in event, clear the guest
                    // cart, set LOADED, and then track analytics.
                    SignInPromptHelper.removeSignInPromptPreferencesWhenLogin(sharedPreferences)
                    fetchHashedEmail(registrationDto.email)
                    RxEventBus.getInstance().post(RxEvents.LoggedInEvent())
                    cartManager.clearGuestCartCache()
                    _registrationNetworkStatusLiveData.value = NetworkState.LOADED
                    trackSignupEventAdobe()
                } else {
                    // Reached when the encrypted password came back null, which is the same case
                    // in which the map step saved nothing.
                    Timber.e("Error while registration. Login response or encrypted Password is null")
                    // No exception exists in this path, so the generic error code is wrapped in a
                    // new Exception for the error state.
                    _registrationNetworkStatusLiveData.value = NetworkState.error(
                        Exception(ErrorCodes.GENERICERRORMESSAGE)
                    )
                }
            }) { throwable ->
                _registrationNetworkStatusLiveData.value = NetworkState.error(throwable)
            }
        disposables.add(fetchAndSaveRegistrationCredentials)
    }

    /**
     * Sends one nested map: an eventType string, plus a userAccount map whose createProfile value
     * is 1.
     */
    private fun trackSignupEventAdobe() {
        val results = mapOf(
            "eventType" to "userAccount.createProfile",
            "userAccount" to mapOf("createProfile" to 1)
        )
        analytics.adobeTracker().trackEvent(results)
    }

    /**
     * Encrypt password
     *
     * @param loginResponse     loginResponse
     * @param plainTextPassWord plainTextPassWord
     * @return LoginResponseWrapper
     */
    private fun encryptPassword(
        loginResponse: LoginResponse,
        plainTextPassWord: String
    ): Single<LoginResponseWrapper> {
        // The encrypted string is paired with the login response so that later steps get both. If
        // encryption fails, the error travels down to doRegistration's error consumer.
        return userRepository.fetchEncryptedBase64PasswordFrom(plainTextPassWord)
            .map { encryptedPassword: String ->
                LoginResponseWrapper(loginResponse, encryptedPassword)
            }
    }

    /**
     * Re-reads the selected ids from userManager and replaces only the displayed store names; the
     * other fields and errors are kept.
     */
    fun preferredStoresUpdated() {
        val storeNames = storeManager.getStoreNamesForStoreIds(
            userManager.getSelectedStoreIds() ?: arrayListOf()
        ).orEmpty()
        _registrationStateLiveData.value = _registrationStateLiveData.value?.copy(
            preferredStoresNames = storeNames
        )
    }

    fun updateFirstName(value: String) {
        // Input longer than the limit is ignored, and the previous value stays. For example, with
        // a limit of 50, a 51-character paste leaves the field unchanged.
        if (value.length <= configManager.fieldValidations.maxFirstNameLength) {
            _registrationStateLiveData.value = _registrationStateLiveData.value?.copy(
                firstName = value
            )
        }
    }

    fun updateLastName(value: String) {
        if (value.length <= configManager.fieldValidations.maxLastNameLength) {
            _registrationStateLiveData.value = _registrationStateLiveData.value?.copy(
                lastName = value
            )
        }
    }

    fun updateEmail(value: String) {
        if (value.length <= configManager.fieldValidations.maxEmailLength) {
            _registrationStateLiveData.value = _registrationStateLiveData.value?.copy(
                email = value
            )
        }
    }

    /**
     * No length cap is applied here; the password's rules are checked only by passwordValidator.
     */
    fun updatePassword(value: String) {
        _registrationStateLiveData.value = _registrationStateLiveData.value?.copy(
            password = value
        )
    }

    // region Field Validations
    fun validateFirstName(): Boolean {
        // The receiver is a nullable String. Once isNullOrEmpty() is false, smart casting allows
        // length and matches. The checks run in order: empty, too long, then pattern, and the
        // first failure wins.
        with(_registrationStateLiveData.value?.firstName) {
            when {
                isNullOrEmpty() -> {
                    _registrationStateLiveData.value = _registrationStateLiveData.value?.copy(
                        firstNameError = resourceProvider.getString(R.string.please_enter_first_name)
                    )
                    return false
                }

                // The limit is formatted into the message, for example a limit of 30 fills the
                // template with 30.
                length > configManager.fieldValidations.maxFirstNameLength -> {
                    _registrationStateLiveData.value = _registrationStateLiveData.value?.copy(
                        firstNameError = resourceProvider.getString(
                            R.string.should_be_less_than_limit_template,
                            configManager.fieldValidations.maxFirstNameLength
                        )
                    )
                    return false
                }

                // This error text comes straight from Validations.NAME, not from resourceProvider,
                // unlike the other messages.
                !matches(Validations.NAME.regex.toRegex()) -> {
                    _registrationStateLiveData.value = _registrationStateLiveData.value?.copy(
                        firstNameError = Validations.NAME.errorMessage
                    )
                    return false
                }

                else -> {
                    // Passing every check clears any earlier error, so a corrected field stops
                    // showing its message.
                    _registrationStateLiveData.value = _registrationStateLiveData.value?.copy(
                        firstNameError = null
                    )
                    return true
                }
            }
        }
    }

    /**
     * Follows the same empty, too long, then pattern order as the first name, using the last-name
     * limit and messages.
     */
    fun validateLastName(): Boolean {
        with(_registrationStateLiveData.value?.lastName) {
            when {
                isNullOrEmpty() -> {
                    _registrationStateLiveData.value = _registrationStateLiveData.value?.copy(
                        lastNameError = resourceProvider.getString(R.string.please_enter_last_name)
                    )
                    return false
                }

                length > configManager.fieldValidations.maxLastNameLength -> {
                    _registrationStateLiveData.value = _registrationStateLiveData.value?.copy(
                        lastNameError = resourceProvider.getString(
                            R.string.should_be_less_than_limit_template,
                            configManager.fieldValidations.maxLastNameLength
                        )
                    )
                    return false
                }

                !matches(Validations.NAME.regex.toRegex()) -> {
                    _registrationStateLiveData.value = _registrationStateLiveData.value?.copy(
                        lastNameError = Validations.NAME.errorMessage
                    )
                    return false
                }

                else -> {
                    _registrationStateLiveData.value = _registrationStateLiveData.value?.copy(
                        lastNameError = null
                    )
                    return true
                }
            }
        }
    }

    /**
     * A null state counts as empty, so this returns false with the "enter email" message.
     */
    fun validateEmail(): Boolean {
        with(_registrationStateLiveData.value?.email) {
            when {
                isNullOrEmpty() -> {
                    _registrationStateLiveData.value = _registrationStateLiveData.value?.copy(
                        emailError = resourceProvider.getString(R.string.please_enter_email)
                    )
                    return false
                }

                length > configManager.fieldValidations.maxEmailLength -> {
                    _registrationStateLiveData.value = _registrationStateLiveData.value?.copy(
                        emailError = resourceProvider.getString(
                            R.string.should_be_less_than_limit_template,
                            configManager.fieldValidations.maxEmailLength
                        )
                    )
                    return false
                }

                // The address is lowercased only for matching, so upper-case letters cannot fail
                // the pattern; the stored email keeps its original case.
                !Constants.rfc2822.matcher(this.lowercase()).matches() -> {
                    _registrationStateLiveData.value = _registrationStateLiveData.value?.copy(
                        emailError = resourceProvider.getString(R.string.invalid_email_format)
                    )
                    return false
                }

                else -> {
                    _registrationStateLiveData.value = _registrationStateLiveData.value?.copy(
                        emailError = null
                    )
                    return true
                }
            }
        }
    }

    /**
     * The validator receives the password, possibly null, and returns a pair of validity and error
     * text.
     */
    fun validatePassword(): Boolean {
        val (isValid, passwordError) = passwordValidator.validate(
            _registrationStateLiveData.value?.password
        )
        // The returned error is written whatever its value, so any earlier password message is
        // replaced on each check.
        _registrationStateLiveData.value = _registrationStateLiveData.value?.copy(
            passwordError = passwordError
        )
        return isValid
    }
    // endregion

    /**
     * Container class to hold loginResponse and encrypted password.
     */
    private data class LoginResponseWrapper(
        val loginResponse: LoginResponse,
        val encryptedPassword: String?
    )

}
