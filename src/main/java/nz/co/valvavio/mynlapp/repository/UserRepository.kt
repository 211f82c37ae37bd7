package nz.co.valvavio.mynlapp.repository

import com.drateza.middleware.ErrorCodes
import com.drateza.middleware.models.domain.LoginResponse
import com.drateza.middleware.models.request.RegistrationDto
import com.drateza.middleware.networking.ApiUrlBuilder
import com.drateza.middleware.networking.toLoginResponse
import com.drateza.middleware.networking.toWarehouseException
import com.drateza.middleware.networking.WarehouseException
import com.drateza.middleware.services.WarehouseService
import com.drateza.middleware.services.WarehouseTokenizeService
import com.drateza.middleware.session.AppSession
import io.reactivex.Single
import java.math.BigInteger
import java.security.KeyFactory
import java.security.PublicKey
import java.security.spec.RSAPublicKeySpec
import javax.crypto.Cipher
import nz.co.valvavio.mynlapp.managers.LoginManager
import nz.co.valvavio.mynlapp.utils.Utils
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import timber.log.Timber

class UserRepository(
        private val warehouseService: WarehouseService,
        private val warehouseTokenizeService: WarehouseTokenizeService,
        private val interceptorOkHttpClient: OkHttpClient,
        private val loginManager: LoginManager,
        private val appSession: AppSession
) {
    fun register(registrationDto: RegistrationDto) = warehouseTokenizeService.register(registrationDto)

    /**
     * Runs the request synchronously on the calling thread and wraps the outcome in a Single, so
     * it must not be called on the main thread. The plain password is not used here.
     */
    fun login(
            userName: String,
            encryptedPassword: String,
            plainPassword: String,
            rememberMe: Boolean
    ): Single<LoginResponse> {
        val loginUrl = "https://retail-api.example/prod/login.json"
        // The current session token goes onto the request before the Authorization header. If no
        // auth header can be built, the method returns an error and sends nothing.
        Request.Builder()
                .url(loginUrl)
                .apply { appSession.putCurrentTokenIn(this) }
                .header(
                        "Authorization",
                        ApiUrlBuilder.getEncryptedAuthHeaderForUser(userName, encryptedPassword)
                                ?: return Single.error(Exception(ErrorCodes.GENERICERRORMESSAGE))
                )
                .build()
                .let { request: Request ->
                    try {
                        val response: Response = interceptorOkHttpClient.newCall(request).execute()
                        val loginResponse = response.toLoginResponse()

                        return when {
                            // A success status alone is not enough; the body must also parse to a
                            // login response.
                            response.isSuccessful && loginResponse != null -> {
                                // The token from the response is stored before the credentials are
                                // saved.
                                appSession.processTokenFrom(response)
                                saveUserCredentials(
                                        username = userName,
                                        encryptedPassword = encryptedPassword,
                                        loginResponse = response
                                )
                                Single.just(loginResponse)
                            }
                            else -> {
                                // The credentials and the stored login response are cleared
                                // together under the same lock used when saving them, so neither
                                // can be seen without the other.
                                synchronized(this) {
                                    appSession.removeCredentials()
                                    loginManager.removeLoginResponse()
                                }
                                Timber.e("Login failed")
                                Single.error(response.toWarehouseException())
                            }
                        }
                    } catch (e: Exception) {
                        Timber.e(e, "Login request is throwing exception")
                        // Network and parsing failures are returned as an error Single, not
                        // thrown.
                        return Single.error(WarehouseException(e))
                    }
                }
    }

    private fun saveUserCredentials(username: String, encryptedPassword: String, loginResponse: Response) {
        // Credentials and the login response are saved as one step under this lock, so a failed
        // login that clears them cannot interleave.
        synchronized(this) {
            appSession.saveCredentials(userName = username, encryptedPassword = encryptedPassword)
            loginManager.processLoginResponseFrom(loginResponse)
        }
    }

    /**
     * Fetch hashed email
     * @param email user email to be hashed
     * @return hash email response
     */
    fun fetchHashedEmail(email: String) = warehouseService.fetchHashedEmail(email)

    /**
     * Fetch Encrypted Base 64 Password
     * @param plainTextPassWord plain password to encrypt
     * @return Encrypted Password, or an empty string when the public key info is incomplete
     */
    fun fetchEncryptedBase64PasswordFrom(plainTextPassWord: String): Single<String> {
        return warehouseService.fetchPublicKeyForEncryption()
                .map { publicKeyInfoWithEncryptedPassword ->
                    val publicExponent = publicKeyInfoWithEncryptedPassword.getPublicExponent()
                    val publicModulus = publicKeyInfoWithEncryptedPassword.getPublicModulus()
                    // If the modulus or exponent is missing, the result is an empty string, not an
                    // error, so callers must check for it.
                    return@map when {
                        // A failed key build or failed encryption gives null, which this non-null
                        // Single does not allow.
                        publicModulus != null && publicExponent != null -> {
                            // building the rsa public key from modulus and exponent
                            val publicKey = generateRsaPublicKey(publicModulus, publicExponent)

                            // using the given plain password & public key to generate the encrypted base64 password
                            rsaEncrypt(plainTextPassWord, publicKey)
                        }
                        else -> ""
                    }
                }
    }

    /**
     * RSA Encrypt
     * @param plainTextPassWord plain password
     * @param publicKey Public Key
     * @return  Encrypted Password, or null if encryption fails
     */
    private fun rsaEncrypt(plainTextPassWord: String, publicKey: PublicKey?): String? {
        return try {
            // RSA with PKCS#1 v1.5 padding. The ciphertext is as long as the modulus, and the
            // UTF-8 password must be at least 11 bytes shorter than the key.
            val rsa = "RSA/NONE/PKCS1Padding"
            Cipher.getInstance(rsa).apply {
                init(Cipher.ENCRYPT_MODE, publicKey)
            }.doFinal(plainTextPassWord.toByteArray(charset("UTF-8")))
                    .let { encryptedPassWord ->
                        // Encoding the encrypted password in base 64 to be posted to the service.
                        bytesToBase64(encryptedPassWord)
                    }
        } catch (e: Exception) {
            Timber.e(e, "Error while Encrypting Password ")
            null
        }
    }

    /**
     * Convert byte array to Base64, we have used here our own custom function for encoding
     * @param array bytes to encode
     * @return Base 64 String
     */
    private fun bytesToBase64(array: ByteArray): String? {
        return Utils.encodeBase64(array)
    }

    /**
     * generate RSA key based on public modulus and public exponent
     * @param publicModulus RSA modulus
     * @param publicExponent RSA public exponent
     * @return  public key, or null if it cannot be generated
     */
    private fun generateRsaPublicKey(publicModulus: BigInteger?, publicExponent: BigInteger?): PublicKey? {
        return try {
            // A null or invalid modulus or exponent is caught and logged, and null is returned.
            KeyFactory.getInstance("RSA")
                    .generatePublic(RSAPublicKeySpec(publicModulus, publicExponent))
        } catch (e: Exception) {
            Timber.e(e.toString())
            null
        }
    }
}
