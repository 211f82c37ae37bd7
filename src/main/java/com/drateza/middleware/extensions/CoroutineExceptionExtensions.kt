/*
 * Converts a caught Exception into an AppException. The exception's class picks the type, and its
 * message is kept, or replaced by an empty string when null.
 */
package com.drateza.middleware.extensions

import com.drateza.middleware.networking.NoConnectivityException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import retrofit2.HttpException

fun Exception.asAppException(): AppException =
    when {
        this is HttpException ->
            AppException(AppExceptionType.SERVER, message ?: "")

        // Timeouts and refused connections count as NETWORK, not SERVER.
        this is NoConnectivityException || this is UnknownHostException
                || this is SocketTimeoutException || this is ConnectException ->
            AppException(AppExceptionType.NETWORK, message ?: "")

        else -> AppException(AppExceptionType.GENERIC, message ?: "")
    }
