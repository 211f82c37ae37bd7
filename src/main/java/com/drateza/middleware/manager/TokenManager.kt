/*
 * Keeps the current API token in memory only, so a new instance starts with none. processTokenFrom
 * is fed each response: success headers may supply a new token, and certain error responses clear
 * it. putCurrentTokenIn adds the token to outgoing requests. isTokenExpired and isValidToken
 * report when the token is missing or near expiry. A new token is taken only when its value,
 * expiry minutes and version are all present and parse, and its version is higher than the stored
 * one.
 */
package com.drateza.middleware.manager

import com.drateza.middleware.ErrorCodes
import com.drateza.middleware.networking.toWarehouseResponse
import java.net.HttpURLConnection
import java.text.ParseException
import okhttp3.Request
import okhttp3.Response
import timber.log.Timber

class TokenManager {
    private var token: String? = null
    private var tokenExpireDateTime: Long? = null
    private var tokenVersion: Int? = null

    fun processTokenFrom(response: Response) {
        if (response.isSuccessful) {
            var newToken: String? = null
            var newTokenVersion: Int? = null
            var newTokenExpiryDateTime: Long? = null

            newToken = response.header("X-TWL-Token", null)

            // Expiry is stored as absolute epoch milliseconds, e.g. "30" gives now + 1,800,000 ms;
            // an unparsable value leaves it null, so the new token is rejected.
            response.header("X-TWL-Token-Expiry-Minutes", null)?.let { expiryTimeStr ->
                try {
                    // Calculate expire date time using Epoch time in ms.
                    newTokenExpiryDateTime = System.currentTimeMillis() + (expiryTimeStr.toInt() * 1000 * 60)
                } catch (e: NumberFormatException) {
                    Timber.e(e, "Error while parsing token minutes.")
                }
            }

            try {
                response.header("X-TWL-Token-Version", null)?.let {
                    newTokenVersion = it.toInt()
                }
            } catch (e: NumberFormatException) {
                Timber.e(e, "Could not convert new token version to Int.")
            }

            if (!newToken.isNullOrBlank() && newTokenExpiryDateTime != null && newTokenVersion != null) {
                // Stops an older or equal version from replacing the current token, e.g. version 3
                // is ignored while 4 is stored; with no stored version, any version is accepted.
                if (tokenVersion == null || newTokenVersion!! > tokenVersion!!) {
                    saveToken(newToken!!, newTokenVersion!!, newTokenExpiryDateTime!!)
                }
            }
        } else {
            val warehouseResponse = response.toWarehouseResponse()
            val isIgnoredError = warehouseResponse?.hasErrorClass(ErrorCodes.IGNORED_401_ERRORS) == true
            val isTokenException = warehouseResponse?.hasErrorClass(ErrorCodes.DEL_TOKEN_EXCEPTION) == true

            // A 401 clears the token unless the body names an ignored error class; a
            // token-exception class clears it on any status.
            if ((response.code == HttpURLConnection.HTTP_UNAUTHORIZED && !isIgnoredError) || isTokenException) {
                removeToken()
            }
        }
    }

    fun putCurrentTokenIn(builder: Request.Builder) {
        if (token != null) {
            builder.header("X-TWL-Token", token!!)
        }
    }

    @Synchronized
    fun onUserLogOut() {
        token = null
        tokenVersion = null
        tokenExpireDateTime = null
    }

    @Synchronized
    fun isTokenExpired(): Boolean {
        // Set default state to expired.
        var isExpired = true
        if (!token.isNullOrBlank() && tokenExpireDateTime != null) {
            try {
                val currentTime = System.currentTimeMillis()
                // Treat the token as expired once less than a minute of validity remains.
                isExpired = tokenExpireDateTime!! - currentTime < (1 * 60 * 1000)
            } catch (e: ParseException) {
                Timber.e(e, "Error while parsing token ")
            }
        }
        return isExpired
    }

    fun isValidToken() = !isTokenExpired()

    @Synchronized
    private fun saveToken(token: String, version: Int, expiryDateTime: Long) {
        this.token = token
        tokenVersion = version
        tokenExpireDateTime = expiryDateTime
    }

    @Synchronized
    fun removeToken() {
        token = null
        tokenVersion = null
        tokenExpireDateTime = null
    }
}
