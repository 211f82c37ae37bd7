package com.drateza.analytics.appsflyer

import android.content.Context

/**
 * Contains the API for AppsFlyer: start-up, the customer id and in-app events.
 */
interface AppsFlyerAnalytics {
    fun init(appContext: Context, key: String, isDebugLog: Boolean, waitForCustomerId: Boolean)

    fun setCustomerIdAndLogSession(appContext: Context, id: String?)

    /**
     * eventObject is nullable, so a caller may pass no event values at all.
     */
    fun logEvent(appContext: Context, afInAppEventType: String, eventObject: HashMap<String, Any>?)
}
