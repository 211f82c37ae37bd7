package com.drateza.middleware.models.response.containers

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.drateza.middleware.models.response.product.Product

/**
 * A product of a ranking response: the product fields plus whether to show it and its rank.
 */
@JsonClass(generateAdapter = true)
class RankedProduct(
    @Json(name = "show") val show: Boolean = false,
    @Json(name = "rank") val rank: Int? = null
) : Product()
