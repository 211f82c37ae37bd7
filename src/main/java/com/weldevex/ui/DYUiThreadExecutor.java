/*
 * Three static helpers hand Runnables to one Handler bound to the main Looper, so any thread can
 * queue view work; none of them runs the work inline.
 */
package com.weldevex.ui;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs SDK work that touches views on the app's main thread.
 */
public class DYUiThreadExecutor {

    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    public static void post(Runnable runnable) {
        sMainHandler.post(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        sMainHandler.postDelayed(runnable, delayMillis);
    }

    /**
     * Puts the task ahead of everything already waiting on the main queue.
     */
    public static void postAtFrontOfQueue(Runnable runnable) {
        sMainHandler.postAtFrontOfQueue(runnable);
    }
}
