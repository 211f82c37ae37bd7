/*
 * Stand-in for the GroupBy Android tracker client (not served by any registry): only the members
 * this app calls. Beacons are checked in this process; nothing is sent.
 */
package com.groupby.tracker.model;

public final class Metadata {
    private final String key;
    private final String value;

    public Metadata(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
