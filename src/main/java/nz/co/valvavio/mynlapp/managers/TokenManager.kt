/*
 * Defines reading a token from HTTP responses, attaching it to requests and checking whether it
 * has expired.
 */
package nz.co.valvavio.mynlapp.managers

import okhttp3.Request
import okhttp3.Response

interface TokenManager : IManager {
    fun processTokenFrom(response: Response)
    fun putCurrentTokenIn(builder: Request.Builder)

    fun isTokenExpired(): Boolean
    fun isValidToken(): Boolean
}
