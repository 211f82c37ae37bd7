/*
 * Pairs a product id with its offers; both JSON keys are required and non-null.
 */
package com.drateza.middleware.models.response.loyalty

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProductOffersResponseItem(
    @Json(name = "productId") val productId: String,
    @Json(name = "offers") val offers: List<Offer>
)
