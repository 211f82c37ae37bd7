/*
 * Declares the SalesForce tracking operations on top of the shared Tracker contract: identity
 * setters plus cart, conversion and page-view events.
 */
package com.drateza.analytics.salesforce

import com.salesforce.marketingcloud.analytics.PiCart
import com.salesforce.marketingcloud.analytics.PiOrder
import com.drateza.analytics.Tracker

interface SalesForceAnalytics : Tracker {
    fun setPiIdentifier(piIdentifier: String?)

    fun setContactKey(contactKey: String?)

    fun trackCart(piCart: PiCart)

    fun trackConversion(piOrder: PiOrder)

    /**
     * Only screenName is required, and callers may omit the other three, which default to null.
     */
    fun trackPageView(
        screenName: String,
        siteSection: String? = null,
        subSection: String? = null,
        pageDetail: String? = null)
}
