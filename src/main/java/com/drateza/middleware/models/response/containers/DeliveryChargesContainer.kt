/*
 * Response holding an optional list of DeliveryCharge under "deliveryCharges", read by a generated
 * Moshi adapter, and extending TWGApiResponse.
 */
package com.drateza.middleware.models.response.containers

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.drateza.middleware.models.domain.DeliveryCharge
import com.drateza.middleware.networking.TWGApiResponse

@JsonClass(generateAdapter = true)
class DeliveryChargesContainer(
    @Json(name = "deliveryCharges") val deliveryCharges: List<DeliveryCharge>? = null,
    ): TWGApiResponse() {
    companion object
}
