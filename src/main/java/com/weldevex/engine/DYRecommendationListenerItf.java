package com.weldevex.engine;

import org.json.JSONArray;

/**
 * Receives the slots of a recommendation request (null when the widget is unknown or the request
 * failed) with the widget id it was made for.
 */
public interface DYRecommendationListenerItf {
    void onRecommendationResult(JSONArray slots, String widgetId);
}
