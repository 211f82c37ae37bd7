/*
 * Holds in-memory session state (startup config, login response, UI flags) and passes token and
 * credential work through to TokenManager and CredentialManager. Token validity, expiry, user name
 * and login status are not cached here but read from the managers on each access. Logout clears
 * the token manager before the credential manager. Request building and response handling call
 * putCurrentTokenIn and processTokenFrom, so token attach and refresh go through this session.
 */
package com.drateza.middleware.session

import com.drateza.middleware.manager.CredentialManager
import com.drateza.middleware.manager.TokenManager
import com.drateza.middleware.models.domain.AppStartupConfig
import com.drateza.middleware.models.domain.LoginResponse
import okhttp3.Request
import okhttp3.Response
import timber.log.Timber

class AppSession(

    private val tokenManager: TokenManager,
    private val credentialManager: CredentialManager
) {

    /**
     * Kept only in memory, so it goes back to false whenever a new AppSession is built.
     */
    var hasShownForcedUpgradeScreen = false

    var appStartupConfig: AppStartupConfig? = null
    var loginResponse: LoginResponse? = null

    /**
     * The setter logs every assignment, including one that repeats the current value.
     */
    var shouldReloadHomeScreen: Boolean = false
        set(value) {
            field = value
            Timber.d("ShouldReloadHomeScreen set = $value")
        }

    private val isLoggedInFlow = credentialManager.isLoggedIn

    val isValidToken: Boolean
        get() = tokenManager.isValidToken()

    val isTokenExpired: Boolean
        get() = tokenManager.isTokenExpired()

    fun getUserName() = credentialManager.userName

    val isLoggedIn: Boolean
        get() = credentialManager.isLoggedIn.value


    /**
     * Clears token state first and then credential state, each through its own manager.
     */
    fun onUserLogout() {
        tokenManager.onUserLogOut()
        credentialManager.onUserLogOut()
    }


    fun putCurrentTokenIn(builder: Request.Builder) {
        tokenManager.putCurrentTokenIn(builder)
    }

    fun processTokenFrom(response: Response) {
        tokenManager.processTokenFrom(response)
    }

    /**
     * May return null, which callers must handle before setting a header.
     */
    fun getAuthorizationHeader(): String? = credentialManager.getAuthorizationHeader()

    fun saveCredentials(userName: String, encryptedPassword: String) {
        credentialManager.saveCredentials(userName, encryptedPassword)
    }

    fun removeCredentials() {
        credentialManager.removeCredentials()
    }

}
