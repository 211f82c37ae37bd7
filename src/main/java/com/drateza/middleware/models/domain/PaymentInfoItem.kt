/*
 * Describes one payment entry: amount as text, tender type, summary lines, instrument and method
 * identifiers and an optional gift card, each nullable and defaulting to null for Moshi and
 * parcels.
 */
package com.drateza.middleware.models.domain

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class PaymentInfoItem(
    @Json(name = "amount")
    val amount: String? = null,
    @Json(name = "tenderType")
    val tenderType: TenderType? = null,
    @Json(name = "summary")
    val summary: List<String>? = null,
    @Json(name = "paymentInstrumentId")
    val paymentInstrumentId: String? = null,
    @Json(name = "paymentMethodId")
    val paymentMethodId: String? = null,
    @Json(name = "giftCard")
    val giftCard: GiftCard? = null
) : Parcelable
