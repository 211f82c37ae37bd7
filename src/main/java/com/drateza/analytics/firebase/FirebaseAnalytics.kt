package com.drateza.analytics.firebase

import android.os.Bundle
import androidx.lifecycle.LifecycleOwner

/**
 * Contains the API for Firebase Analytics: user id, user properties, events and screen views.
 */
interface FirebaseAnalytics {
    /**
     * id is nullable, so a caller may pass an absent user id.
     */
    fun setUserId(id: String?)

    /**
     * data is non-null. Pass an empty Bundle for an event without parameters.
     */
    fun trackEvent(event: String, data: Bundle)

    fun setUserProperty(key: String, value: String)

    /**
     * @param screenName the screen name sent with the screen view.
     * @param activity the activity or fragment whose class names the screen.
     * @param params extra parameters sent with the screen view.
     */
    fun trackFirebaseScreen(screenName: String, activity: LifecycleOwner, params: Bundle)
}
