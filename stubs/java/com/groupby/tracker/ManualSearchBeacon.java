/*
 * Stand-in for the GroupBy Android tracker client (not served by any registry): only the members
 * this app calls. Beacons are checked in this process; nothing is sent.
 */
package com.groupby.tracker;

import com.groupby.tracker.model.ManualSearchEvent;

public final class ManualSearchBeacon extends Beacon<ManualSearchEvent> {
    public ManualSearchBeacon() {
    }
}
