/*
 * Holds the line items of a payment request under the JSON key "lines".
 */
package com.drateza.middleware.models.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InitiatePaymentDto (
    @Json(name = "lines") val lines : List<InitiatePaymentLineItem>
)
