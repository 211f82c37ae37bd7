package nz.co.valvavio.mynlapp.screens.cart;

/**
 * This indicates how many of a particular item to add can be added.
 */
public enum RestorableCartItemStock {
    /**
     * Values describe how much of an item can be added back.
     */
    IN_STOCK,
    LIMITED_STOCK,
    OUT_OF_STOCK
}
