/*
 * Holds the result of adding an offer: a required offer id and an optional success flag.
 */
package com.drateza.middleware.models.response.loyalty

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AddOfferResponse(
        @Json(name = "offerId") val offerId: String,
        @Json(name = "success") val success: Boolean?
)
