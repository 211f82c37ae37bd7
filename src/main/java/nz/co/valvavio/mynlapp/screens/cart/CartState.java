/*
 * Names three cart states: empty, recoverable, or holding items.
 */
package nz.co.valvavio.mynlapp.screens.cart;

public enum CartState {
    EMPTY_CART,
    RECOVER_CART,
    CART_WITH_ITEMS
}
