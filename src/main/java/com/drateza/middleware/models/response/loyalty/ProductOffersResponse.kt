/*
 * Carries an optional list of product offer items under "products", as a TWGApiResponse subtype
 * with data-class equality.
 */
package com.drateza.middleware.models.response.loyalty

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.drateza.middleware.networking.TWGApiResponse

@JsonClass(generateAdapter = true)
data class ProductOffersResponse(@Json(name = "products") val products: List<ProductOffersResponseItem>? = null) : TWGApiResponse()
