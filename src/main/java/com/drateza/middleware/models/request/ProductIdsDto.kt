/*
 * Holds product ids; the JSON key "productIds" maps to the property products.
 */
package com.drateza.middleware.models.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProductIdsDto(
    @Json(name = "productIds")
    val products: List<String>
)
