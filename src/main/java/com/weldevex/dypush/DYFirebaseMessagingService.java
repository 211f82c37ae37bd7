/*
 * Receives Firebase Cloud Messaging messages and passes each one with a non-empty data payload,
 * with the application context, to the shared DYPushNotifHandler; messages without data are only
 * logged.
 */
package com.weldevex.dypush;

import android.content.Context;

import com.weldevex.dylogger.DYLogger;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class DYFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        DYLogger.d("DYFirebaseMessagingService: onMessageReceived");
        if (remoteMessage.getData().size() > 0) {
            sendNotification(remoteMessage);
        }
    }

    private void sendNotification(RemoteMessage remoteMessage) {
        Context ctx = getApplicationContext();

        DYPushNotifHandler.getInstance().handlePushMessage(remoteMessage, ctx);
    }
}
