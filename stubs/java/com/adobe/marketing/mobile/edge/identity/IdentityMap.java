/*
 * Stand-in for the Adobe Experience Platform Mobile SDK (not served by any registry): only the
 * members this app calls. It keeps its state in this process and sends nothing over the network.
 */
package com.adobe.marketing.mobile.edge.identity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class IdentityMap {
    private final Map<String, List<IdentityItem>> items = new LinkedHashMap<>();

    public IdentityMap() {
    }

    /** Adds the item under the namespace, replacing an item with the same id. */
    public void addItem(IdentityItem item, String namespace) {
        List<IdentityItem> list = items.get(namespace);
        if (list == null) {
            list = new ArrayList<>();
            items.put(namespace, list);
        }
        list.remove(item);
        list.add(item);
    }

    void removeItem(IdentityItem item, String namespace) {
        List<IdentityItem> list = items.get(namespace);
        if (list != null) {
            list.remove(item);
            if (list.isEmpty()) {
                items.remove(namespace);
            }
        }
    }

    void merge(IdentityMap other) {
        for (Map.Entry<String, List<IdentityItem>> entry : other.items.entrySet()) {
            for (IdentityItem item : entry.getValue()) {
                addItem(item, entry.getKey());
            }
        }
    }

    public List<IdentityItem> getIdentitiesForNamespace(String namespace) {
        List<IdentityItem> list = items.get(namespace);
        return list == null ? Collections.<IdentityItem>emptyList() : new ArrayList<>(list);
    }
}
