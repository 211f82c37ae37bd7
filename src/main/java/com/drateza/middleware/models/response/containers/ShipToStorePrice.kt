/*
 * Holds an optional BigDecimal price and an optional description, both mapped by Moshi to
 * same-named JSON keys.
 */
package com.drateza.middleware.models.response.containers

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
data class ShipToStorePrice(
    @Json(name="price") val price: BigDecimal? = null,
    @Json(name="description") val description: String? = null
)
