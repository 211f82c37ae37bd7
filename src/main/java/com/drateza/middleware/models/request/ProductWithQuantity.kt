/*
 * One product entry with its identifiers, quantity, sales and shipping attributes and delivery
 * time. The property onlineSoh maps to the JSON key soh, and only mdmProductId has a default value
 * (null).
 */
package com.drateza.middleware.models.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProductWithQuantity(
        @Json(name = "productId")
        val productId: String,
        @Json(name = "mdmProductId")
        val mdmProductId: String? = null,
        @Json(name = "quantity")
        val quantity: Int,
        @Json(name = "subClassId")
        val subClassId: String,
        @Json(name = "soldOnline")
        val soldOnline: String,
        @Json(name = "shippingSize")
        val shippingSize: String,
        @Json(name = "soh")
        val onlineSoh: Int,
        @Json(name = "deliveryTime")
        val deliveryTime: String,
)
