/*
 * Holds a list of products with the dyWidgetId and productListName strings, each optional and null
 * by default, on top of the common response fields of TWGApiResponse.
 */
package com.drateza.middleware.models.response.containers

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.drateza.middleware.models.domain.ProductItem
import com.drateza.middleware.networking.TWGApiResponse
import java.util.ArrayList

@JsonClass(generateAdapter = true)
class ProductSummaryContainer(
  @Json(name = "products")
  var products: ArrayList<ProductItem>? = null,

  @Json(name = "dyWidgetId")
  var dyWidgetId: String? = null,

  @Json(name = "productListName")
  val productListName: String? = null
): TWGApiResponse()
