/*
 * Holds a product id, a quantity and an optional warrantyMaster; @JsonClass makes Moshi use
 * ProductDtoJsonAdapter instead of reflection.
 */
package com.drateza.middleware.models.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ProductDto(
    @Json(name = "productId")
    val productId: String,
    @Json(name = "quantity")
    val quantity: Int,
    @Json(name = "warrantyMaster")
    val warrantyMaster: String? = null
)
