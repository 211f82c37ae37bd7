/*
 * Runs TokenInterceptor inside an OkHttp client whose next interceptor answers every call
 * in-process, so no request leaves the test. A second client, handed to TokenInterceptor for
 * signing in, answers the same way with the token "renewed". Both clients record the requests they
 * receive, and a dynamic proxy counts calls to processLoginResponseFrom. The tests read those
 * records afterwards to see which token each backend request carried and whether a sign-in
 * happened.
 */
package nz.co.valvavio.mynlapp.networking

import com.drateza.middleware.manager.CredentialManager
import com.drateza.middleware.manager.TokenManager
import com.drateza.middleware.session.AppSession
import java.lang.reflect.Proxy
import nz.co.valvavio.mynlapp.managers.LoginManager
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TokenInterceptorTest {

    private val appSession = AppSession(
        TokenManager(),
        CredentialManager(RuntimeEnvironment.getApplication().getSharedPreferences("token-test", 0))
    )
    private var loginResponsesProcessed = 0
    /**
     * The proxy returns null from every LoginManager method. Any method with a primitive return
     * type would therefore throw when called through it.
     */
    private val loginManager = Proxy.newProxyInstance(LoginManager::class.java.classLoader, arrayOf(LoginManager::class.java)) { _, method, _ ->
        if (method.name == "processLoginResponseFrom") loginResponsesProcessed++
        null
    } as LoginManager

    private val backendRequests = mutableListOf<Request>()
    private val loginRequests = mutableListOf<Request>()

    /** Answers every call itself, with the given headers, and notes the request it got. */
    private fun answering(requests: MutableList<Request>, vararg headers: Pair<String, String>) = Interceptor { chain ->
        requests += chain.request()
        // The response is built without calling chain.proceed, so the chain ends here and the
        // response goes back through TokenInterceptor.
        Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
            .apply { headers.forEach { (name, value) -> header(name, value) } }
            .body("{}".toResponseBody())
            .build()
    }

    /**
     * These are the headers a response sends with a token: the token, an expiry in minutes and a
     * version.
     */
    private fun tokenHeaders(token: String) = arrayOf("X-TWL-Token" to token, "X-TWL-Token-Expiry-Minutes" to "30", "X-TWL-Token-Version" to "1")

    private fun backend(vararg headers: Pair<String, String>): OkHttpClient {
        val loginClient = OkHttpClient.Builder().addInterceptor(answering(loginRequests, *tokenHeaders("renewed"))).build()
        // TokenInterceptor is added first, so it can set headers on the outgoing request and read
        // headers from the response the answering interceptor returns.
        return OkHttpClient.Builder()
            .addInterceptor(TokenInterceptor(appSession, loginManager, loginClient))
            .addInterceptor(answering(backendRequests, *headers))
            .build()
    }

    /**
     * The response is closed at once; only the recorded requests and the stored token matter.
     */
    private fun OkHttpClient.call() = newCall(Request.Builder().url("https://api.shop.example/prod/getcart.json").build()).execute().close()

    @Test
    fun theTokenOneResponseHandsBackGoesOnTheNextCall() {
        val client = backend(*tokenHeaders("first"))

        client.call()
        client.call()

        // The first call goes out with no stored token. The second carries "first", which was
        // taken from the first response's headers, and no sign-in is made.
        assertEquals(null, backendRequests[0].header("X-TWL-Token"))
        assertEquals("first", backendRequests[1].header("X-TWL-Token"))
        assertTrue(loginRequests.isEmpty())
    }

    @Test
    fun aSignedInUserWithoutAValidTokenSignsInAgainBeforeTheCall() {
        // Stored credentials and no token are what make TokenInterceptor sign in before the
        // backend call.
        appSession.saveCredentials("ann@shop.example", "encrypted-password")

        backend().call()

        // The sign-in goes to its own host through the login client, and its "renewed" token is
        // then put on the single backend request.
        assertEquals("https://retail-api.example/prod/login.json", loginRequests.single().url.toString())
        assertEquals("renewed", backendRequests.single().header("X-TWL-Token"))
        assertEquals(1, loginResponsesProcessed)
    }
}
