/*
 * Models a response that carries one required barcodeId string; Moshi generates its JSON adapter,
 * and the type extends TWGApiResponse.
 */
package com.drateza.middleware.models.response.containers

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.drateza.middleware.networking.TWGApiResponse

@JsonClass(generateAdapter = true)
data class StoreCartBarcodeContainer @Suppress("unused") constructor(
    @Json(name = "barcodeId")
    val barcodeId: String,
) : TWGApiResponse()
