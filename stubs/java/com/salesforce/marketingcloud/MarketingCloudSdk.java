/*
 * Stand-in for the Salesforce Marketing Cloud SDK 8.x (not served by any registry): only the
 * members this app calls. It keeps its state in this process and sends nothing over the network.
 */
package com.salesforce.marketingcloud;

import android.util.Log;

import com.salesforce.marketingcloud.analytics.AnalyticsManager;
import com.salesforce.marketingcloud.messages.push.PushMessageManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The push module. It is ready once SFMCSdk.configure has been given a MarketingCloudConfig;
 * requests made before then wait for it, as the SDK's do.
 */
public final class MarketingCloudSdk {
    public interface WhenReadyListener {
        void ready(MarketingCloudSdk sdk);
    }

    private static int logLevel = Log.WARN;
    private static MCLogListener logListener;
    private static MarketingCloudSdk instance;
    private static final List<WhenReadyListener> waiting = new ArrayList<>();

    private final MarketingCloudConfig config;
    private final PushMessageManager pushMessageManager;
    private final AnalyticsManager analyticsManager = new AnalyticsManager();

    private MarketingCloudSdk(MarketingCloudConfig config) {
        this.config = config;
        this.pushMessageManager = new PushMessageManager(config);
    }

    public static synchronized void setLogLevel(int level) {
        logLevel = level;
    }

    public static synchronized void setLogListener(MCLogListener listener) {
        logListener = listener;
    }

    public static void requestSdk(WhenReadyListener listener) {
        MarketingCloudSdk sdk;
        synchronized (MarketingCloudSdk.class) {
            sdk = instance;
            if (sdk == null) {
                waiting.add(listener);
                return;
            }
        }
        listener.ready(sdk);
    }

    /** Called by SFMCSdk.configure with the push module's config. */
    public static void init(MarketingCloudConfig config) {
        MarketingCloudSdk sdk = new MarketingCloudSdk(config);
        List<WhenReadyListener> ready;
        synchronized (MarketingCloudSdk.class) {
            instance = sdk;
            ready = new ArrayList<>(waiting);
            waiting.clear();
        }
        log(Log.INFO, "Marketing Cloud SDK ready for app " + config.applicationId());
        for (WhenReadyListener listener : ready) {
            listener.ready(sdk);
        }
    }

    public PushMessageManager getPushMessageManager() {
        return pushMessageManager;
    }

    public AnalyticsManager getAnalyticsManager() {
        return analyticsManager;
    }

    /**
     * In this stub the state holds only these six entries, while the SDK's own getSdkState reports
     * the state of each of its components.
     */
    public JSONObject getSdkState() {
        JSONObject state = new JSONObject();
        try {
            state.put("applicationId", config.applicationId());
            state.put("mid", config.mid());
            state.put("analyticsEnabled", config.analyticsEnabled());
            state.put("piAnalyticsEnabled", config.piAnalyticsEnabled());
            state.put("proximityEnabled", config.proximityEnabled());
            state.put("pushToken", pushMessageManager.getPushToken());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return state;
    }

    static void log(int level, String message) {
        MCLogListener listener;
        synchronized (MarketingCloudSdk.class) {
            if (level < logLevel || logListener == null) {
                return;
            }
            listener = logListener;
        }
        listener.out(level, "~!MarketingCloudSdk", message, null);
    }
}
