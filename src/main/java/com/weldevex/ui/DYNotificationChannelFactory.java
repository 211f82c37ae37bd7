/*
 * Builds a platform NotificationChannel from id, name and importance, passed through unchanged;
 * callers must run on API 26 or later.
 */
package com.weldevex.ui;

import android.app.NotificationChannel;

public abstract class DYNotificationChannelFactory {
    public static NotificationChannel create(String CHANNEL_ID, CharSequence name, int importance) {
        return new NotificationChannel(CHANNEL_ID, name, importance);
    }
}
