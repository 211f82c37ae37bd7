/*
 * Holds a membership number, which JSON input must supply as a non-null string.
 */
package com.drateza.middleware.models.response.loyalty

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoyaltyMember(

    @Json(name = "membershipNumber") val membershipNumber: String
)
