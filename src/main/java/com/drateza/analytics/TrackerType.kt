package com.drateza.analytics

/**
 * The trackers that [AnalyticsImpl] keeps in its tracker mapping.
 */
enum class TrackerType {
    /**
     * The Adobe and GroupBy trackers from Analytics have no entry here.
     */
    FIREBASE,
    GOOGLE,
    SALESFORCE,
    APPSFLYER
}
