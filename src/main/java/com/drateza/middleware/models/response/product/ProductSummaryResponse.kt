package com.drateza.middleware.models.response.product

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.drateza.middleware.networking.TWGApiResponse

/**
 * Only "products" goes through the constructor; the inherited response fields are set after
 * construction when present.
 */
@JsonClass(generateAdapter = true)
data class ProductSummaryResponse @JvmOverloads constructor(

		@Json(name = "products") val products: List<Product>
) : TWGApiResponse()
