/*
 * Response body that holds an optional quote, with the remaining response fields taken from
 * TWGApiResponse.
 */
package com.drateza.middleware.models.response.containers

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.drateza.middleware.networking.TWGApiResponse

@JsonClass(generateAdapter = true)
data class QuoteContainer(
  @Json(name = "quote")
  val quote: Quote? = null
) : TWGApiResponse()
