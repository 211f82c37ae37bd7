/*
 * Holds one optional string, read from the JSON key "azureEnvironment", which stays null when that
 * key is absent.
 */
package com.drateza.middleware.models.domain

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ConfigValues(
	@Json(name = "azureEnvironment")
	val azureEnvironment: String? = null
)
