/*
 * Keys for app links, each holding the lowercase string that getValue returns; STORE_FINDER maps
 * to "stores" rather than to its own name.
 */
package nz.co.valvavio.mynlapp.shared;

public enum AppLinkKey {
    STORE_FINDER("stores"),
    ACCOUNT("account"),
    REGISTER("register"),
    CART("cart"),
    WISHLIST("wishlist"),
    HOME("home"),
    SCANNER("scanner");

    private final String value;

    AppLinkKey(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }
}
