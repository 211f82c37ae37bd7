/*
 * Groups a total amount with its list of installments, both nullable and defaulting to null, for
 * Moshi serialization and Android parcels.
 */
package com.drateza.middleware.models.domain

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class PartPayInstallments(
    @Json(name = "amount")
    val amount: Float? = null,
    @Json(name = "installments")
    val installments: List<PartPayInstallment>? = null
) : Parcelable
