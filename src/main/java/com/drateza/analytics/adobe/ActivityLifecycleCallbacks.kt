/*
 * Forwards activity resume and pause to the Adobe MobileCore lifecycle start and pause calls, so
 * lifecycle sessions follow the foreground activity. Every other callback does nothing.
 */
package com.drateza.analytics.adobe

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.adobe.marketing.mobile.MobileCore

/**
 * The constructor is module-internal; AepAnalyticsImpl creates one instance and registers it on
 * the Application during init.
 */
class ActivityLifecycleCallbacks internal constructor() : Application.ActivityLifecycleCallbacks {
    override fun onActivityResumed(activity: Activity) {
        // Passing null attaches no extra context data to the lifecycle start.
        MobileCore.lifecycleStart(null)
    }

    override fun onActivityPaused(activity: Activity) {
        MobileCore.lifecyclePause()
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityDestroyed(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
}
