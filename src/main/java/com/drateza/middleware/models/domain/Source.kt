/*
 * Parcelable pair of optional source and domain strings, both null when absent from the JSON.
 */
package com.drateza.middleware.models.domain

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize @JsonClass(generateAdapter = true)
data class Source(
    @Json(name = "source") val source: String? = null,
    @Json(name = "domain") val domain: String? = null
) : Parcelable
