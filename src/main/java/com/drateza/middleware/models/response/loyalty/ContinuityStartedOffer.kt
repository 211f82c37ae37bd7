/*
 * Describes a started continuity offer as an Offer that uses the same JSON keys as
 * ContinuityOffer. It overrides five Offer properties and adds image, badge, brand and
 * qualification data.
 */
package com.drateza.middleware.models.response.loyalty

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.threeten.bp.Instant

/**
 * Every field except qualification has a default, so qualification is the only key that must be
 * present when Moshi reads this class.
 */
@JsonClass(generateAdapter = true)
data class ContinuityStartedOffer(
        @Json(name = "offerId")
        override val offerId : String? = null,
        @Json(name = "longDescription")
        override val longDescription : String? = null,
        @Json(name = "category")
        override val category : String? = null,
        @Json(name = "expiryDate")
        override val expiryDate : Instant? = null,
        @Json(name = "promotionId")
        override val promotionId : String? = null,
        @Json(name = "imageRequired")
        val imageRequired : Boolean = false,
        @Json(name = "imageUrl")
        val imageUrl : String? = null,
        @Json(name = "badges")
        val badges: List<Badge> = emptyList(),
        @Json(name = "brands")
        val brands: List<Brand> = emptyList(),
        @Json(name = "qualification")
        val qualification: Qualification

): Offer
