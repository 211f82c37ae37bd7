/*
 * Declares the Adobe Experience Platform tracker: one-time setup through init, two ways to send
 * events, and setId to attach or clear an identity under a namespace.
 */
package com.drateza.analytics.adobe

import android.app.Application
import com.adobe.marketing.mobile.EdgeCallback
import com.drateza.analytics.Tracker

interface AepAnalytics : Tracker {
    fun init(application: Application, appId: String, isDebug: Boolean, isCdpEnabled: Boolean)
    /**
     * The callback defaults to null, so callers may ignore the Edge response.
     */
    fun trackEvent(xdmData: Map<String, Any?>, callback: EdgeCallback? = null)
    fun trackEvent(eventName: String, data: Map<String, Any?>, optionalData: MutableList<Any?>?)
    fun setId(type: String, value: String?)
}
