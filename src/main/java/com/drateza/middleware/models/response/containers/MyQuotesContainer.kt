/*
 * Holds an optional list of quotes together with the response fields it inherits.
 */
package com.drateza.middleware.models.response.containers

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.drateza.middleware.networking.TWGApiResponse

@JsonClass(generateAdapter = true)
data class MyQuotesContainer(
        @Json(name = "quotes") val quotes: List<Quote>? = null): TWGApiResponse()
