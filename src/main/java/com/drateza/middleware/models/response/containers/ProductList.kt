/*
 * Holds an optional list of product items and an optional title, both null by default, for Moshi's
 * generated adapter.
 */
package com.drateza.middleware.models.response.containers

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.drateza.middleware.models.domain.ProductItem

@JsonClass(generateAdapter = true)
class ProductList(
        @Json(name = "products")    val products: List<ProductItem>? = null,
        @Json(name = "title")       val title: String?               = null

)
