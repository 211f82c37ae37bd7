/*
 * Wraps JSON error bodies in retrofit HttpExceptions and checks the extensions that read them:
 * getErrorData takes the HTTP code and the body's class, and the UI message is fixed text for a
 * failed login, the server's own message for a whitelisted class, and a generic line for anything
 * else.
 */
package com.drateza.middleware.utils

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import retrofit2.HttpException
import retrofit2.Response

class ErrorUtilsTest {

    /**
     * Response.error accepts only codes of 400 and up, so every failure built here is a real HTTP
     * error.
     */
    private fun failure(code: Int, body: String) =
        HttpException(Response.error<Any>(code, body.toResponseBody("application/json".toMediaType())))

    @Test
    fun aFailedLoginShowsItsOwnMessage() {
        val error = failure(401, """{"class":"AuthenticationFailedException","message":"bad"}""").getErrorData()
        assertEquals(401, error.code)
        assertEquals("AuthenticationFailedException", error.errorClass)
        // The server's message "bad" is replaced by the login-specific text.
        assertEquals("Incorrect email address and/or password.", error.getUiMessage())
    }

    @Test
    fun aWhitelistedClassPassesTheServerMessageOnAndOthersGetTheGenericOne() {
        assertEquals("That email is taken",
            failure(400, """{"class":"LoginAlreadyInUseException","message":"That email is taken"}""").getUIMessage())
        // An unlisted class gets the generic line even though its body carries a message.
        assertEquals("Sorry! Please try again later.",
            failure(500, """{"class":"SomethingElse","message":"stack trace"}""").getUIMessage())
    }
}
