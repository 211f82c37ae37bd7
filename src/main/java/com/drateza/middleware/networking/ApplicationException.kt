package com.drateza.middleware.networking

/**
 * The Application Exception for the Warehouse SDK
 */
class ApplicationException(message: String) : Exception(message)
