/*
 * Two contexts a screen can run in: the cart or checkout.
 */
package nz.co.valvavio.mynlapp.screens.checkout;

public enum CheckoutContext {
    CART,
    CHECKOUT
}
