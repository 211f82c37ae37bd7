/*
 * Holds the user's name and encrypted password, read once from SharedPreferences at construction
 * and written back on every change. isLoggedIn is true only while both values are non-blank. The
 * authorization header is a fixed guest value or is built from the pair. Saving, removing and
 * header reads are synchronized, so a header is never built from a half-updated pair.
 */
package com.drateza.middleware.manager

import android.content.SharedPreferences
import com.drateza.middleware.networking.ApiUrlBuilder
import java.lang.ref.WeakReference
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class CredentialManager(sharedPref: SharedPreferences) {
    /**
     * Held weakly; if the preferences object has been collected, reads give null (guest) and
     * writes are skipped.
     */
    private val sharedPrefWeakRef = WeakReference(sharedPref)

    var userName: String? = sharedPrefWeakRef.get()?.getString(KEY_USER_NAME, null)
        private set
    private var encryptedPassword: String? = sharedPrefWeakRef.get()?.getString(KEY_USER_PASS, null)
    private val _isLoggedIn = MutableStateFlow(!isGuest())
    val isLoggedIn: StateFlow<Boolean> = _isLoggedIn.asStateFlow()

    private fun isGuest() = userName.isNullOrBlank() || encryptedPassword.isNullOrBlank()

    fun onUserLogOut() {
        removeCredentials()
    }

    @Synchronized
    fun saveCredentials(userName: String, encryptedPassword: String) {
        this.userName = userName
        this.encryptedPassword = encryptedPassword
        _isLoggedIn.value = true
        sharedPrefWeakRef.get()?.edit()?.apply {
            putString(KEY_USER_NAME, userName)
            putString(KEY_USER_PASS, encryptedPassword)
            apply()
        }
    }

    @Synchronized
    fun removeCredentials() {
        userName = null
        encryptedPassword = null
        _isLoggedIn.value = false
        sharedPrefWeakRef.get()?.edit()?.apply {
            // Writes null for both keys, so the next construction reads them back as missing and
            // starts as guest.
            putString(KEY_USER_NAME, userName)
            putString(KEY_USER_PASS, encryptedPassword)
            apply()
        }
    }

    @Synchronized
    fun getAuthorizationHeader() =
        if (isGuest()) {
            AUTH_NAME_GUEST
        } else {
            ApiUrlBuilder.getEncryptedAuthHeaderForUser(
                userName,
                encryptedPassword
            )
        }

    companion object {
        private const val KEY_USER_NAME = "userName"
        private const val KEY_USER_PASS = "userPass"
        private const val AUTH_NAME_GUEST = "Guest"
    }
}
