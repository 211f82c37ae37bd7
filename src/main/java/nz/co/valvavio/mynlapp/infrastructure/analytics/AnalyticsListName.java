/*
 * getLabel returns the fixed, human-readable string given to each constant, for example "Search
 * Results" for SEARCH_RESULT. Renaming a constant leaves its label unchanged, while editing a
 * string changes the text every caller receives.
 */
package nz.co.valvavio.mynlapp.infrastructure.analytics;

public enum AnalyticsListName {
    SEARCH_RESULT("Search Results"),
    CATEGORY_PRODUCTS("Category Products"),
    BROWSE_HISTORY("Browse History"),
    VOICE_ASSISTANCE("Voice Assistance"),
    HOME("Home"),
    ORDER_HISTORY("Order History"),
    CART("Cart"),
    CHECKOUT("Checkout"),
    WISHLIST("Wishlist"),
    PRODUCT_SET("Product Set"),
    IMAGE_SEARCH("Image Search"),
    PRODUCT_SUGGESTIONS("Product Suggestions");
    
    private final String label;

    private AnalyticsListName(String label) {
        this.label = label;
    }

    public final String getLabel() {
        return this.label;
    }
}
