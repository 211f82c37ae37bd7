/*
 * Moshi model wrapping a non-null list of ProductSummaryItem entries under the JSON key products.
 */
package com.drateza.middleware.models.response.product

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProductSummaryRequest @JvmOverloads constructor(

		@Json(name = "products") val products: List<ProductSummaryItem>
)
