/*
 * Stand-in for the Salesforce Marketing Cloud SDK 8.x (not served by any registry): only the
 * members this app calls. Its calls keep nothing and send nothing over the network.
 */
package com.salesforce.marketingcloud.analytics;

/** The Personalization (PI) analytics calls go to the Marketing Cloud, which isn't reached here. */
public final class AnalyticsManager {
    public AnalyticsManager() {
    }

    public void setPiIdentifier(String identifier) {
    }

    public void trackCartContents(PiCart cart) {
    }

    public void trackCartConversion(PiOrder order) {
    }

    public void trackPageView(String url, String title, String item, String search) {
    }
}
