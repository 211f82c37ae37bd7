/*
 * Holds one token with its version and expiry string, taken from response headers and sent back on
 * outgoing requests. A successful response clears the token when the token or expiry header is
 * missing. Otherwise it replaces the token only when the new version is higher than the stored
 * one. A failed response clears the token on a 401 whose error class is not ignored, or on a
 * token-deletion error class. Expiry is checked against the current clock and needs at least one
 * minute left.
 */
package nz.co.valvavio.mynlapp.managers.impl

import java.text.ParseException
import nz.co.valvavio.mynlapp.infrastructure.helpers.ErrorCodes
import nz.co.valvavio.mynlapp.managers.TokenManager
import com.drateza.middleware.networking.toWarehouseResponse
import nz.co.valvavio.mynlapp.utils.DateTimeUtils
import okhttp3.Request
import okhttp3.Response
import timber.log.Timber

class TokenManagerImpl : TokenManager {
    private var token: String? = null
    private var tokenVersion: Int? = null
    private var tokenExpireDateTime: String? = null

    override fun processTokenFrom(response: Response) {
        if (response.isSuccessful) {
            val newToken = response.header("X-TWL-Token", null)
            val newTokenExpiry = response.header("X-TWL-Token-Expires", null)
            var newTokenVersion: Int? = null
            // If the version header is absent, newTokenVersion stays null. A non-numeric value is
            // logged and also leaves it null, so in both cases no token is saved.
            try {
                newTokenVersion =
                    response.header("X-TWL-Token-Version", null)?.toInt()
            } catch (e: NumberFormatException) {
                Timber.e(e, "Could not convert new token version to Int.")
            }

            if (newToken.isNullOrBlank() || newTokenExpiry.isNullOrBlank()) removeToken()
            else if (newTokenVersion != null && (tokenVersion == null || newTokenVersion > tokenVersion!!))
                saveToken(newToken, newTokenVersion, newTokenExpiry)
        } else {
            val errorBody = response.toWarehouseResponse()
            val isIgnore401Exception =
                errorBody?.hasErrorClass(ErrorCodes.IGNORED_401_ERRORS) ?: false
            val isTokenInvalid =
                errorBody?.hasErrorClass(ErrorCodes.DEL_TOKEN_EXCEPTION) ?: false
            // An error that is not a 401 and has no deletion class keeps the token.
            if ((response.code == 401 && !isIgnore401Exception) || isTokenInvalid) removeToken()
        }
    }

    override fun putCurrentTokenIn(builder: Request.Builder) {
        // Without a token, no header is added.
        token?.let { builder.header("X-TWL-Token", it) }
    }

    @Synchronized
    override fun onUserLogOut() {
        token = null
        tokenVersion = null
        tokenExpireDateTime = null
    }

    @Synchronized
    override fun isTokenExpired(): Boolean {
        if (token.isNullOrBlank() || tokenExpireDateTime.isNullOrBlank()) return true
        // Starts as true so that a parse failure reports the token as expired.
        var expired = true
        try {
            val tokenExpMillis = DateTimeUtils.getTimeStampFromDateString(tokenExpireDateTime!!)
            // Example: an expiry 90 seconds ahead gives 90000 ms and is not expired, while 30
            // seconds ahead gives 30000 ms and is expired.
            val now = System.currentTimeMillis()
            // Condition of non-expiry includes at least one minute of validity
            expired = (tokenExpMillis - now) < 60000
        } catch (e: ParseException) {
            Timber.e(e, "Error while parsing token ")
        }
        return expired
    }

    override fun isValidToken(): Boolean = !isTokenExpired()

    @Synchronized
    private fun saveToken(token: String, tokenVersion: Int, tokenExpireDateTime: String) {
        this.token = token
        this.tokenVersion = tokenVersion
        this.tokenExpireDateTime = tokenExpireDateTime
    }

    @Synchronized
    fun removeToken() {
        token = null
        tokenVersion = null
        tokenExpireDateTime = null
    }

    companion object
}
