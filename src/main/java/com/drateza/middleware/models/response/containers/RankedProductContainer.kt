/*
 * Response body whose JSON key products maps to an optional ArrayList of RankedProduct, which
 * defaults to null.
 */
package com.drateza.middleware.models.response.containers

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.drateza.middleware.networking.TWGApiResponse

@JsonClass(generateAdapter = true)
class RankedProductContainer(
    @Json(name = "products")
    val products: ArrayList<RankedProduct>? = null
) : TWGApiResponse()
