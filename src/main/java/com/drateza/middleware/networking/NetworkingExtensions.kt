package com.drateza.middleware.networking

import com.drateza.middleware.ErrorCodes
import com.drateza.middleware.models.domain.LoginResponse
import com.drateza.middleware.models.domain.WarehouseResponse
import com.drateza.middleware.moshi.MoshiHelper
import java.nio.charset.Charset
import okhttp3.Response
import timber.log.Timber

val UTF8: Charset = Charset.forName("UTF-8")

private fun Response.toResponseString(): String? {
    val source = this.body?.source()
    // Buffers the whole body so the clone below reads all of it, not just what has arrived.
    source?.request(Long.MAX_VALUE) // request the entire body.
    val buffer = source?.buffer()
    // Reading a clone leaves the original buffer unconsumed, so the body can still be read
    // afterwards.
    val responseBody = buffer?.clone()?.readString(UTF8)

    return responseBody
}

/**
 * A Neat way to convert Network Response from the OKHTTP to Warehouse expected object
 * @return warehouse response
 */
fun Response.toWarehouseResponse(): WarehouseResponse? {
    try {
        val responseString = this.toResponseString()
        return responseString?.toWarehouseResponse()
    } catch (exception: Exception) {
        Timber.e(exception, "Error while parsing data")
    }
    return null
}

/**
 * A Neat way to convert the JSON object converted string from OKHTTP to Warehouse expected object
 * @return warehouse response
 */
internal fun String.toWarehouseResponse(): WarehouseResponse? {
    try {
        // Returns null when no Moshi instance is available or when the JSON does not match.
        return MoshiHelper.moshi.adapter(WarehouseResponse::class.java)?.fromJson(this)
    } catch (exception: Exception) {
        Timber.e(exception, "Error while parsing data")
        return null
    }
}

/**
 * A Neat way to convert Network Response from the OKHTTP to LoginResponse expected object
 * @return login response
 */
fun Response.toLoginResponse(): LoginResponse? {
    try {
        val responseString = this.toResponseString()
        // A null body passes null to fromJson, which throws and is logged, ending in null.
        return MoshiHelper.moshi.adapter(LoginResponse::class.java)?.fromJson(responseString)
    } catch (exception: Exception) {
        Timber.e(exception, "Error while parsing data")
    }
    return null
}

/**
 * A Neat way to convert Network Error Response from the OKHTTP to WarehouseException
 * @return exception with the warehouse response
 */
fun Response.toWarehouseException(): Exception {
    // The parsed body is discarded; parsing only logs failures and does not affect the result.
    try {
        val responseString = this.toResponseString()
        val twgReponse =
            MoshiHelper.moshi.adapter(WarehouseResponse::class.java)?.fromJson(responseString)
    } catch (exception: Exception) {
        Timber.e(exception, "Error while parsing data")
    }
    // Always carries the generic message, whatever the server sent, with the response attached.
    val exception = Exception(ErrorCodes.GENERICERRORMESSAGE)
    return WarehouseException(exception, this)
}
