/*
 * Receipt branch record with a single nullable name, mapped to JSON key "name" and Parcelable.
 */
package com.drateza.middleware.models.response.receipt

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class Branch(
    @Json(name = "name")
    val name: String?
) : Parcelable
