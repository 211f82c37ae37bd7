/*
 * Models a continuity offer as an implementation of Offer, adding image, badge, brand and
 * qualification data to the shared offer fields.
 */
package com.drateza.middleware.models.response.loyalty

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.threeten.bp.Instant

/**
 * Every property except qualification has a default, so qualification is the one value a caller
 * must always supply. The lists default to empty rather than null.
 */
@JsonClass(generateAdapter = true)
data class ContinuityOffer(
        @Json(name = "offerId") override val offerId: String? = null,
        @Json(name = "longDescription") override val longDescription: String? = null,
        @Json(name = "category") override val category: String? = null,
        @Json(name = "expiryDate") override val expiryDate: Instant? = null,
        @Json(name = "promotionId") override val promotionId: String? = null,
        @Json(name = "imageRequired") val imageRequired: Boolean = false,
        @Json(name = "imageUrl") val imageUrl: String? = null,
        @Json(name = "badges") val badges: List<Badge> = emptyList(),
        @Json(name = "brands") val brands: List<Brand> = emptyList(),
        @Json(name = "qualification") val qualification: Qualification
) : Offer
