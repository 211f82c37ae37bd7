/*
 * Forwards app lifecycle events to the analytics DMP tracker. The init method configures the
 * tracker, and the login and logout methods pass each change of user on to it.
 */
package nz.co.valvavio.mynlapp.infrastructure.managers

import com.drateza.analytics.Analytics
import nz.co.valvavio.mynlapp.ConfigManager
import timber.log.Timber

class SalesForceDMPManager(
    private val configManager: ConfigManager,
    private val analytics: Analytics,
) {
    fun init() {
        // Only init catches exceptions, which it logs. It falls back to a literal id when
        // configManager has none.
        try {
            analytics.dmpTracker().initialize(
                kruxConfigId = configManager.kruxConfigId ?: "KRUX_CONFIG_ID",
                isConsentRequired = false,
            )
        } catch (e: Exception) {
            Timber.e(e, "Error while initializing SalesForceDMP")
        }
    }

    fun onLogout() {
        Timber.d("User logged out")
        analytics.dmpTracker().clearUserAttributes()
    }

    fun onLogin(hashedEmail: String) {
        Timber.d("User logged in, resending consent request...")
        analytics.dmpTracker().onLogin(hashedEmail)
    }

    companion object
}
