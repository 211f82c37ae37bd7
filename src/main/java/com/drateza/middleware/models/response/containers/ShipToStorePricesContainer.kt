/*
 * Pairs fast and slow ship-to-store prices parsed from JSON; each is null when absent.
 */
package com.drateza.middleware.models.response.containers

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ShipToStorePricesContainer(
    @Json(name = "fast")
    val fast: ShipToStorePrice? = null,
    @Json(name = "slow")
    val slow: ShipToStorePrice? = null
)
