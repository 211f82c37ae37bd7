/*
 * Parcelable Moshi model holding click-and-collect data: a product id, a description, price info,
 * and a contact's first name, last name, email and home phone. Every property is nullable and
 * defaults to null when its name is absent from the JSON.
 */
package com.drateza.middleware.models.response.containers

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class ClickAndCollect(
        @Json(name = "productId") val productId: String? = null,
        @Json(name = "description") val description: String? = null,
        @Json(name = "priceInfo") val priceInfo: ShipmentPriceInfo? = null,
        @Json(name = "firstName") val firstName: String? = null,
        @Json(name = "lastName") val lastName: String? = null,
        @Json(name = "email") val email: String? = null,
        @Json(name = "homePhone") val homePhone: String? = null
) : Parcelable
