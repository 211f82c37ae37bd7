/*
 * Stand-in for the GroupBy Android tracker client (not served by any registry): only the members
 * this app calls. Beacons are checked in this process; nothing is sent.
 */
package com.groupby.tracker;

import android.content.Context;

/** Gives the tracker the application context that keeps the visitor id. */
public final class GbTrackerInitializer {
    static Context applicationContext;

    public GbTrackerInitializer() {
    }

    public void create(Context context) {
        synchronized (GbTrackerInitializer.class) {
            applicationContext = context.getApplicationContext();
        }
    }
}
