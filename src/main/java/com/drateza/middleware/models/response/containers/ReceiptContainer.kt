/*
 * Response body wrapping a required Receipt under the JSON key receipt. As a data class, its
 * equals, hashCode and copy consider only receipt.
 */
package com.drateza.middleware.models.response.containers

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.drateza.middleware.models.response.receipt.Receipt
import com.drateza.middleware.networking.TWGApiResponse

@Suppress("unused")
@JsonClass(generateAdapter = true)
data class ReceiptContainer(

    /**
     * Wrapped Receipt
     */
    @Json(name = "receipt")
    val receipt: Receipt
) : TWGApiResponse()
