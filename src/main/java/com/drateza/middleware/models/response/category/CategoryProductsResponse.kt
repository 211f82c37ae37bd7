/*
 * Holds a response body of six nullable properties, all defaulting to null, on top of the API
 * response base class; @JsonClass asks Moshi to use a dedicated adapter class instead of
 * reflection.
 */
package com.drateza.middleware.models.response.category

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.drateza.middleware.models.response.product.Product
import com.drateza.middleware.networking.TWGApiResponse

@JsonClass(generateAdapter = true)
class CategoryProductsResponse(
    @Json(name = "total")
    val total: Int? = null,

    @Json(name = "products")
    val products: List<Product>? = null,

    @Json(name = "facets")
    val facets: List<FacetModel>? = null,

    @Json(name = "sortOptions")
    val sortOptions: List<SortOption>? = null,

    @Json(name = "searchId")
    val searchId: String? = null,

    @Json(name = "searchAttributionToken")
    val searchAttributionToken: String? = null,
) : TWGApiResponse()
