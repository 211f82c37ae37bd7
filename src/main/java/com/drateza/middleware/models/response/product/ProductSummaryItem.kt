/*
 * Moshi model holding one product identifier, read from and written to a JSON object's productId
 * field.
 */
package com.drateza.middleware.models.response.product

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProductSummaryItem @JvmOverloads constructor(

		/**
		 * Contains the product's identifier.
		 */
		@Json(name = "productId") val productId: String
)
