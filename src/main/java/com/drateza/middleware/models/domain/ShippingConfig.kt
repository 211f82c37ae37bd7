/*
 * Parcelable shipping settings read from JSON by a generated Moshi adapter; absent keys give null
 * weight breaks, null surcharge and an empty footer.
 */
package com.drateza.middleware.models.domain

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.math.BigDecimal
import kotlinx.parcelize.Parcelize

@Parcelize @JsonClass(generateAdapter = true)
data class ShippingConfig(
    @Json(name = "weightBreaks") val weightBreaks: List<WeightBreak>? = null,
    @Json(name = "ruralSurcharge") val ruralSurcharge: BigDecimal? = null,
    @Json(name = "footer") val footer: String = ""
) : Parcelable
