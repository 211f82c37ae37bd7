/*
 * Stand-in for the Salesforce Marketing Cloud SFMCSdk 1.x (not served by any registry): only the
 * members this app calls. It keeps its state in this process and sends nothing over the network.
 */
package com.salesforce.marketingcloud.sfmcsdk;

import android.content.Context;

import com.salesforce.marketingcloud.MarketingCloudSdk;
import com.salesforce.marketingcloud.sfmcsdk.components.identity.Identity;
import com.salesforce.marketingcloud.sfmcsdk.components.logging.LogLevel;
import com.salesforce.marketingcloud.sfmcsdk.components.logging.LogListener;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Ready once configure has run; requests made before then wait for it. */
public final class SFMCSdk {
    private static LogLevel logLevel;
    private static LogListener logListener;
    private static SFMCSdk instance;
    private static final List<SFMCSdkReadyListener> waiting = new ArrayList<>();

    private final Identity identity = new Identity();

    private SFMCSdk() {
    }

    public static synchronized void setLogging(LogLevel level, LogListener listener) {
        logLevel = level;
        logListener = listener;
    }

    /**
     * Starts the modules in the config: status 1 (ok) when a push module config is given,
     * -1 (failed) when there is none.
     */
    public static void configure(Context context, SFMCSdkModuleConfig config,
                                 Function1<? super InitializationStatus, Unit> listener) {
        boolean ok = config.getPushModuleConfig() != null;
        List<SFMCSdkReadyListener> ready;
        SFMCSdk sdk;
        synchronized (SFMCSdk.class) {
            if (instance == null) {
                instance = new SFMCSdk();
            }
            sdk = instance;
            ready = new ArrayList<>(waiting);
            waiting.clear();
        }
        if (ok) {
            MarketingCloudSdk.init(config.getPushModuleConfig());
        } else if (logListener != null && logLevel != null) {
            logListener.out(LogLevel.ERROR, "SFMCSdk", "No module config given", null);
        }
        if (listener != null) {
            listener.invoke(new InitializationStatus(ok ? 1 : -1));
        }
        for (SFMCSdkReadyListener l : ready) {
            l.ready(sdk);
        }
    }

    public static void requestSdk(SFMCSdkReadyListener listener) {
        SFMCSdk sdk;
        synchronized (SFMCSdk.class) {
            sdk = instance;
            if (sdk == null) {
                waiting.add(listener);
                return;
            }
        }
        listener.ready(sdk);
    }

    public Identity getIdentity() {
        return identity;
    }
}
