/*
 * Base interface for managers that need a logout callback; CheckoutStateManager extends it.
 */
package nz.co.valvavio.mynlapp.managers;

public interface IManager {
    void onUserLogOut();
}
