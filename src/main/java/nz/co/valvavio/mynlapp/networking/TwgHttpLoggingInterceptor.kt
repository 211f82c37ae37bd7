package nz.co.valvavio.mynlapp.networking

import com.synovo.common.logging.LogManager
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Writes one line per call (method, URL, status, time taken) to the app's own log files; failed
 * calls are logged as errors.
 */
class TwgHttpLoggingInterceptor(private val logManager: LogManager) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val start = System.nanoTime()
        val response = try {
            chain.proceed(request)
        } catch (e: IOException) {
            logManager.logErrorEvent("${request.method} ${request.url} failed: ${e.message}")
            throw e
        }
        val tookMs = (System.nanoTime() - start) / 1_000_000
        logManager.logEvent("${request.method} ${request.url} ${response.code} (${tookMs}ms)", !response.isSuccessful)
        return response
    }
}
