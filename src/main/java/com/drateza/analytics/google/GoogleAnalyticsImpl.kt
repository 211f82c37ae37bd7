package com.drateza.analytics.google

import android.app.Application
import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.analytics.Tracker
import com.drateza.analytics.R
import timber.log.Timber

/**
 * Class for initializing Google Analytics tracker
 */
@Suppress("unused")
internal class GoogleAnalyticsImpl(application: Application) : GoogleAnalytics {

    /**
     * Created on first use from the global_tracker config, so nothing is built until an event or
     * client id is asked for.
     */
    private val tracker: Tracker by lazy {
        Timber.d("Google Analytics tracker initializing")
        com.google.android.gms.analytics.GoogleAnalytics.getInstance(application).newTracker(R.xml.global_tracker)
    }

    override fun trackGAEvent(category: String,
                              action: String,
                              label: String,
                              value: Long,
                              extraCustomDimensions: Map<Any, Any>) {
        Timber.d("Google Analytics track GA event: \n category = $category " +
                "\n action = $action \n label = $label \n value = $value \n extra custom-dimensions" +
                " = $extraCustomDimensions \n existing custom-dimensions = $customDimensions")

        val eventBuilder = HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction(action)
                .setValue(value)
                .setLabel(label)

        // Any custom dimensions that are added from outside should be applied first and then
        // combined with custom dimensions that are defined here.
        extraCustomDimensions.forEach { (key, value) ->
            eventBuilder.setCustomDimension((key as Number).toInt(), value as String)
        }
        // Global dimensions are set after the extra ones, so a global dimension with the same
        // index replaces the caller's value.
        tracker.send(applyGlobalCustomDimensionsAndBuildEvent(eventBuilder))
    }

    /**
     * Reads the "&cid" field of the tracker; returns null when the tracker has no value for it.
     */
    override fun getGaClientId(): String? = tracker.get("&cid")

    /**
     * Adds all the global custom-dimensions with [builder] and returns the new map with both custom-
     *  dimensions.
     *
     *  @param builder current event-builder.
     * */
    private fun applyGlobalCustomDimensionsAndBuildEvent(builder: HitBuilders.EventBuilder): Map<String, String> {
        // Keys must be numbers and values strings; any other type throws ClassCastException while
        // the event is built.
        customDimensions.forEach { (key, value) ->
            builder.setCustomDimension((key as Number).toInt(), value as String)
        }
        return builder.build()
    }

    /**
     * Shared by every instance in the process, so a dimension put here reaches all events from all
     * trackers.
     */
    companion object {
        // Custom dimensions applied to every event; keys are dimension indexes.
        private val customDimensions = HashMap<Any, Any>()
    }
}
