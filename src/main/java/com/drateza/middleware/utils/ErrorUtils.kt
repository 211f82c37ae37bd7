/*
 * Turns any throwable into ErrorData for the UI. The entry point picks a builder by exception
 * type. For HTTP errors the error body is parsed as a warehouse response, and its error class and
 * message are matched case-insensitively against the tables in ErrorCodes to pick the shown
 * message, title and action. When the body is missing or cannot be parsed, a generic message is
 * used along with the HTTP status code.
 */
package com.drateza.middleware.utils

import com.drateza.middleware.ErrorCodes
import com.drateza.middleware.models.domain.ErrorData
import com.drateza.middleware.networking.ApplicationException
import com.drateza.middleware.networking.NoConnectivityException
import com.drateza.middleware.networking.WarehouseException
import com.drateza.middleware.networking.toWarehouseResponse
import retrofit2.HttpException

/**
 * Shortcut that builds the ErrorData and then asks it for its display text.
 */
fun Throwable.getUIMessage() = this.getErrorData().getUiMessage()

fun Throwable.getErrorData(): ErrorData {
    // Any type not listed below falls through to the generic message with no status code.
    return when (this) {
        is HttpException -> getErrorData()
        is ApplicationException -> getErrorData()
        is NoConnectivityException -> ErrorData(message)
        is WarehouseException -> ErrorData(message, code = response?.code)
        else ->  ErrorData(ErrorCodes.GENERICERRORMESSAGE)
    }
}

fun ApplicationException.getErrorData(): ErrorData {
    return ErrorData(message)
}

fun HttpException.getErrorData(): ErrorData {

    // OkHttp can read a response body only once, so a second call to this method on the same
    // exception would find it already consumed.
    val response = response()?.errorBody()?.string()?.toWarehouseResponse()

    response?.let { warehouseErrorResponse ->
        val warehouseErrorClass = warehouseErrorResponse.errorClass
        val warehouseMessage = warehouseErrorResponse.message

        // Each table entry keeps a match text at index 0 and a value at index 1. The first entry
        // whose text occurs in the error class wins, and getOrNull gives null when that entry has
        // no second element.
        val errorTitle = ErrorCodes.CUSTOM_TITLE_ERRORS.firstOrNull { warehouseErrorClass?.contains(it[0], ignoreCase = true) == true }?.getOrNull(1)
        val errorAction = ErrorCodes.CUSTOM_ACTION_ERRORS.firstOrNull { warehouseErrorClass?.contains(it[0], ignoreCase = true) == true}?.getOrNull(1)

        // Checked in this order: the whitelist shows the server message as it is, then a
        // class-only match, then a class-and-message match whose text is at index 2, then the
        // generic message. A null error class fails every check and ends at the generic message.
        // For example, the class "x.InvalidCartException" matches an entry "invalidcart" because
        // case is ignored.
        val errorMessage: String? = if (ErrorCodes.WHITELIST_ERRORS.any { warehouseErrorClass?.contains(it, ignoreCase = true) == true }) {
            warehouseMessage
        } else {
            if (ErrorCodes.CUSTOM_MESSAGE_ERRORS.any { warehouseErrorClass?.contains(it[0], ignoreCase = true) == true }) {
                ErrorCodes.CUSTOM_MESSAGE_ERRORS.first { warehouseErrorClass?.contains(it[0], ignoreCase = true) == true }.getOrNull(1)
            } else if (ErrorCodes.CUSTOM_CLASS_MESSAGE_ERRORS.any { (warehouseErrorClass?.contains(it[0], ignoreCase = true) == true && (warehouseMessage?.contains(it[1], ignoreCase = true) == true))})
            {
                ErrorCodes.CUSTOM_CLASS_MESSAGE_ERRORS.first { (warehouseErrorClass?.contains(it[0], ignoreCase = true) == true && (warehouseMessage?.contains(it[1], ignoreCase = true) == true))}.getOrNull(2)
            } else {
                ErrorCodes.GENERICERRORMESSAGE
            }
        }

        // Arguments are positional, so their order must follow the ErrorData constructor.
        return ErrorData(errorMessage, code(), warehouseErrorClass, warehouseErrorResponse.arguments, warehouseMessage, errorTitle, errorAction, warehouseErrorResponse.status)
    }
    // Reached when there is no error body or it does not parse as a warehouse response.
    return ErrorData(ErrorCodes.GENERICERRORMESSAGE, code(), errorDescription = message())
}
