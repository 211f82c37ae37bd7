/*
 * Fixed key strings, read through getValue, for the custom fields of a notification: category and
 * product ids, an app link, a page title and a page id.
 */
package nz.co.valvavio.mynlapp.shared;

public enum NotificationCustomKey {
    CATEGORYID("categoryId"),
    PRODUCTID("productId"),
    APPLINK("applink"),
    PAGETITLE("pageTitle"),
    PAGEID("pageId");

    private final String value;

    NotificationCustomKey(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }
}
