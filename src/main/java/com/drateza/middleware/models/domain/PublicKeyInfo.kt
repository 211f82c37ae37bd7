/*
 * Holds a key response parsed by Moshi and turns its Base64 exponent and modulus into BigInteger
 * values on first request, caching each in a transient field so repeat calls skip decoding.
 */
package com.drateza.middleware.models.domain

import android.util.Base64
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.drateza.middleware.networking.TWGApiResponse
import java.math.BigInteger

@JsonClass(generateAdapter = true)
class PublicKeyInfo(@Json(name = "keyName") val keyName: String? = null,
					@Json(name = "exponent") val exponentBase64: String? = null,
					@Json(name = "modulus") val modulusBase64: String? = null) : TWGApiResponse() {

	@Transient
	private var publicExponentCache: BigInteger? = null

	@Transient
	private var publicModulusCache: BigInteger? = null


	private fun decodeBase64ToBigInteger(base64Coded: String?): BigInteger? {

		// Signum 1 reads the bytes as an unsigned big-endian magnitude, so a single byte 0xFF
		// yields 255 rather than -1; a null input gives null.
		return if (base64Coded != null) BigInteger(1, decodeBase64ToByte(base64Coded)) else null
	}

	private fun decodeBase64ToByte(base64Coded: String): ByteArray {
		return Base64.decode(base64Coded, Base64.NO_WRAP)
	}

	fun getPublicModulus(): BigInteger? {
		if (publicModulusCache == null) {
			publicModulusCache = decodeBase64ToBigInteger(modulusBase64)
		}
		return publicModulusCache
	}

	fun getPublicExponent(): BigInteger? {
		if (publicExponentCache == null) {
			publicExponentCache = decodeBase64ToBigInteger(exponentBase64)
		}
		return publicExponentCache
	}
}
