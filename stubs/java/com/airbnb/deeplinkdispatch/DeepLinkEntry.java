/*
 * Stand-in for DeepLinkDispatch 5.x (the served 3.1.1 and 4.1.0 take List<Parser> and give
 * uriString() where the app calls the 5.x forms): only the members this app calls. A registry
 * holds URI templates with their activities; the delegate matches the launching intent's URI
 * and starts the matching activity.
 */
package com.airbnb.deeplinkdispatch;

import android.net.Uri;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One URI template (scheme://host/path, where a "{name}" path segment takes any value) and the
 * activity it opens.
 */
public final class DeepLinkEntry {
    private final String uriTemplate;
    private final Class<?> activityClass;

    public DeepLinkEntry(String uriTemplate, Class<?> activityClass) {
        this.uriTemplate = uriTemplate;
        this.activityClass = activityClass;
    }

    public String getUriTemplate() {
        return uriTemplate;
    }

    public Class<?> getActivityClass() {
        return activityClass;
    }

    /** The template's parameters taken from the URI, or null when the URI does not match. */
    public Map<String, String> match(Uri uri) {
        Uri template = Uri.parse(uriTemplate);
        if (!equalsIgnoreCase(template.getScheme(), uri.getScheme())
                || !equalsIgnoreCase(template.getHost(), uri.getHost())) {
            return null;
        }
        List<String> expected = template.getPathSegments();
        List<String> actual = uri.getPathSegments();
        if (expected.size() != actual.size()) {
            return null;
        }
        Map<String, String> parameters = new HashMap<>();
        for (int i = 0; i < expected.size(); i++) {
            String segment = expected.get(i);
            if (segment.startsWith("{") && segment.endsWith("}")) {
                parameters.put(segment.substring(1, segment.length() - 1), actual.get(i));
            } else if (!segment.equals(actual.get(i))) {
                return null;
            }
        }
        return parameters;
    }

    private static boolean equalsIgnoreCase(String a, String b) {
        return a == null ? b == null : a.equalsIgnoreCase(b);
    }
}
