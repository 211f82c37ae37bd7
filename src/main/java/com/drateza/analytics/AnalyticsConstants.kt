package com.drateza.analytics

/**
 * Values shared by the analytics events.
 */
enum class AnalyticsConstants(val currencyCode: String) {
    /**
     * currencyCode holds an ISO 4217 code, read through currencyCode.
     */
    CURRENCY_NZD("NZD")
}
