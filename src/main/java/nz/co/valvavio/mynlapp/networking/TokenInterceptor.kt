package nz.co.valvavio.mynlapp.networking

import com.drateza.middleware.session.AppSession
import java.io.IOException
import javax.inject.Inject
import nz.co.valvavio.mynlapp.managers.LoginManager
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import timber.log.Timber

/**
 * Adds the session token and the Authorization header to the calls that need a user, signs a
 * logged-in user in again first when the token has run out, and keeps the token each response
 * hands back.
 */
class TokenInterceptor @Inject constructor(
    private val appSession: AppSession,
    private val loginManager: LoginManager,
    private val okHttpClient: OkHttpClient
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        if (appSession.isLoggedIn && appSession.isTokenExpired) renewToken()
        val builder = chain.request().newBuilder()
        appSession.putCurrentTokenIn(builder)
        appSession.getAuthorizationHeader()?.let { builder.header("Authorization", it) }
        val response = chain.proceed(builder.build())
        appSession.processTokenFrom(response)
        return response
    }

    private fun renewToken() {
        val authorization = appSession.getAuthorizationHeader() ?: return
        val request = Request.Builder().url(LOGIN_URL).header("Authorization", authorization).build()
        try {
            okHttpClient.newCall(request).execute().use { response ->
                appSession.processTokenFrom(response)
                if (response.isSuccessful) loginManager.processLoginResponseFrom(response)
            }
        } catch (e: IOException) {
            Timber.e(e, "Token renewal failed")
        }
    }

    companion object {
        private const val LOGIN_URL = "https://retail-api.example/prod/login.json"
    }
}
