/*
 * One cart line in a payment request: cartItemId is required, while both fulfillment promise
 * fields may be null.
 */
package com.drateza.middleware.models.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InitiatePaymentLineItem (
    @Json(name = "cartItemId") val cartItemId : String,
    @Json(name = "fulfillmentPromiseCode") val fulfillmentPromiseCode : String?,
    @Json(name = "fulfillmentPromiseText") val fulfillmentPromiseText : String?
)
