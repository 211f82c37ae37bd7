/*
 * Rating figures read from JSON by Moshi and passed via Parcelable; absent numbers default to 0,
 * and an absent distribution map to null.
 */
package com.drateza.middleware.models.domain

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class Rating(@Json(name = "averageRating") val averageRating: Float? = 0f,
				  @Json(name = "ratingDistribution") val ratingBreakdown: Map<String, Int>? = null,
				  @Json(name = "rating") val rating: Float? = 0f,
				  @Json(name = "outOf") val outOf: Float? = 0f) : Parcelable
