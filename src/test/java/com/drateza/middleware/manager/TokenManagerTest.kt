/*
 * Feeds TokenManager hand-built OkHttp responses and reads back the token it writes into a fresh
 * request. A response's token, expiry-minutes and version headers are expected to set the token; a
 * 401 drops it only when the body's class is AuthenticationFailedException. A token with under a
 * minute left counts as expired, and a lower version number never replaces a higher one.
 */
package com.drateza.middleware.manager

import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class TokenManagerTest {

    private val request = Request.Builder().url("https://api.shop.example/prod/GetCart.json").build()

    /**
     * The headers come after a defaulted body, so a caller adding headers must pass the body
     * positionally, as the tests do with "{}".
     */
    private fun response(code: Int, body: String = "{}", vararg headers: Pair<String, String>) =
        Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(code).message("m")
            .body(body.toResponseBody()).apply { headers.forEach { header(it.first, it.second) } }.build()

    /**
     * Gives the X-TWL-Token header the manager put into a new request, or null when it put none.
     */
    private fun tokenSentBy(manager: TokenManager) =
        Request.Builder().url("https://api.shop.example/").also { manager.putCurrentTokenIn(it) }.build().header("X-TWL-Token")

    @Test
    fun keepsAnIssuedTokenUntilA401ThatIsNotIgnored() {
        val manager = TokenManager()
        manager.processTokenFrom(response(200, "{}",
            "X-TWL-Token" to "t1", "X-TWL-Token-Expiry-Minutes" to "30", "X-TWL-Token-Version" to "1"))
        assertTrue(manager.isValidToken())
        assertEquals("t1", tokenSentBy(manager))

        // A 401 with another error class keeps t1 in place.
        manager.processTokenFrom(response(401, """{"class":"BAD_GIFTCARD"}"""))
        assertEquals("t1", tokenSentBy(manager))

        // This class clears the token, so isValidToken turns false and no header is sent.
        manager.processTokenFrom(response(401, """{"class":"AuthenticationFailedException"}"""))
        assertFalse(manager.isValidToken())
        assertEquals(null, tokenSentBy(manager))
    }

    @Test
    fun aTokenWithUnderAMinuteLeftIsExpiredAndOnlyANewerVersionReplacesIt() {
        val manager = TokenManager()
        // Zero minutes of expiry makes the token expired as soon as it is stored.
        manager.processTokenFrom(response(200, "{}",
            "X-TWL-Token" to "t2", "X-TWL-Token-Expiry-Minutes" to "0", "X-TWL-Token-Version" to "2"))
        assertTrue(manager.isTokenExpired())

        // Version 1 is lower than the stored version 2, so t1 is refused and the expired t2 is
        // still the one sent.
        manager.processTokenFrom(response(200, "{}",
            "X-TWL-Token" to "t1", "X-TWL-Token-Expiry-Minutes" to "30", "X-TWL-Token-Version" to "1"))
        assertTrue(manager.isTokenExpired())
        assertEquals("t2", tokenSentBy(manager))

        // Version 3 is higher, so t3 replaces t2 and, at 30 minutes, is not expired.
        manager.processTokenFrom(response(200, "{}",
            "X-TWL-Token" to "t3", "X-TWL-Token-Expiry-Minutes" to "30", "X-TWL-Token-Version" to "3"))
        assertFalse(manager.isTokenExpired())
        assertEquals("t3", tokenSentBy(manager))
    }
}
