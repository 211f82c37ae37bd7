/*
 * Holds startup settings read from JSON, with helpers that turn the optional nested ConfigValues
 * and the environment string into definite answers.
 */
package nz.co.valvavio.mynlapp

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Locale

@JsonClass(generateAdapter = true)
class AppStartupConfig {
    @Json(name= "environment")
    var environment: String? = null
    @Json(name= "company")
    var company: String? = null
    @Json(name= "appConfig")
    var appConfig: ConfigValues? = null
    fun getRestartOnLogin(): Boolean {
        // Returns false when appConfig is absent or its flag is null.
        return appConfig?.restartOnLogin ?: false
    }
    fun getAzureEnvironment(): String? {
        return appConfig?.azureEnvironment
    }

    fun getGepMode(): GepMode {
        // Trimming and lowercasing let " GEP " match; a null environment or any other text falls
        // through to BAU.
        val mode = environment?.trim()?.lowercase(Locale.getDefault())
        return when (mode) {
            "gep" -> GepMode.GEP
            else -> GepMode.BAU
        }
    }
    override fun toString(): String {
        return "-- App Startup Config -- \n" +
                "Environment: $environment \n" +
                "Company: $company" +
                "AppConfig: $appConfig" +
                "----------------------- \n"
    }
}
