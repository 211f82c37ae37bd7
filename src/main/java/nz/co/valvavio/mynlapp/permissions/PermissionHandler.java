/*
 * Checks whether notifications are enabled, either from a channel importance value or from a
 * channel tag.
 */
package nz.co.valvavio.mynlapp.permissions;

public interface PermissionHandler {
    boolean isNotificationChannelEnabled(int androidNotificationsChannelImportance);
    boolean ensureNotificationChannelEnabled(String channelTag);
}
