/*
 * Stand-in for the GroupBy Android tracker client (not served by any registry): only the members
 * this app calls. Beacons are checked and recorded in this process; nothing is sent.
 */
package com.groupby.tracker.model;

public final class Login {
    private final boolean loggedIn;
    private final String username;

    public Login(boolean loggedIn, String username) {
        this.loggedIn = loggedIn;
        this.username = username;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    public String getUsername() {
        return username;
    }
}
