/*
 * Response container holding an optional list of shipment items, null by default, on top of
 * TWGApiResponse.
 */
package com.drateza.middleware.models.response.containers

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.drateza.middleware.networking.TWGApiResponse

@JsonClass(generateAdapter = true)
class ProductShipmentAvailabilityContainer(
    @Json(name = "products") val products: ArrayList<ProductShipmentItem>? = null
) : TWGApiResponse()
