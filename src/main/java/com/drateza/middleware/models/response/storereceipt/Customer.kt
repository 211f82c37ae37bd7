/*
 * Carries a customer's display name, email and salesForceId as nullable strings, each defaulting
 * to null, under the JSON names given by @Json.
 */
package com.drateza.middleware.models.response.storereceipt

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Customer(@Json(name = "displayName") val displayName: String? = null,
                         @Json(name = "email") val email: String? = null,
                         @Json(name = "salesForceId") val salesForceId: String? = null)
