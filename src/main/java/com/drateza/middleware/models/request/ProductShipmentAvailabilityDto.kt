/*
 * Holds a list of products with quantities, plus optional branches and shippingMethod, both of
 * which are null by default.
 */
package com.drateza.middleware.models.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProductShipmentAvailabilityDto(
    @Json(name = "products")
    val products: List<ProductWithQuantity>,


    @Json(name = "branches")
    val branches: List<String>? = null,

    @Json(name = "shippingMethod")
    val shippingMethod: String? = null
)
