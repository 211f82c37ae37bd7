package com.drateza.middleware.networking

import okhttp3.Response

/**
 * The WarehouseException class will hold the throwable and the Response object if the error occurs.
 */
class WarehouseException(private val throwable: Throwable, val response: Response? = null) : Exception(throwable)
