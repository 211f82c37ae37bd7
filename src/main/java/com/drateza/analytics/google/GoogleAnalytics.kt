package com.drateza.analytics.google

import com.drateza.analytics.Tracker

/**
 * Contains the API for tracking events specific to google analytics.
 */
interface GoogleAnalytics : Tracker {

    /**get the GA client id - A unique id for the analytics service [Google Analytics].
     *
     * @return A string containing the clientId, or null if not available.*/
    fun getGaClientId(): String?

    /**Function for tracking specific event from google analytics API service.
     *
     * @param category - A short description of the object that is interacted with. Such as "button".
     * @param action - A short description of the action taken on the category. Such as "click".
     * @param label - A short description of the result of the action. Such as "yes".
     * @param value - An optional, 64-bit long value associated with the event.
     * @param extraCustomDimensions - A map of custom dimension key-value pairs.*/

    fun trackGAEvent(category: String, action: String, label: String, value: Long = 0,
                     extraCustomDimensions: Map<Any, Any> = emptyMap())

}
