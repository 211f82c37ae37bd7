/*
 * Receipt company record with a nullable GST number, a name and a nested Branch. Every field
 * defaults to null, so JSON keys may be absent.
 */
package com.drateza.middleware.models.response.receipt

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class Company(
    @Json(name = "gstNumber")
    val gstNumber: String? = null,
    @Json(name = "name")
    val name: String? = null,
    @Json(name = "branch")
    val branch: Branch? = null
) : Parcelable
