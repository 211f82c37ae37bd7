/*
 * Checks that NetworkConnectionInterceptor fails a call when the system reports no active network.
 * Robolectric's shadow network info is cleared, and a request is then run through a client that
 * holds only this interceptor.
 */
package nz.co.valvavio.mynlapp.networking

import android.content.Context
import android.net.ConnectivityManager
import com.drateza.middleware.networking.NoConnectivityException
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NetworkConnectionInterceptorTest {

    @Test
    fun withoutANetworkTheCallFailsAsNoConnectivityBeforeAnythingIsSent() {
        val context = RuntimeEnvironment.getApplication()
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        @Suppress("DEPRECATION")
        shadowOf(connectivityManager).setActiveNetworkInfo(null)
        val client = OkHttpClient.Builder().addInterceptor(NetworkConnectionInterceptor(context)).build()

        // assertThrows passes only for NoConnectivityException. If the interceptor let the request
        // through, any other error, such as a lookup failure, would fail the test.
        assertThrows(NoConnectivityException::class.java) {
            client.newCall(Request.Builder().url("https://api.shop.example/prod/GetInformation.json").build()).execute()
        }
    }
}
