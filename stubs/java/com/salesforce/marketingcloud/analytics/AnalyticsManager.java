/*
 * Stand-in for the Salesforce Marketing Cloud SDK 8.x (not served by any registry): only the
 * members this app calls. It keeps its state in this process and sends nothing over the network.
 */
package com.salesforce.marketingcloud.analytics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Records the Personalization (PI) analytics calls in the order they were made. */
public final class AnalyticsManager {
    private final List<Object> events = new ArrayList<>();
    private String piIdentifier;

    public AnalyticsManager() {
    }

    public synchronized void setPiIdentifier(String identifier) {
        piIdentifier = identifier;
    }

    public synchronized String getPiIdentifier() {
        return piIdentifier;
    }

    public synchronized void trackCartContents(PiCart cart) {
        events.add(cart);
    }

    public synchronized void trackCartConversion(PiOrder order) {
        events.add(order);
    }

    public synchronized void trackPageView(String url, String title, String item, String search) {
        events.add(Arrays.asList(url, title, item, search));
    }

    /** The tracked carts, orders and page views (as [url, title, item, search]), oldest first. */
    public synchronized List<Object> getTrackedEvents() {
        return Collections.unmodifiableList(new ArrayList<>(events));
    }
}
