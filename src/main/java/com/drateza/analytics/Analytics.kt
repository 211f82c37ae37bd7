/*
 * Declares one accessor each for the Firebase, Google, Salesforce, AppsFlyer, Adobe and GroupBy
 * trackers, so callers reach all six through a single injected object, which the analytics
 * injection factory builds from six separately provided trackers.
 */
package com.drateza.analytics

import com.drateza.analytics.adobe.AepAnalytics
import com.drateza.analytics.appsflyer.AppsFlyerAnalytics
import com.drateza.analytics.firebase.FirebaseAnalytics
import com.drateza.analytics.google.GoogleAnalytics
import com.drateza.analytics.groupBy.GroupByAnalytics
import com.drateza.analytics.salesforce.SalesForceAnalytics

/**
 * One entry point to every analytics tracker the app reports to.
 */
interface Analytics {
    fun firebaseTracker(): FirebaseAnalytics
    fun googleTracker(): GoogleAnalytics
    fun salesforceTracker(): SalesForceAnalytics
    fun appsFlyerTracker(): AppsFlyerAnalytics
    fun adobeTracker(): AepAnalytics
    fun gbTracker(): GroupByAnalytics
}
