/*
 * Mixes three kinds of constants, told apart only by the prefixes CATEGORY_, ACTION_ and LABEL_,
 * and each carries a fixed string returned by getLabel. The type does not enforce the prefixes, so
 * any constant can be passed where another kind is expected. For example, LABEL_YES and LABEL_NO
 * yield "Yes" and "No".
 */
package nz.co.valvavio.mynlapp.infrastructure.analytics;

public enum AnalyticsWishlistNowForLessBackgroundCheck {
    CATEGORY_WISHLIST("Wishlist"),
    ACTION_ALERT_SUBSCRIPTIONS("Alert Subscriptions"),
    ACTION_ALERT_UNSUBSCRIBED("Alert Unsubscribed"),
    ACTION_NOTIFICATION_OPENED("Notification Opened"),
    ACTION_NOTIFICATION_DISPLAYED("Notification Displayed"),
    ACTION_ICON_STATE("Icon State"),
    LABEL_FROM_WISHLIST("Wishlist Page"),
    LABEL_FROM_NOTIFICATION_PREFERENCES("Notification Preferences"),
    LABEL_YES("Yes"),
    LABEL_NO("No"),
    LABEL_APP_LAUNCH("App Launch"),
    LABEL_LOGOUT("Logout"),
    LABEL_NOW_FOR_LESS("Now for Less"),
    LABEL_NONE("None");
    
    private final String label;

    private AnalyticsWishlistNowForLessBackgroundCheck(String label) {
        this.label = label;
    }

    public final String getLabel() {
        return this.label;
    }
}
