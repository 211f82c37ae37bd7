/*
 * Injector interface with one method that supplies dependencies to a given dismissed-notification
 * receiver.
 */
package nz.co.valvavio.mynlapp.receivers;

public interface WishlistNowForLessNotificationDismissedReceiver_GeneratedInjector {
    void injectWishlistNowForLessNotificationDismissedReceiver(
        WishlistNowForLessNotificationDismissedReceiver arg0);
}
