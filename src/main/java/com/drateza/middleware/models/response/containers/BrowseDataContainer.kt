/*
 * Response holding an optional list of categories under categoryTree, parsed through Moshi's
 * JsonClass adapter and typed as a TWGApiResponse.
 */
package com.drateza.middleware.models.response.containers

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.drateza.middleware.models.response.category.Category
import com.drateza.middleware.networking.TWGApiResponse

@JsonClass(generateAdapter = true)
class BrowseDataContainer(
  @Json(name = "categoryTree")
  val categoryTree: List<Category>? = null
) : TWGApiResponse()
