/*
 * Models one part-pay installment as an immutable value whose fields all default to null,
 * serialized by Moshi and passable through Android parcels.
 */
package com.drateza.middleware.models.domain

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class PartPayInstallment(
    @Json(name = "sequence")
    val sequence: Int? = null,
    @Json(name = "amount")
    val amount: Float? = null,
    @Json(name = "date")
    val date: String? = null
) : Parcelable
