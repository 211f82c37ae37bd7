/*
 * Receipt discount record with a nullable description and a nullable numeric value, both
 * defaulting to null and Parcelable.
 */
package com.drateza.middleware.models.response.receipt

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class Discount(
    @Json(name = "description")
    val description: String? = null,
    @Json(name = "value")
    val value: Double? = null
) : Parcelable
