/*
 * Holds one instance of each of the six trackers given to the constructor and hands each back
 * unchanged from its matching accessor, so callers reach every tracker through the single
 * Analytics interface. No tracker is created or wrapped here.
 */
package com.drateza.analytics

import com.drateza.analytics.adobe.AepAnalytics
import com.drateza.analytics.appsflyer.AppsFlyerAnalytics
import com.drateza.analytics.firebase.FirebaseAnalytics
import com.drateza.analytics.google.GoogleAnalytics
import com.drateza.analytics.groupBy.GroupByAnalytics
import com.drateza.analytics.salesforce.SalesForceAnalytics

internal class AnalyticsImpl(
    private val firebaseAnalytics: FirebaseAnalytics,
    private val googleAnalytics: GoogleAnalytics,
    private val salesforceAnalytics: SalesForceAnalytics,
    private val appsFlyerAnalytics: AppsFlyerAnalytics,
    private val aepAnalytics: AepAnalytics,
    private val gbTrackerAnalytics: GroupByAnalytics
) : Analytics {

    /**
     * Keys only four of the six trackers by TrackerType. The Adobe and GroupBy trackers have no
     * entry, so a lookup for their types returns null.
     */
    private val trackerMapping: Map<TrackerType, Any> = mapOf(
        TrackerType.FIREBASE to firebaseAnalytics,
        TrackerType.GOOGLE to googleAnalytics,
        TrackerType.SALESFORCE to salesforceAnalytics,
        TrackerType.APPSFLYER to appsFlyerAnalytics
    )

    /**
     * Each accessor returns the same constructor-supplied instance on every call.
     */
    override fun firebaseTracker(): FirebaseAnalytics = firebaseAnalytics
    override fun googleTracker(): GoogleAnalytics = googleAnalytics
    override fun salesforceTracker(): SalesForceAnalytics = salesforceAnalytics
    override fun appsFlyerTracker(): AppsFlyerAnalytics = appsFlyerAnalytics
    override fun adobeTracker(): AepAnalytics = aepAnalytics
    override fun gbTracker(): GroupByAnalytics = gbTrackerAnalytics
}
