/*
 * Nested app options whose two nullable properties default to null when omitted.
 */
package nz.co.valvavio.mynlapp

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ConfigValues(
    @Json(name = "restartOnLogin")
    val restartOnLogin: Boolean? = null,
    @Json(name = "azureEnvironment")
    val azureEnvironment: String? = null
)
