/*
 * Models one loyalty offer read from JSON, with a default for every property, so any key may be
 * absent on input.
 */
package com.drateza.middleware.models.response.loyalty

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.threeten.bp.Instant

/**
 * Five properties implement Offer. badges and brands default to empty lists and imageRequired to
 * false, so a missing key never leaves them null.
 */
@JsonClass(generateAdapter = true)
data class StandardOffer(
    @Json(name = "offerId") override val offerId: String? = null,
    @Json(name = "longDescription") override val longDescription: String? = null,
    @Json(name = "category") override val category: String? = null,
    @Json(name = "expiryDate") override val expiryDate: Instant? = null,
    @Json(name = "promotionId") override val promotionId: String? = null,
    @Json(name = "imageRequired") val imageRequired: Boolean = false,
    @Json(name = "imageUrl") val imageUrl: String? = null,
    @Json(name = "badges") val badges: List<Badge> = emptyList(),
    @Json(name = "brands") val brands: List<Brand> = emptyList()
) : Offer
