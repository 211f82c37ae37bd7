/*
 * Carries a total count and an optional order list alongside the inherited response fields.
 */
package com.drateza.middleware.models.response.containers

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.drateza.middleware.models.domain.Order
import com.drateza.middleware.networking.TWGApiResponse

@JsonClass(generateAdapter = true)
class OrdersContainer(@Json(name = "total")
                      val total: Int = 0,
                      @Json(name = "orders")
                      val orders: List<Order>? = null) : TWGApiResponse() {
    fun isEmpty(): Boolean {
        // True for a null or empty list, even when total is positive.
        return orders.isNullOrEmpty()
    }
}
