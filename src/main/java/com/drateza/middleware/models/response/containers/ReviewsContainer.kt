/*
 * Holds an optional list of ValvaVioReview items and an optional nextPageUrl string, both null by
 * default, as a data class extending TWGApiResponse with a generated Moshi adapter.
 */
package com.drateza.middleware.models.response.containers

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.drateza.middleware.models.domain.ValvaVioReview
import com.drateza.middleware.networking.TWGApiResponse

@JsonClass(generateAdapter = true)
data class ReviewsContainer(@Json(name = "reviews") val reviews: List<ValvaVioReview>? = null,
                            @Json(name = "nextPageUrl") val nextPageUrl: String? = null):
        TWGApiResponse()
