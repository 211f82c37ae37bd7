/*
 * Stand-in for the GroupBy Android tracker client (not served by any registry): only the members
 * this app calls. Beacons are checked in this process; nothing is sent.
 */
package com.groupby.tracker;

public final class GbException extends Exception {
    private final GbError error;

    public GbException(String message, GbError error) {
        super(message);
        this.error = error;
    }

    public GbError getError() {
        return error;
    }
}
