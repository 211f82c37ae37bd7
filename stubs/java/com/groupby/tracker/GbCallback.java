/*
 * Stand-in for the GroupBy Android tracker client (not served by any registry): only the members
 * this app calls. Beacons are checked in this process; nothing is sent.
 */
package com.groupby.tracker;

public interface GbCallback {
    void onSuccess();

    void onFailure(GbException e, int statusCode);
}
