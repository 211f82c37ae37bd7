/*
 * Stand-in for the GroupBy Android tracker client (not served by any registry): only the members
 * this app calls. Beacons are checked in this process; nothing is sent.
 */
package com.groupby.tracker.model;

public final class ManualSearchEvent {
    private Search search;

    public ManualSearchEvent() {
    }

    public Search getSearch() {
        return search;
    }

    public void setSearch(Search search) {
        this.search = search;
    }
}
