/*
 * Stand-in for the GroupBy Android tracker client (not served by any registry): only the members
 * this app calls. Beacons are checked in this process; nothing is sent.
 */
package com.groupby.tracker;

import com.groupby.tracker.model.AddToCartEvent;

public final class AddToCartBeacon extends Beacon<AddToCartEvent> {
    public AddToCartBeacon() {
    }
}
