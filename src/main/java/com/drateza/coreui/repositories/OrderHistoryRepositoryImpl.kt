/*
 * Reads order history through MiddlewareApi, either as one page or as several pages requested in
 * parallel and merged into a recent-orders list. That list is kept in a companion cache shared by
 * all instances until clearCache() resets it.
 */
package com.drateza.coreui.repositories

import com.drateza.middleware.models.domain.Order
import com.drateza.middleware.models.response.containers.OrdersContainer
import com.drateza.middleware.services.MiddlewareApi

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

class OrderHistoryRepositoryImpl(private val middlewareApi: MiddlewareApi) : OrderHistoryRepository {

    override suspend fun fetchOrderHistory(offset: Int, limit: Int): OrdersContainer {
        return middlewareApi.fetchOrderHistory(offset, limit)
    }

    /**
     * Page i starts at offset i * pageSize; with the defaults, pages at offsets 0, 25, 50 and 75
     * load concurrently, are flattened in page order, and are capped at 100 orders.
     */
    override suspend fun fetchRecentOrders(pageCount: Int, pageSize: Int, maxOrders: Int): List<Order> {

        // Any non-empty cache is returned whatever the arguments are; an empty result is never
        // served from the cache, so it is fetched again.
        if (cachedRecentOrderHistory.orEmpty().isNotEmpty()) {
            return cachedRecentOrderHistory.orEmpty()
        }

        // Create parameters for fetching multiple pages
        val fetchParameters: MutableList<Deferred<OrdersContainer>>? = mutableListOf()

        // Create clients for async page loading
        repeat(pageCount) { loopingCount ->
            fetchParameters?.add(CoroutineScope(Dispatchers.Default).async { fetchOrderHistory(loopingCount * pageSize, pageSize) })
        }

        // Execute fetches and zip / flatten out results
        return fetchParameters?.awaitAll().orEmpty().map { it.orders.orEmpty() }.flatten().toMutableList().take(maxOrders).also {
            cachedRecentOrderHistory = it
        }

    }

    override fun clearCache() {
        cachedRecentOrderHistory = null
    }

    companion object {
        private var cachedRecentOrderHistory: List<Order>? = null
    }
}
