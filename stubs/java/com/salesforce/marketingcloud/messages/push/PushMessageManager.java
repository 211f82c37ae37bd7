/*
 * Stand-in for the Salesforce Marketing Cloud SDK 8.x (not served by any registry): only the
 * members this app calls. It keeps its state in this process and sends nothing over the network.
 */
package com.salesforce.marketingcloud.messages.push;

import android.content.Context;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.google.firebase.messaging.RemoteMessage;
import com.salesforce.marketingcloud.MarketingCloudConfig;
import com.salesforce.marketingcloud.notifications.NotificationCustomizationOptions;
import com.salesforce.marketingcloud.notifications.NotificationManager;
import com.salesforce.marketingcloud.notifications.NotificationMessage;

import java.util.HashMap;
import java.util.Map;

public final class PushMessageManager {
    private final MarketingCloudConfig config;
    private String pushToken;

    public PushMessageManager(MarketingCloudConfig config) {
        this.config = config;
    }

    /** A Marketing Cloud push carries "_sid" = "SFMC" in its data. */
    public static boolean isMarketingCloudPush(RemoteMessage message) {
        return message != null && "SFMC".equals(message.getData().get("_sid"));
    }

    public synchronized String getPushToken() {
        return pushToken;
    }

    public synchronized void setPushToken(String token) {
        pushToken = token;
    }

    /**
     * Shows the push as a notification built by the app's customization options (or the default
     * builder); returns false for a message that is not a Marketing Cloud push.
     */
    public boolean handleMessage(RemoteMessage message) {
        if (!isMarketingCloudPush(message)) {
            return false;
        }
        Map<String, String> data = message.getData();
        Map<String, String> customKeys = new HashMap<>(data);
        String id = customKeys.remove("_m");
        String title = customKeys.remove("title");
        String alert = customKeys.remove("alert");
        customKeys.remove("_sid");
        NotificationMessage notificationMessage = new NotificationMessage(id, title, alert, customKeys);

        Context context = config.context();
        NotificationCustomizationOptions options = config.notificationCustomizationOptions();
        NotificationCompat.Builder builder = options != null
                ? options.getNotificationBuilder().setupNotificationBuilder(context, notificationMessage)
                : NotificationManager.getDefaultNotificationBuilder(context, notificationMessage,
                        NotificationManager.createDefaultNotificationChannel(context),
                        context.getApplicationInfo().icon);
        NotificationManagerCompat.from(context).notify(id != null ? id.hashCode() : 0, builder.build());
        return true;
    }
}
