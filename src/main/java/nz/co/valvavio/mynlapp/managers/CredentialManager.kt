/*
 * Defines how credentials are saved, cleared, checked for login state and turned into an
 * authorization header.
 */
package nz.co.valvavio.mynlapp.managers

interface CredentialManager : IManager {
    fun getAuthorizationHeader(): String?
    fun saveCredentials(userName: String, encryptedPassword: String)
    fun removeCredentials()
    fun getDecryptedPassword(): String
    fun isLoggedIn(): Boolean
    fun getUserName(): String?
}
