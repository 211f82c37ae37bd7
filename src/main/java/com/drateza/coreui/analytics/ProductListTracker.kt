package com.drateza.coreui.analytics

/**
 * Tracks what a product list shows; the implementation queues products and reports them through
 * Analytics.
 */
interface ProductListTracker
