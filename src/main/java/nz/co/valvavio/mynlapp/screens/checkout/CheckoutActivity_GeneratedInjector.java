/*
 * Declares one method that a dependency-injection component implements to inject members into a
 * CheckoutActivity.
 */
package nz.co.valvavio.mynlapp.screens.checkout;

public interface CheckoutActivity_GeneratedInjector {
  void injectCheckoutActivity(CheckoutActivity checkoutActivity);
}
