/*
 * Holds a shipment's list price, total price and tax as optional floats that are null when
 * missing. Being Parcelable, it can pass between Android components.
 */
package com.drateza.middleware.models.response.containers

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class ShipmentPriceInfo(
    @Json(name = "listPrice")
    val listPrice: Float? = null,
    @Json(name = "totalPrice")
    val totalPrice: Float? = null,
    @Json(name = "tax")
    val tax: Float? = null
): Parcelable
