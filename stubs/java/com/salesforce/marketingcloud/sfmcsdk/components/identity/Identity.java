/*
 * Stand-in for the Salesforce Marketing Cloud SFMCSdk 1.x (not served by any registry): only the
 * members this app calls. It keeps its state in this process and sends nothing over the network.
 */
package com.salesforce.marketingcloud.sfmcsdk.components.identity;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the contact's profile attributes; the profile id goes to the Marketing Cloud, which isn't
 * reached here.
 */
public final class Identity {
    private final Map<String, String> profileAttributes = new HashMap<>();

    public void setProfileId(String id) {
    }

    public synchronized void setProfileAttribute(String key, String value) {
        profileAttributes.put(key, value);
    }

    public synchronized void clearProfileAttribute(String key) {
        profileAttributes.remove(key);
    }

    public synchronized Map<String, String> getProfileAttributes() {
        return new HashMap<>(profileAttributes);
    }
}
