/*
 * Request body holding a required list of items under the products key.
 */
package com.drateza.middleware.models.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProductSummaryDto(
        @Json(name = "products")
        val products: List<ItemDto>,
)
