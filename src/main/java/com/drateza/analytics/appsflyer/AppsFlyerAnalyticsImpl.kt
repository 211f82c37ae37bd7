/*
 * Wraps the AppsFlyer SDK singleton: init configures and starts it, after which
 * setCustomerIdAndLogSession and logEvent forward calls to that same instance.
 */
package com.drateza.analytics.appsflyer

import android.content.Context
import com.appsflyer.AppsFlyerLib
import timber.log.Timber

/**
 *  Class initializes the AppsFlyerLib instance
 */
internal class AppsFlyerAnalyticsImpl : AppsFlyerAnalytics {

    /**
     * Stays null until init runs, so the customer-id and event calls are skipped without error
     * before then.
     */
    private var tracker: AppsFlyerLib? = null

    override fun init(appContext: Context, key: String, isDebugLog: Boolean, waitForCustomerId: Boolean) {
        Timber.d("AppsFlyer Analytics tracker initializing")
        // Customer-id waiting is configured before init and start run, while debug logging is only
        // set last, after start.
        tracker = AppsFlyerLib.getInstance().apply {
            waitForCustomerUserId(waitForCustomerId)
            init(key, null, appContext)
            start(appContext)
            setDebugLog(isDebugLog)
        }
    }

    override fun setCustomerIdAndLogSession(appContext: Context, id: String?) {
        Timber.d("AppsFlyer Analytics Set customerId: $id, $appContext")
        tracker?.setCustomerIdAndLogSession(id, appContext)
    }

    override fun logEvent(appContext: Context, afInAppEventType: String, eventObject: HashMap<String, Any>?) {
        Timber.d("AppsFlyer Analytics Log event: $afInAppEventType, values: $eventObject")
        tracker?.logEvent(appContext, afInAppEventType, eventObject)
    }

    companion object
}
