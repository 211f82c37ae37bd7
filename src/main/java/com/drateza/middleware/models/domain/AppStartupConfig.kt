/*
 * Describes the startup configuration as a company, an environment and a nested ConfigValues, all
 * optional, read from JSON by a generated Moshi adapter.
 */
package com.drateza.middleware.models.domain

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AppStartupConfig(
    @Json(name = "company") val company: String? = null,
    @Json(name = "environment") val environment: String? = null,
    @Json(name = "appConfig") val appConfig: ConfigValues? = null) {

    /**
     * Reads through to appConfig. The result is null whenever appConfig is null.
     */
    val azureEnvironment: String?
        get() = appConfig?.azureEnvironment

    /**
     * Builds a readable multi-line summary for logging. Null fields print as "null", and appConfig
     * prints through its own toString.
     */
    override fun toString(): String {
        val configDetails = StringBuilder()
        configDetails.append("-- App Startup Config -- \n")
            .append("Environment: ").append(environment).append(" \n")
            .append("Company: ").append(company)
            .append("AppConfig: ").append(appConfig)
            .append("----------------------- \n")
        return configDetails.toString()
    }
}
