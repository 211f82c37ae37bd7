/*
 * Holds one required linkSuccessful flag on top of TWGApiResponse, and @JsonClass asks Moshi
 * codegen for its adapter.
 */
package com.drateza.middleware.models.response.containers

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.drateza.middleware.networking.TWGApiResponse

@JsonClass(generateAdapter = true)
class ReceiptSaveContainer(@Json(name = "linkSuccessful") val linkSuccessful: Boolean) : TWGApiResponse()
