/*
 * Helpers for Base64 text encoding and for escaping spaces in image URLs.
 */
package com.drateza.middleware.utils

import android.text.TextUtils
import android.util.Base64
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import timber.log.Timber

object Utils {

    fun encodeBase64(str: String): String? {
        // Returns null for an empty string instead of encoding it.
        if (TextUtils.isEmpty(str)) return null
        return try {
            encodeBase64(str.toByteArray(Charset.forName("UTF-8")))
        } catch (e: UnsupportedEncodingException) {
            Timber.e(e, "Not able to encode String to base 64")
            null
        }
    }


    fun encodeBase64(bytes: ByteArray?): String? {
        return try {
            // NO_WRAP leaves out line breaks, so the output fits in a single header value. Null
            // input throws inside the encoder, and the catch below turns that into null.
            Base64.encodeToString(bytes, Base64.NO_WRAP)
        } catch (e: Exception) {
            Timber.e(e, "Not able to encode String to base 64")
            null
        }
    }

    fun String.fixImageUrl(): String {
        // Only spaces are escaped: "a b.jpg" becomes "a%20b.jpg", and every other character is
        // left unchanged.
        return this.replace(" ".toRegex(), "%20")
    }
}
