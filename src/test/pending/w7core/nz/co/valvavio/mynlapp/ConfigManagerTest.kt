package nz.co.valvavio.mynlapp

import android.content.Context
import com.drateza.middleware.VersionInfo
import com.drateza.middleware.moshi.MoshiHelper
import com.drateza.middleware.services.WarehouseService
import io.reactivex.Single
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

// Waits for NLApp: ConfigManager reaches TextFormatHelper, which reads NLApp.
@RunWith(RobolectricTestRunner::class)
class ConfigManagerTest {

    private val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("config", Context.MODE_PRIVATE)

    /** A WarehouseService that answers fetchInformation with the given config JSON. */
    private fun serviceAnswering(json: String) = Proxy.newProxyInstance(
        WarehouseService::class.java.classLoader, arrayOf(WarehouseService::class.java)
    ) { _, method, _ ->
        check(method.name == "fetchInformation") { "unexpected call ${method.name}" }
        Single.just(MoshiHelper.moshi.adapter(VersionInfo::class.java).fromJson(json)!!)
    } as WarehouseService

    @Test
    fun readsTheStartUpConfigsFeatureFlagsAndLimits() {
        val configManager = ConfigManager(serviceAnswering("""
            {"appConfig": {"featureGate": {"scanProduct": true, "partPay": true, "redeemGiftCard": false},
                           "mobileNumberPrefixes": ["021", "022"]},
             "partPay": {"minimumAmount": 100, "maximumAmount": 1000}}
        """), prefs)
        assertFalse(configManager.isScanEnabled())

        configManager.loadVersionInfoFromServerCompletable().blockingAwait()

        assertTrue(configManager.isScanEnabled())
        assertTrue(configManager.isPartPayEnabled())
        assertFalse(configManager.isRedeemGiftCardEnabled())
        assertFalse(configManager.isWarehouseMoneyEnabled())
        assertEquals(1000, configManager.getPartPayUpperLimit())
        assertEquals(100, configManager.getPartPayLowerLimit())
        assertEquals(listOf("021", "022"), configManager.getMobileNumberPrefixes())

        // A failed reload keeps the config already read.
        configManager.processVersionInfo(exception = Exception("offline"))
        assertTrue(configManager.isScanEnabled())
    }

    @Test
    fun aShownSoftUpdatePromptIsHeldBackAcrossRestarts() {
        val service = serviceAnswering("{}")
        val first = ConfigManager(service, prefs)
        assertTrue(first.canShowSoftUpdate())
        first.updateLastShownSoftUpdate()

        assertFalse(ConfigManager(service, prefs).canShowSoftUpdate())
    }
}
