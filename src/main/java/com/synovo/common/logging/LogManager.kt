/*
 * Contract for recording app log events and exporting collected device logs.
 */
package com.synovo.common.logging

interface LogManager  {

    suspend fun getDeviceLogsUri(): Any?
    fun logEvent(event: String, isError: Boolean = false)
    fun logErrorEvent(event: String)

}
