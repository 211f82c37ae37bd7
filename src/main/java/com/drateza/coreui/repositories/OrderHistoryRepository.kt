/*
 * Contract for order history: a single page by offset and limit, a capped multi-page list of
 * recent orders, and a cache reset.
 */
package com.drateza.coreui.repositories

import com.drateza.middleware.models.domain.Order
import com.drateza.middleware.models.response.containers.OrdersContainer

interface OrderHistoryRepository {

    suspend fun fetchOrderHistory(offset: Int, limit: Int): OrdersContainer

    suspend fun fetchRecentOrders(pageCount: Int = 4, pageSize: Int = 25, maxOrders: Int = 100): List<Order>

    fun clearCache()
}
