/*
 * Holds an optional Rating and an optional list of Review items, both null by default, and extends
 * TWGApiResponse; Moshi generates its JSON adapter.
 */
package com.drateza.middleware.models.response.containers

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.drateza.middleware.models.domain.Rating
import com.drateza.middleware.models.domain.Review
import com.drateza.middleware.networking.TWGApiResponse

@JsonClass(generateAdapter = true)
class ReviewContainer(
    @Json(name = "rating") val rating: Rating? = null,
    @Json(name = "reviewList") val reviewList: List<Review>? = null
) : TWGApiResponse()
