/*
 * Stand-in for DeepLinkDispatch 5.x (the served 3.1.1 and 4.1.0 take List<Parser> and give
 * uriString() where the app calls the 5.x forms): only the members this app calls. A registry
 * holds URI templates with their activities; the delegate matches the launching intent's URI
 * and starts the matching activity.
 */
package com.airbnb.deeplinkdispatch;

import android.net.Uri;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The deep links of one module; the first entry that matches a URI handles it. */
public abstract class BaseRegistry {
    private final List<DeepLinkEntry> entries;

    protected BaseRegistry(List<DeepLinkEntry> entries) {
        this.entries = Collections.unmodifiableList(new ArrayList<>(entries));
    }

    public List<DeepLinkEntry> getEntries() {
        return entries;
    }

    public DeepLinkEntry idxMatch(Uri uri) {
        for (DeepLinkEntry entry : entries) {
            if (entry.match(uri) != null) {
                return entry;
            }
        }
        return null;
    }
}
