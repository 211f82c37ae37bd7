/*
 * Declares the GroupBy beacon calls: one that takes the customer id, area and login state, one
 * that updates only the login state, and five that each send a ready-built beacon object from the
 * GroupBy tracker library.
 */
package com.drateza.analytics.groupBy

import com.groupby.tracker.AddToCartBeacon
import com.groupby.tracker.AutoSearchBeacon
import com.groupby.tracker.ManualSearchBeacon
import com.groupby.tracker.OrderBeacon
import com.groupby.tracker.ViewProductBeacon

/**
 * Contains the API for the GroupBy beacon tracker.
 */
interface GroupByAnalytics {
    fun getGbTrackerInstance(customerId: String, area: String, isLoggedIn: Boolean, loginId: String?)

    fun setGbTrackerLoginStatus(isUserLoggedIn: Boolean, loginId: String?)

    fun addToCartEvent(addToCartBeacon: AddToCartBeacon)

    fun viewProductEvent(viewProductBeacon: ViewProductBeacon)

    fun autoSearchEvent(autoSearchBeacon: AutoSearchBeacon)

    fun manualSearchEvent(manualSearchBeacon: ManualSearchBeacon)

    fun orderEvent(orderBeacon: OrderBeacon)

    /**
     * May return null, so callers must handle a missing visitor id.
     */
    fun getGbTrackerVisitorId(): String?
}
