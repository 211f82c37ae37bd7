/*
 * Carries a list of RankableProduct under the JSON key products.
 */
package com.drateza.middleware.models.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RankedItemsDto(
    @Json(name = "products")
    val products: List<RankableProduct>
)
