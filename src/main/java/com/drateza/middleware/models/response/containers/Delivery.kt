/*
 * Parcelable delivery record holding an address, contact details, a product id, a description and
 * a ShipmentPriceInfo. Its Moshi adapter reads each JSON key named by its property.
 */
package com.drateza.middleware.models.response.containers

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * Every property is nullable and defaults to null, so any missing key leaves its field null.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class Delivery(
    @Json(name = "building") val building: String? = null,
    @Json(name = "street") val street: String? = null,
    @Json(name = "suburb") val suburb: String? = null,
    @Json(name = "city") val city: String? = null,
    @Json(name = "postCode") val postCode: String? = null,
    @Json(name = "productId") val productId: String? = null,
    @Json(name = "description") val description: String? = null,
    @Json(name = "priceInfo") val priceInfo: ShipmentPriceInfo? = null,
    @Json(name = "firstName") val firstName: String? =  null,
    @Json(name = "lastName") val lastName: String? =  null,
    @Json(name = "email") val email: String? = null,
    @Json(name = "homePhone") val homePhone: String? = null
) : Parcelable
