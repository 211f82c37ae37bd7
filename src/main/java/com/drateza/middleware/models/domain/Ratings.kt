/*
 * Holds the rating figures for one subject in three parallel groups (unprefixed, "nl" and "pro"),
 * each with an average, a rating count, a review count and a list of integers as a breakdown.
 * Every field is nullable and defaults to null, so any subset may be absent.
 */
package com.drateza.middleware.models.domain

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcel read and write code, and generateAdapter makes Moshi use the
 * matching generated RatingsJsonAdapter in the same package instead of reflection.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class Ratings(
    @Json(name = "averageRating") val averageRating: Double? = null,
    @Json(name = "ratingCount") val ratingCount: Int? = null,
    @Json(name = "reviewCount") val reviewCount: Int? = null,
    @Json(name = "ratingBreakdown") val ratingBreakdown: List<Int>? = null,
    @Json(name = "nlAverageRating") val nlAverageRating: Double? = null,
    @Json(name = "nlRatingCount") val nlRatingCount: Int? = null,
    @Json(name = "nlReviewCount") val nlReviewCount: Int? = null,
    @Json(name = "nlRatingBreakdown") val nlRatingBreakdown: List<Int>? = null,
    @Json(name = "proAverageRating") val proAverageRating: Double? = null,
    @Json(name = "proRatingCount") val proRatingCount: Int? = null,
    @Json(name = "proReviewCount") val proReviewCount: Int? = null,
    @Json(name = "proRatingBreakdown") val proRatingBreakdown: List<Int>? = null
) : Parcelable {
    companion object
}
