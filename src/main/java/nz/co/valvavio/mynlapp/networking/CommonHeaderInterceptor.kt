package nz.co.valvavio.mynlapp.networking

import com.drateza.middleware.session.AppSession
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Puts the session's current token on every request of the clients it is added to.
 */
class CommonHeaderInterceptor @Inject constructor(private val appSession: AppSession) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        appSession.putCurrentTokenIn(builder)
        return chain.proceed(builder.build())
    }
}
