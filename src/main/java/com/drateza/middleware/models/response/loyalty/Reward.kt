/*
 * Describes a redeemable reward with mutable, nullable properties. logoUrl is the one property
 * with a non-null default, a fixed image address. The class is open, so other classes can extend
 * it.
 */
package com.drateza.middleware.models.response.loyalty

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
open class Reward(
    @Json(name = "rewardId")
    var rewardId: String? = null,
    @Json(name = "longDescription")
    var longDescription: String? = null,
    @Json(name = "category")
    var category: String? = null,
    @Json(name = "status")
    var status: RewardStatus? = null,
    @Json(name = "onlineCouponId")
    var onlineCouponId: String? = null,

    @Json(name = "expiryDate")
    var expiryDate: String? = null,
    @Json(name = "logoUrl")
    var logoUrl: String? = "https://cdn.shop.example/static/mobile-app/app-badges/icon-app-indexing.png"
)
