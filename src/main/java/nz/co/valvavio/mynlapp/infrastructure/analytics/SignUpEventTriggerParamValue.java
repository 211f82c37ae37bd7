/*
 * Lists the fixed values a sign-up trigger can take. getLabel returns each constant's display
 * text, so MENU_LOGIN yields "Menu - Log In". The private constructor sets each label once.
 */
package nz.co.valvavio.mynlapp.infrastructure.analytics;

public enum SignUpEventTriggerParamValue {
    MENU_REGISTER("Menu - Register"),
    MENU_LOGIN("Menu - Log In"),
    ADD_TO_WISHLIST("Add to Wishlist"),
    ADD_TO_CART("Add to Cart"),
    WISHLIST_VIEW("Wishlist View"),
    CHECKOUT("Checkout"),
    DEEPLINK("Deeplink"),
    ORDER_HISTORY("Order History"),
    RECOVER_CART("Recover Cart"),
    SAVE_E_RECEIPTS("Save eReceipts");
    
    private final String label;

    private SignUpEventTriggerParamValue(String label) {
        this.label = label;
    }

    public final String getLabel() {
        return this.label;
    }
}
