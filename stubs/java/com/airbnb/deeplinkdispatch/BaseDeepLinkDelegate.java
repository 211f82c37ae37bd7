/*
 * Stand-in for DeepLinkDispatch 5.x (the served 3.1.1 and 4.1.0 take List<Parser> and give
 * uriString() where the app calls the 5.x forms): only the members this app calls. A registry
 * holds URI templates with their activities; the delegate matches the launching intent's URI
 * and starts the matching activity.
 */
package com.airbnb.deeplinkdispatch;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BaseDeepLinkDelegate {
    public static final String IS_DEEP_LINK = "is_deep_link_flag";

    private final List<? extends BaseRegistry> registries;

    public BaseDeepLinkDelegate(List<? extends BaseRegistry> registries) {
        this.registries = new ArrayList<>(registries);
    }

    /**
     * Starts the activity registered for the URI of the activity's intent, with the template's
     * parameters and the URI's query parameters as extras and the URI as data.
     */
    public DeepLinkResult dispatchFrom(Activity activity) {
        Intent sourceIntent = activity.getIntent();
        Uri uri = sourceIntent == null ? null : sourceIntent.getData();
        if (uri == null) {
            return new DeepLinkResult(false, null, "No Uri in given activity's intent.");
        }
        String uriString = uri.toString();
        for (BaseRegistry registry : registries) {
            DeepLinkEntry entry = registry.idxMatch(uri);
            if (entry == null) {
                continue;
            }
            Bundle extras = new Bundle();
            for (String name : uri.getQueryParameterNames()) {
                extras.putString(name, uri.getQueryParameter(name));
            }
            for (Map.Entry<String, String> parameter : entry.match(uri).entrySet()) {
                extras.putString(parameter.getKey(), parameter.getValue());
            }
            Intent intent = new Intent(activity, entry.getActivityClass());
            intent.setAction(sourceIntent.getAction());
            intent.setData(uri);
            intent.putExtras(extras);
            intent.putExtra(IS_DEEP_LINK, true);
            activity.startActivity(intent);
            return new DeepLinkResult(true, uriString, null);
        }
        return new DeepLinkResult(false, uriString, "No registered entity to handle deep link: " + uriString);
    }
}
