package nz.co.valvavio.mynlapp.shared;

import android.app.PendingIntent;

import com.salesforce.marketingcloud.notifications.NotificationMessage;

/**
 * Provides a {@link PendingIntent}.
 */
public interface IntentProvider {
    /**
     * Returns a {@link PendingIntent} based on
     * the given {@link NotificationMessage}.
     *
     * @param message The {@link NotificationMessage} which will be used to build a {@link PendingIntent}.
     */
    PendingIntent providePendingIntentFor(NotificationMessage message);
}
