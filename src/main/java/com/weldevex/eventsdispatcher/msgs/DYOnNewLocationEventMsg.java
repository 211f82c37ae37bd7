/*
 * Event payload holding one Location reference; the constructor accepts it without any null check.
 */
package com.weldevex.eventsdispatcher.msgs;

import android.location.Location;

/**
 * A location fix found by DYLocationHandler.
 */
public class DYOnNewLocationEventMsg implements DYEventBaseMsgItf {
    private final Location mLocation;

    public DYOnNewLocationEventMsg(Location location) {
        mLocation = location;
    }

    public Location getLocation() {
        return mLocation;
    }
}
