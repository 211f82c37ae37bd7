/*
 * Drives sign-in for the login screen: one RxJava chain fetches the startup config, encrypts the
 * password, logs in, loads delivery addresses and then the cart, and reports the result through
 * loginStatusLiveData. Address and cart failures are swallowed so the login response still reaches
 * the success handler, while config, encryption or login failures end in an error state. A
 * non-persisted success also posts a logged-in bus event and fetches the hashed email to identify
 * the user with WeldeVexManager. Work runs on the io scheduler, results land on the ui scheduler,
 * and subscriptions are held in disposables.
 */
package nz.co.valvavio.mynlapp.screens.login

import androidx.lifecycle.MutableLiveData
import com.drateza.analytics.Analytics
import com.drateza.coreui.bus.RxEventBus
import com.drateza.coreui.bus.RxEvents.LoggedInEvent
import com.drateza.coreui.network.NetworkState
import com.drateza.feature.addresses.data.AddressRepository
import com.drateza.middleware.session.AppSession
import com.synovo.checkout.CheckoutRepository
import com.synovo.common.rx.SchedulerProvider
import nz.co.valvavio.mynlapp.infrastructure.managers.WeldeVexManager
import nz.co.valvavio.mynlapp.networking.AppConfigService
import nz.co.valvavio.mynlapp.repository.UserRepository
import nz.co.valvavio.mynlapp.shared.BaseViewModel
import nz.co.valvavio.mynlapp.shared.CartManager
import timber.log.Timber

class LoginViewModel(
    private val userRepository: UserRepository,
    private val checkoutRepository: CheckoutRepository,
    private val weldeVexManager: WeldeVexManager,
    private val cartManager: CartManager,
    private val appConfigService: AppConfigService,
    private val appSession: AppSession,
    private val addressRepository: AddressRepository,
    private val analytics: Analytics,
    schedulerProvider: SchedulerProvider
) : BaseViewModel(schedulerProvider) {

    /**
     * Moves to LOADING only for non-persisted logins, then to LOADED or an error state when the
     * chain ends.
     */
    val loginStatusLiveData = MutableLiveData<NetworkState>()

    /**
     * Nothing is sent when the hashed email is null or its identity is null or empty; errors are
     * only logged.
     */
    fun fetchHashedEmail(email: String) {
        disposables.add(
            userRepository.fetchHashedEmail(email)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                    { hashedEmail ->
                        hashedEmail?.run {
                            val identity = weldeVexIdentity
                            if (!identity.isNullOrEmpty()) {

                                // Fire DY Event here
                                weldeVexManager.fireLoginEvent(identity)
                                // Hands the same identity that was checked above to identifyUser.
                                weldeVexManager.identifyUser(hashedEmail?.weldeVexIdentity)
                            }
                        }
                    },
                    { error ->
                        Timber.e(error, "Failed to fetch hashed email.")
                    }
                )
        )
    }

    /**
     * When persistData is true, the LOADING state, bus event and hashed-email lookup are skipped;
     * the flag is still passed to userRepository.login.
     */
    fun login(userName: String, password: String, persistData: Boolean = false){
        if(persistData.not()){
            loginStatusLiveData.value = NetworkState.LOADING
        }

        disposables.add(
            // 1. Fetch GEP
            appConfigService.fetchGepConfigRx("NLG", userName)
                // 2. Save GEP, Fetch Encrypted Password
                .flatMap {
                    // The config is stored before the password step, so it stays in the session
                    // even if a later step fails.
                    appSession.appStartupConfig = it
                    userRepository.fetchEncryptedBase64PasswordFrom(password)
                }
                // 3. Login using Encrypted Password
                .flatMap {
                    // Both the encrypted and the plain password are passed on.
                    userRepository.login(userName, it, password, persistData)
                }
                // 4. Fetch Address
                .flatMap { loginResponse ->
                    addressRepository.fetchUserDeliveryAddresses()
                        .map {
                            // Set user property for postcode
                            val firebaseTracker = analytics.firebaseTracker()
                            // With no default address the property is set to an empty string.
                            val postCode = addressRepository.getUserDefaultAddress()?.address?.postCode ?: ""
                            firebaseTracker.setUserProperty("postcode", postCode)
                            // Returns the login response, not the addresses, so later steps keep
                            // working with it.
                            loginResponse
                        }
                        .onErrorReturn { loginResponse }
                }
                // 5. Clear Guest Cart (if any), fetch Cart
                .flatMap {
                    // The guest cart is cleared before the fetch; the cart result is discarded and
                    // the login response is forwarded whether the fetch succeeds or fails.
                    cartManager.clearGuestCartCache()
                    checkoutRepository.fetchCart()
                            .map { _ -> it }
                            .onErrorReturn { _ -> it }
                }
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                    {
                        loginStatusLiveData.value = NetworkState.LOADED

                        if(!persistData) {
                            // On success, post a logged in event to the bus so listeners can react.
                            RxEventBus.getInstance().post(LoggedInEvent())
                            fetchHashedEmail(userName)
                        }

                        // Independent of persistData: the Adobe event fires whenever the response
                        // carries a non-blank email.
                        if (!it?.email.isNullOrBlank()) {
                            trackLoginEventAdobe()
                        }
                    },
                    {
                        // Reached only by errors the address and cart steps don't catch.
                        loginStatusLiveData.value = NetworkState.error(it)
                    }
                )
        )

    }

    private fun trackLoginEventAdobe() {
        val event = mapOf(
            "eventType" to "userAccount.login",
            "userAccount" to mapOf("login" to 1)
        )
        analytics.adobeTracker().trackEvent(event)
    }

}
