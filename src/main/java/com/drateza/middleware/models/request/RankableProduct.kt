/*
 * Holds one product's id, last viewed price and last view date, and Moshi generates its JSON
 * adapter from the annotation.
 */
package com.drateza.middleware.models.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RankableProduct(
    @Json(name = "productId")
    val productId: String,
    @Json(name = "lastViewPrice")
    val lastViewPrice: Float,
    @Json(name = "lastViewDate")
    val lastViewDate: String
)
