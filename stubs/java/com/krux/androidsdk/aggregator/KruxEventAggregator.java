/*
 * Stand-in for the Salesforce DMP (Krux) Android SDK (not served by any registry): only the
 * members this app calls. It answers consent requests in this process and sends nothing.
 */
package com.krux.androidsdk.aggregator;

import android.content.Context;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * initialize() hands the segments known for this device (none are held locally, so an empty
 * list) to the segments callback; consentSetRequest() checks the request and answers through the
 * consent callback.
 */
public final class KruxEventAggregator {
    private static final String[] REQUIRED = {"idt", "dt", "idv", "pr"};

    private static KruxConsentCallback consentCallback;
    private static String configId;

    private KruxEventAggregator() {
    }

    public static void initialize(Context context, String kruxConfigId, KruxSegments segments,
                                  boolean debug, KruxConsentCallback callback) {
        if (kruxConfigId == null || kruxConfigId.isEmpty()) {
            throw new IllegalArgumentException("Krux config id is required");
        }
        synchronized (KruxEventAggregator.class) {
            configId = kruxConfigId;
            consentCallback = callback;
        }
        segments.getSegments("");
    }

    public static void consentSetRequest(Bundle consentAttributes) {
        KruxConsentCallback callback;
        synchronized (KruxEventAggregator.class) {
            callback = consentCallback;
        }
        if (callback == null) {
            return;
        }
        for (String key : REQUIRED) {
            if (consentAttributes.getString(key) == null) {
                callback.handleConsentSetError("Missing consent attribute: " + key);
                return;
            }
        }
        JSONObject consent = new JSONObject();
        try {
            for (String key : consentAttributes.keySet()) {
                consent.put(key, consentAttributes.get(key));
            }
            consent.put("config", configId);
        } catch (JSONException e) {
            callback.handleConsentSetError(e.getMessage());
            return;
        }
        callback.handleConsentSetResponse(consent.toString());
    }
}
