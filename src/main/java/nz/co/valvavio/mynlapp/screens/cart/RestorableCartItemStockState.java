package nz.co.valvavio.mynlapp.screens.cart;

/**
 * This indicates the state of the loading of the restorable cart items and whether or not
 * they can be recovered.
 */
public enum RestorableCartItemStockState {
    /**
     * LOADING and ERROR describe the fetch, while the other two describe its outcome.
     */
    READY_TO_RECOVER,
    UNABLE_TO_RECOVER,
    LOADING,
    ERROR
}
