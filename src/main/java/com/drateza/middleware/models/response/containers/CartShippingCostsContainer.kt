/*
 * Carries delivery and click-and-collect costs as optional strings, with Moshi generating its JSON
 * adapter.
 */
package com.drateza.middleware.models.response.containers

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.drateza.middleware.networking.TWGApiResponse

@JsonClass(generateAdapter = true)
class CartShippingCostsContainer(
    @Json(name = "deliveryCost") val deliveryCost: String? = null,
    @Json(name = "clickAndCollectCost") val clickAndCollectCost: String? = null
) : TWGApiResponse()
