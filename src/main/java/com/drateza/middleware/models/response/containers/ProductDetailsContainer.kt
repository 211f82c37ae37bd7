/*
 * Wraps an optional product detail in the shared response type. verify delegates to the product's
 * own check and yields null when no product was parsed.
 */
package com.drateza.middleware.models.response.containers

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.drateza.middleware.models.domain.ProductDetails
import com.drateza.middleware.networking.TWGApiResponse

@JsonClass(generateAdapter = true)
class ProductDetailsContainer(
        @Json(name = "product")
        val product: ProductDetails? = null): TWGApiResponse() {
    companion object {
    }
    fun verify(): Unit? {
        return product?.verify()
    }
}
