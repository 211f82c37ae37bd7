/*
 * Stand-in for the legacy Google Analytics (v3) classes of play-services-analytics-impl (not
 * served by any registry): only the members this app calls. Hits are built in this process;
 * nothing is sent.
 */
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

/** Keeps its fields; send() sends nothing. */
public final class Tracker {
    private final Map<String, String> fields = new HashMap<>();

    Tracker(int configResId) {
    }

    public synchronized void set(String key, String value) {
        fields.put(key, value);
    }

    public synchronized String get(String key) {
        return fields.get(key);
    }

    /**
     * The hit is dropped here, unlike Google Analytics, which dispatches it.
     */
    public void send(Map<String, String> params) {
    }
}
