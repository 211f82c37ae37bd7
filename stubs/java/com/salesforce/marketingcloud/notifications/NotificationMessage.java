/*
 * Stand-in for the Salesforce Marketing Cloud SDK 8.x (not served by any registry): only the
 * members this app calls. It keeps its state in this process and sends nothing over the network.
 */
package com.salesforce.marketingcloud.notifications;

import java.util.Collections;
import java.util.Map;

public final class NotificationMessage {
    private final String id;
    private final String title;
    private final String alert;
    private final Map<String, String> customKeys;

    public NotificationMessage(String id, String title, String alert, Map<String, String> customKeys) {
        this.id = id;
        this.title = title;
        this.alert = alert;
        this.customKeys = Collections.unmodifiableMap(customKeys);
    }

    public String id() {
        return id;
    }

    public String title() {
        return title;
    }

    public String alert() {
        return alert;
    }

    public Map<String, String> customKeys() {
        return customKeys;
    }
}
