package nz.co.valvavio.mynlapp.utils

import android.content.Context
import android.util.Base64
import java.security.KeyStore
import java.security.PrivateKey
import javax.crypto.Cipher
import timber.log.Timber

/**
 * Decrypts values that were encrypted with an RSA key kept in the Android key store under an alias.
 */
class KeyStoreUtil private constructor() {

    /**
     * Gives "" when the key is missing or the value cannot be decrypted.
     */
    fun decryptString(context: Context, encrypted: String, alias: String): String {
        return try {
            // The Android key store must be loaded before keys can be read from it.
            val keyStore = KeyStore.getInstance(ANDROID_KEY_STORE).apply { load(null) }
            // A missing alias gives "" without logging anything.
            val privateKey = keyStore.getKey(alias, null) as? PrivateKey ?: return ""
            val cipher = Cipher.getInstance(TRANSFORMATION).apply { init(Cipher.DECRYPT_MODE, privateKey) }
            // The input must be Base64 of RSA PKCS#1 ciphertext; bad Base64 or the wrong key
            // throws and lands in the catch.
            String(cipher.doFinal(Base64.decode(encrypted, Base64.DEFAULT)), Charsets.UTF_8)
        } catch (e: Exception) {
            // Only the alias is logged, never the value.
            Timber.e(e, "Could not decrypt the value stored under $alias")
            ""
        }
    }

    companion object {
        private const val ANDROID_KEY_STORE = "AndroidKeyStore"
        private const val TRANSFORMATION = "RSA/ECB/PKCS1Padding"
        private val instance = KeyStoreUtil()

        @JvmStatic
        fun getInstance(): KeyStoreUtil = instance
    }
}
