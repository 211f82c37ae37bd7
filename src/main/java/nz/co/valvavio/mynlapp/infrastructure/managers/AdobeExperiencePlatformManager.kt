/*
 * Starts the Adobe tracker from the analytics library with the app id read from resources, debug
 * mode off, and the CDP flag read from ConfigManager when init runs.
 */
package nz.co.valvavio.mynlapp.infrastructure.managers

import android.app.Application
import com.drateza.analytics.Analytics
import nz.co.valvavio.mynlapp.ConfigManager
import nz.co.valvavio.mynlapp.R

class AdobeExperiencePlatformManager(
    private val analytics: Analytics,
    private val configManager: ConfigManager
) {
    fun init(application: Application) {
        // Adobe Experience Platform initialization
        analytics.adobeTracker().init(
            application,
            application.getString(R.string.aep_app_id),
            isDebug = false,
            isCdpEnabled = configManager.isCdpEnabled()
        )
    }
}
