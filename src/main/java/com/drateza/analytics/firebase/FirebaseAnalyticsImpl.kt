/*
 * Forwards the user id, user properties, events and screen views to Firebase Analytics, logging
 * each call through Timber first. The Firebase instance is obtained lazily, so constructing this
 * class does not touch Firebase until a method is called.
 */
package com.drateza.analytics.firebase

import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import com.google.firebase.analytics.FirebaseAnalytics as GoogleFirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import timber.log.Timber

/**
 * Class initializes the FirebaseAnalytics instance
 */
internal class FirebaseAnalyticsImpl : FirebaseAnalytics {

    /**
     * Created on the first call of any method here; later calls reuse the same instance.
     */
    private val tracker: GoogleFirebaseAnalytics by lazy {
        Timber.d("Firebase Analytics tracker initializing")
        Firebase.analytics
    }

    override fun setUserId(id: String?) {
        Timber.d(" \n---------Firebase Analytics--------- \n Set UserId: $id")
        tracker.setUserId(id)
    }

    override fun trackEvent(event: String, data: Bundle) {
        Timber.d(" \n---------Firebase Analytics--------- \n Track event: $event \n $data \n------------------------------------")
        tracker.logEvent(event, data)
    }

    override fun setUserProperty(key: String, value: String) {
        Timber.d(" \n---------Firebase Analytics--------- \n Set user property: key = $key | value = $value \n------------------------------------")
        tracker.setUserProperty(key, value)
    }

    override fun trackFirebaseScreen(screeName: String, screenClass: LifecycleOwner, extras: Bundle) {
        // Takes the runtime class of the owner, such as a specific activity subclass, not the
        // declared LifecycleOwner type.
        val screenClassName = screenClass::class.java.simpleName
        Timber.d(" \n---------Firebase Analytics--------- \n Track screen: screen-name = $screeName | screen-class = $screenClassName | extras = $extras \n------------------------------------")

        Bundle().apply {
            putString(GoogleFirebaseAnalytics.Param.SCREEN_NAME, screeName)
            putString(GoogleFirebaseAnalytics.Param.SCREEN_CLASS, screenClassName)
            // Extras are copied after the two screen params, so an extras key equal to SCREEN_NAME
            // or SCREEN_CLASS replaces those values.
            putAll(extras)
        }.let { request ->
            tracker.logEvent(GoogleFirebaseAnalytics.Event.SCREEN_VIEW, request)
        }
    }
}
