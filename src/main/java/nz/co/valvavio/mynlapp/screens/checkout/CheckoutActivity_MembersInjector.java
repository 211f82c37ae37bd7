/*
 * Writes the CartHelper straight into the checkout activity's field, so that field must not be
 * private to this package.
 */
package nz.co.valvavio.mynlapp.screens.checkout;

import nz.co.valvavio.mynlapp.utils.CartHelper;

public abstract class CheckoutActivity_MembersInjector {
  public static void injectCartHelper(CheckoutActivity instance, CartHelper cartHelper) {
    instance.cartHelper = cartHelper;
  }
}
