/*
 * Carries eleven nullable properties (strings, doubles, ints and a boolean), each defaulting to
 * null, under the JSON names given by @Json.
 */
package com.drateza.middleware.models.response.storereceipt

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * generateAdapter = true has Moshi use LineItemJsonAdapter for this type. Because every parameter
 * defaults to null, that adapter can build an instance from any subset of keys.
 */
@JsonClass(generateAdapter = true)
data class LineItem(@Json(name = "barcode") val barcode: String? = null,
                         @Json(name = "barcodeAndDescription") val barcodeAndDescription: String? = null,
                         @Json(name = "basePrice") val basePrice: Double? = null,
                         @Json(name = "description") val description: String? = null,
                         @Json(name = "quantity") val quantity: Int? = null,
                         @Json(name = "secondaryImageURL") val secondaryImageURL: String? = null,
                         @Json(name = "total") val total: Double? = null,
                         @Json(name = "unitPrice") val unitPrice: Double? = null,
                         @Json(name = "unitPriceDescription") val unitPriceDescription: String? = null,
                         @Json(name = "isReturnedItem") val isReturnedItem: Boolean? = null,
                         @Json(name = "returnedQuantity") val returnedQuantity: Int? = null)
