/*
 * Stand-in for the legacy Google Analytics (v3) classes of play-services-analytics-impl (not
 * served by any registry): only the members this app calls. Hits are built in this process;
 * nothing is sent.
 */
package com.google.android.gms.analytics;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public final class GoogleAnalytics {
    private static GoogleAnalytics instance;

    private final Context context;

    private GoogleAnalytics(Context context) {
        this.context = context;
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * A tracker for the given tracker configuration (an XML resource); its client id ("&cid") is
     * made once per installation and kept in the app's preferences.
     */
    public Tracker newTracker(int configResId) {
        // The configuration resource is never read here, unlike Google Analytics, which takes the
        // tracker's settings from it.
        Tracker tracker = new Tracker(configResId);
        tracker.set("&cid", clientId());
        return tracker;
    }

    private synchronized String clientId() {
        SharedPreferences prefs = context.getSharedPreferences("google_analytics", Context.MODE_PRIVATE);
        String cid = prefs.getString("cid", null);
        if (cid == null) {
            cid = UUID.randomUUID().toString();
            prefs.edit().putString("cid", cid).apply();
        }
        return cid;
    }
}
