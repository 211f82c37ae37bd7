/*
 * Parcelable response model for a quote that Moshi reads from JSON; a missing quoteId becomes an
 * empty string, and loyaltyId and shipping default to null.
 */
package com.drateza.middleware.models.response

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.drateza.middleware.models.response.containers.QuoteShipping
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class QuoteDto(
    @Json(name = "quoteId")
    val quoteId: String = "",
    @Json(name = "loyaltyId")
    val loyaltyId: String? = null,
    @Json(name = "shipping")
    val shipping: QuoteShipping? = null
) : Parcelable
