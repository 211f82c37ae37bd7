/*
 * Keeps tracking state for one product list: a threshold of 10, products waiting to be tracked,
 * products already tracked, and a list name that starts as "Not Set".
 */
package com.drateza.coreui.analytics

import com.drateza.analytics.Analytics
import com.drateza.coreui.repositories.BrowseRepository
import com.drateza.middleware.models.response.product.Product

class ProductListTrackerImpl(
    private val analytics: Analytics,
    private val browseRepository: BrowseRepository
) : ProductListTracker {

    private val productListTrackingThreshold = 10

    /**
     * LinkedHashMap keeps products in insertion order, even though the field's declared type is
     * HashMap.
     */
    private var productsToTrack: HashMap<String, Product> = LinkedHashMap()
    private val trackedProducts: HashMap<String, Product> = LinkedHashMap()
    private var productListName: String = "Not Set"

}
