/*
 * Wraps a failure as its cause, optionally with the OkHttp response.
 */
package nz.co.valvavio.mynlapp.infrastructure.exceptions

import okhttp3.Response

class WarehouseException(private val throwable: Throwable, val response: Response? = null) : Exception(throwable)
