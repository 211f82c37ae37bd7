/*
 * Stand-in for the GroupBy Android tracker client (not served by any registry): only the members
 * this app calls. Beacons are checked in this process; nothing is sent.
 */
package com.groupby.tracker.model;

import java.util.UUID;

public final class AutoSearchEvent {
    public enum Origin {
        SEARCH,
        SAYT,
        NAVIGATION
    }

    private UUID searchId;
    private Origin origin;

    public AutoSearchEvent() {
    }

    public UUID getSearchId() {
        return searchId;
    }

    public void setSearchId(UUID searchId) {
        this.searchId = searchId;
    }

    public Origin getOrigin() {
        return origin;
    }

    public void setOrigin(Origin origin) {
        this.origin = origin;
    }
}
