/*
 * Response holding nullable ProductList entries under JSON key "lists", plus whatever
 * TWGApiResponse carries.
 */
package com.drateza.middleware.models.response.containers

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.drateza.middleware.networking.TWGApiResponse

@JsonClass(generateAdapter = true)
class SuggestedProductsContainer(
  @Json(name = "lists") val lists: List<ProductList>? = null
) : TWGApiResponse()
