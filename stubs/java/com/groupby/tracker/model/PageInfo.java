/*
 * Stand-in for the GroupBy Android tracker client (not served by any registry): only the members
 * this app calls. Beacons are checked in this process; nothing is sent.
 */
package com.groupby.tracker.model;

public final class PageInfo {
    private Long recordStart;
    private Long recordEnd;

    public PageInfo() {
    }

    public Long getRecordStart() {
        return recordStart;
    }

    public void setRecordStart(Long recordStart) {
        this.recordStart = recordStart;
    }

    public Long getRecordEnd() {
        return recordEnd;
    }

    public void setRecordEnd(Long recordEnd) {
        this.recordEnd = recordEnd;
    }
}
