/*
 * Stand-in for the Salesforce Marketing Cloud SFMCSdk 1.x (not served by any registry): only the
 * members this app calls. It keeps its state in this process and sends nothing over the network.
 */
package com.salesforce.marketingcloud.sfmcsdk.components.logging;

import android.util.Log;

public interface LogListener {
    void out(LogLevel level, String tag, String message, Throwable throwable);

    /** Writes to Logcat. */
    class AndroidLogger implements LogListener {
        public AndroidLogger() {
        }

        @Override
        public void out(LogLevel level, String tag, String message, Throwable throwable) {
            Log.e(tag, message, throwable);
        }
    }
}
