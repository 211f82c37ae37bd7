/*
 * Holds one cart entry, a product id and a quantity string defaulting to "1", for Moshi JSON and
 * Android parcels.
 */
package com.drateza.middleware.models.request

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class StoreCartProduct(
    @Json(name = "productId")
    val productId: String,
    @Json(name = "quantity")
    val quantity: String = "1"
) : Parcelable
