/*
 * Holds an optional list of coupons, plus the response fields inherited from TWGApiResponse.
 */
package com.drateza.middleware.models.domain

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.drateza.middleware.networking.TWGApiResponse

@JsonClass(generateAdapter = true)
data class AutoCouponResponse(
    @Json(name = "coupons")
    val coupons: List<Coupon>? = null
) : TWGApiResponse()
