/*
 * Provides an init hook with an empty body; registerNotificationChannel calls it before creating
 * each channel.
 */
package com.weldevex.ui;

public abstract class DYNotificationChannelInit {
    public static void init() {
        // do nothing
    }
}
