/*
 * Wires the app's OkHttp client by hand from the NetworkingModules provider methods, passing each
 * interceptor in the order the provider takes them. It then fetches the store list through the
 * middleware API that is built on that client, against ShopServer. The companion starts ShopServer
 * once before the class and stops it after.
 */
package nz.co.valvavio.mynlapp.di

import com.drateza.middleware.manager.CredentialManager
import com.drateza.middleware.manager.TokenManager
import com.drateza.middleware.session.AppSession
import com.synovo.common.logging.LogManagerImpl
import kotlinx.coroutines.runBlocking
import nz.co.valvavio.mynlapp.networking.CommonHeaderInterceptor
import nz.co.valvavio.mynlapp.networking.NetworkConnectionInterceptor
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.server.ShopServer

@RunWith(RobolectricTestRunner::class)
class NetworkingModulesTest {
    companion object {
        @BeforeClass @JvmStatic fun startServer() { ShopServer.start() }
        @AfterClass @JvmStatic fun stopServer() { ShopServer.stop() }
        /**
         * These are the expected branch ids. They are compared as an ordered list, so both the
         * order and the count must match.
         */
        private val STORE_IDS = listOf("204", "215", "226")
    }

    @Test
    fun theStoreFinderListsTheBackendsStoresThroughTheAppsMiddlewareClient() {
        val app = RuntimeEnvironment.getApplication()
        // CommonHeaderInterceptor takes its values from this session, which is backed by a
        // TokenManager and a preferences file named "test".
        val session = AppSession(TokenManager(), CredentialManager(app.getSharedPreferences("test", 0)))
        val modules = NetworkingModules()
        val client = modules.provideWarehouseAppOkHttpClient(
            modules.providesLoggingInterceptor(),
            modules.provideTwgHttpLoggingInterceptor(LogManagerImpl(app)),
            NetworkConnectionInterceptor(app),
            CommonHeaderInterceptor(session))

        // fetchStores is a suspend function, hence runBlocking. The !! makes the test fail at once
        // if the response carries no store list.
        val stores = runBlocking { modules.provideMiddlewareApi(client).fetchStores() }.stores!!

        assertEquals(STORE_IDS, stores.map { it.branchId })
    }
}
