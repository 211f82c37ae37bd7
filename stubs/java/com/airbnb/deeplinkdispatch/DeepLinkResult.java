/*
 * Stand-in for DeepLinkDispatch 5.x (the served 3.1.1 and 4.1.0 take List<Parser> and give
 * uriString() where the app calls the 5.x forms): only the members this app calls. A registry
 * holds URI templates with their activities; the delegate matches the launching intent's URI
 * and starts the matching activity.
 */
package com.airbnb.deeplinkdispatch;

public final class DeepLinkResult {
    private final boolean successful;
    private final String uriString;
    private final String error;

    public DeepLinkResult(boolean successful, String uriString, String error) {
        this.successful = successful;
        this.uriString = uriString;
        this.error = error;
    }

    public boolean isSuccessful() {
        return successful;
    }

    public String getUriString() {
        return uriString;
    }

    public String getError() {
        return error;
    }
}
