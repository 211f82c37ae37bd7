/*
 * Writes the CartHelper straight into the activity's field, so that field must not be private to
 * this package.
 */
package nz.co.valvavio.mynlapp.screens.cart;

import nz.co.valvavio.mynlapp.utils.CartHelper;

public abstract class CartActivity_MembersInjector {
  public static void injectCartHelper(CartActivity instance, CartHelper cartHelper) {
    instance.cartHelper = cartHelper;
  }
}
