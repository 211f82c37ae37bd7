/*
 * Three reasons why the cart's delivery method selection is invalid.
 */
package nz.co.valvavio.mynlapp.screens.cart;

public enum InvalidDeliveryMethodReason {
    NO_OPTION_SELECTED,
    CONTAINS_NON_CLICK_AND_COLLECT_ITEMS,
    CONTAINS_NON_DELIVERY_ITEMS
}
