/*
 * Stand-in for the Adobe Experience Platform Mobile SDK (not served by any registry): only the
 * members this app calls. It keeps its state in this process and sends nothing over the network.
 */
package com.adobe.marketing.mobile;

import android.app.Application;
import android.util.Log;

import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public final class MobileCore {
    private static final String TAG = "AEP MobileCore";

    private static Application application;
    private static LoggingMode logLevel = LoggingMode.WARNING;
    private static final Set<String> extensions = new LinkedHashSet<>();
    private static boolean started;
    private static String appId;
    private static String advertisingIdentifier;
    private static boolean lifecycleRunning;
    private static int lifecycleStarts;
    private static Map<String, String> lifecycleData;

    private MobileCore() {
    }

    public static synchronized void setApplication(Application app) {
        application = app;
    }

    public static synchronized Application getApplication() {
        return application;
    }

    public static synchronized void setLogLevel(LoggingMode mode) {
        logLevel = mode;
    }

    /** Calls back once the registered extensions are started; there is no result to hand over. */
    public static void start(AdobeCallback<Object> callback) {
        synchronized (MobileCore.class) {
            started = true;
            log(LoggingMode.DEBUG, "started with extensions " + extensions);
        }
        if (callback != null) {
            callback.call(null);
        }
    }

    public static synchronized void configureWithAppID(String id) {
        appId = id;
        log(LoggingMode.DEBUG, "configured with app id " + id);
    }

    public static synchronized void setAdvertisingIdentifier(String id) {
        advertisingIdentifier = id;
    }

    /** Starts a lifecycle session unless one is running; each new session is counted as a launch. */
    public static synchronized void lifecycleStart(Map<String, String> additionalContextData) {
        if (!lifecycleRunning) {
            lifecycleRunning = true;
            lifecycleStarts++;
        }
        lifecycleData = additionalContextData;
    }

    public static synchronized void lifecyclePause() {
        lifecycleRunning = false;
    }

    /**
     * The stand-in's own hook for the extensions' registerExtension(); as in the SDK, registering
     * needs setApplication first.
     */
    public static synchronized void registerExtension(String name) throws InvalidInitException {
        if (application == null) {
            throw new InvalidInitException();
        }
        extensions.add(name);
    }

    static synchronized void log(LoggingMode mode, String message) {
        if (mode.ordinal() <= logLevel.ordinal()) {
            Log.println(mode == LoggingMode.WARNING ? Log.WARN : Log.DEBUG, TAG, message);
        }
    }
}
