/*
 * Keeps the user name and encrypted password in memory. They are loaded from shared preferences
 * when the object is built and written back on save or removal. Login state and the authorization
 * header both come from these two fields, and a blank in either means the guest header is used.
 * Removal also clears a separate stored password entry and all WebView cookies. The decrypted
 * password is read from that separate entry, which this class only clears and never writes.
 */
package nz.co.valvavio.mynlapp.managers.impl

import android.app.Application
import android.content.SharedPreferences
import android.webkit.CookieManager
import java.lang.ref.WeakReference
import nz.co.valvavio.mynlapp.infrastructure.communication.ApiUrlBuilder
import nz.co.valvavio.mynlapp.managers.CredentialManager
import nz.co.valvavio.mynlapp.utils.KeyStoreUtil

class CredentialManagerImpl(
    private val context: Application,
    sharedPref: SharedPreferences,
) : CredentialManager {

    /**
     * The preferences are held weakly, so once they are collected, every read and write here
     * quietly does nothing.
     */
    private val sharedPrefWeakRef: WeakReference<SharedPreferences> = WeakReference(sharedPref)
    private var userName: String? = sharedPrefWeakRef.get()?.getString("userName", null)
    private var encryptedPassword: String? = sharedPrefWeakRef.get()?.getString("userPass", null)

    /**
     * The user counts as a guest unless both fields are non-blank, so a saved name with an empty
     * password is still a guest.
     */
    private fun isGuest() = (userName.isNullOrBlank() || encryptedPassword.isNullOrBlank())

    override fun getDecryptedPassword(): String {
        // An absent or empty stored value returns an empty string without using the key store.
        val password = sharedPrefWeakRef.get()?.getString("password", null)
        return if (password.isNullOrEmpty())
            ""
        else
            KeyStoreUtil.getInstance().decryptString(context, password, "password")
    }

    override fun isLoggedIn() = !isGuest()

    override fun getUserName() = userName

    /**
     * Changes only the in-memory name and leaves the stored preferences as they were.
     */
    fun setUserName(userName: String?) {
        this.userName = userName
    }

    override fun onUserLogOut() = removeCredentials()

    @Synchronized
    override fun saveCredentials(userName: String, encryptedPassword: String) {
        this.userName = userName
        this.encryptedPassword = encryptedPassword
        sharedPrefWeakRef.get()?.edit()?.let {
            it.putString("userName", userName)
            it.putString("userPass", encryptedPassword)
            it.apply()
        }
    }

    @Synchronized
    override fun removeCredentials() {
        userName = null
        encryptedPassword = null
        // Putting null for each key removes it from the preferences.
        sharedPrefWeakRef.get()?.edit()?.let {
            it.putString("userName", userName)
            it.putString("userPass", encryptedPassword)
            it.putString("password", null)
            it.apply()
        }
        removeAllCookies()
    }

    fun removeAllCookies() = CookieManager.getInstance().removeAllCookies(null)

    /**
     * Synchronized with save and remove so the header sees a matching name and password pair.
     */
    @Synchronized
    override fun getAuthorizationHeader() =
        if (isGuest()) ApiUrlBuilder.basicAuthHeaderForGuest
        else ApiUrlBuilder.getEncryptedAuthHeaderForUser(userName, encryptedPassword)
}
