/*
 * Holds one product line of an order, read from JSON by Moshi and passed between Android
 * components as a Parcelable. Moshi's code generator builds the adapter from the @Json names, and
 * Parcelize writes and reads the primary-constructor properties. The three product fields are
 * overridden here and also handed to the ProductGist constructor.
 */
package com.drateza.middleware.models.domain

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * Every parameter has a default, so a missing JSON key yields that default. showTracking defaults
 * to false but can still become null through an explicit JSON null, since it is declared as
 * Boolean?.
 */
@Parcelize
@JsonClass(generateAdapter = true)
class OrderItem(
    @Json(name = "productId") override var productId: String = "",
    @Json(name = "productName") override var productName: String? = null,
    @Json(name = "productImageUrl") override var productImageUrl: String? = null,

    @Json(name = "quantity") val quantity: Int? = null,
    @Json(name = "quantityOrdered") val quantityOrdered: Int? = null,
    @Json(name = "orderedDescription") val orderedDescription: String? = null,
    @Json(name = "orderedPrice") val orderedPrice: Float = 0f,
    @Json(name = "deliveryType") val deliveryType: String? = null,
    @Json(name = "trackingNumbers") val trackingNumbers: List<String>? = null,
    @Json(name = "trackingNumberUrls") val trackingNumberUrls: List<String>? = null,

    @Json(name = "showTracking") val showTracking: Boolean? = false,
    @Json(name = "secondaryImageUrl") val secondaryImageUrl: String? = null,
    @Json(name = "statusDescription") val statusDescription: String? = null,

    @Json(name = "order") var order: Order? = null,

    @Json(name = "statusIconUrl") val statusIconUrl: String? = null,
    @Json(name = "deliveryStatus") val deliveryStatus: String? = null,
    @Json(name = "isWarranty") val isWarranty: Boolean? = null
) : Parcelable, ProductGist(productId, productName, productImageUrl)
