/*
 * Model for two optional shipping prices, each null when its JSON key is absent, alongside the
 * fields inherited from TWGApiResponse.
 */
package com.drateza.middleware.models.response.containers

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.drateza.middleware.networking.TWGApiResponse

@JsonClass(generateAdapter = true)
class EstimatedShippingCostsContainer(

    @Json(name = "deliveryPrice")
    val deliveryPrice: Float? = null,

    @Json(name = "clickAndCollectPrice")
    val clickAndCollectPrice: Float? = null

) : TWGApiResponse() {
}
