/*
 * Builds a real ConfigManager over the app's NetworkingModules and WarehouseService, pointed at a
 * ShopServer started once for the class. The tests check the flags read from the start-up config,
 * that a failed reload keeps them, soft-update throttling and the store link. Each call to
 * configManager() gives a fresh manager. Within a test, all of them share the "config"
 * preferences, so a later manager sees what an earlier one saved.
 */
package nz.co.valvavio.mynlapp

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import com.drateza.middleware.manager.CredentialManager
import com.drateza.middleware.manager.TokenManager
import com.drateza.middleware.session.AppSession
import com.synovo.common.logging.LogManagerImpl
import nz.co.valvavio.mynlapp.di.NetworkingModules
import nz.co.valvavio.mynlapp.networking.CommonHeaderInterceptor
import nz.co.valvavio.mynlapp.networking.NetworkConnectionInterceptor
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.ShopServer

/** ConfigManager reading the start-up config from the stand-in shop through the app's own WarehouseService. */
@RunWith(RobolectricTestRunner::class)
class ConfigManagerTest {
    companion object {
        @BeforeClass @JvmStatic fun startServer() { ShopServer.start() }
        @AfterClass @JvmStatic fun stopServer() { ShopServer.stop() }
    }

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Two managers built in one test share these preferences, which is how the soft-update test
     * models a restart.
     */
    private val prefs = app.getSharedPreferences("config", Context.MODE_PRIVATE)

    private fun configManager(): ConfigManager {
        val session = AppSession(TokenManager(), CredentialManager(app.getSharedPreferences("login", Context.MODE_PRIVATE)))
        val modules = NetworkingModules()
        // The same interceptors the app's client uses. The header interceptor gets a fresh session
        // over its own "login" preferences.
        val client = modules.provideWarehouseAppOkHttpClient(
            modules.providesLoggingInterceptor(),
            modules.provideTwgHttpLoggingInterceptor(LogManagerImpl(app)),
            NetworkConnectionInterceptor(app),
            CommonHeaderInterceptor(session))
        return ConfigManager(modules.provideWarehouseService(client), prefs)
    }

    @Test
    fun readsTheStartUpConfigsFeatureFlags() {
        val configManager = configManager()
        // Before any load, scan reads as off. After the load it takes the server's value.
        assertFalse(configManager.isScanEnabled())

        configManager.loadVersionInfoFromServerCompletable().blockingAwait()

        assertTrue(configManager.isScanEnabled())
        assertTrue(configManager.isOrderHistoryEnabled())
        assertFalse(configManager.isPartPayEnabled())
        assertEquals("https://api.shop.example/prod/ResetPassword.html", configManager.getResetPasswordUrl())
    }

    @Test
    fun aFailedReloadKeepsTheConfigAlreadyRead() {
        val configManager = configManager()
        configManager.loadVersionInfoFromServerCompletable().blockingAwait()

        // Stopping the server makes the reload fail. Completable.blockingGet returns the error
        // instead of throwing, so a non-null result means the reload failed. The finally block
        // restarts the server for the tests that follow.
        ShopServer.stop()
        try {
            assertNotNull(configManager.loadVersionInfoFromServerCompletable().blockingGet())
        } finally {
            ShopServer.start()
        }
        // The flag read by the first load survives the failed one.
        assertTrue(configManager.isScanEnabled())
    }

    @Test
    fun aShownSoftUpdatePromptIsHeldBackAcrossRestarts() {
        val first = configManager()
        assertTrue(first.canShowSoftUpdate())
        first.updateLastShownSoftUpdate()

        // A second manager over the same preferences stands for the app being restarted.
        assertFalse(configManager().canShowSoftUpdate())
    }

    @Test
    fun theStoreLinkOpensTheStoreAppOrElseTheStoresWebPage() {
        val configManager = configManager()
        // When no app can take a market link, the store's web page (https) is used.
        assertEquals("https", configManager.getIntentPlaystore(app.packageManager).data?.scheme)

        val storeApp = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "store.app"; name = "StoreActivity" } }
        // Once an app is registered for the market link, the manager chooses it.
        shadowOf(app.packageManager).addResolveInfoForIntent(
            Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=nz.co.valvavio.mynlapp")), storeApp)
        assertEquals("market", configManager.getIntentPlaystore(app.packageManager).data?.scheme)
    }
}
