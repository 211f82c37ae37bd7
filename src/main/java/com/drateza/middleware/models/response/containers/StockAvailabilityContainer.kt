/*
 * A stock availability response whose branches list is null when absent; the other response fields
 * come from the TWGApiResponse base.
 */
package com.drateza.middleware.models.response.containers

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.drateza.middleware.models.domain.StockAvailability
import com.drateza.middleware.networking.TWGApiResponse

@JsonClass(generateAdapter = true)
class StockAvailabilityContainer(
    @Json(name = "branches")
    val branches: List<StockAvailability>? = null
):TWGApiResponse()
