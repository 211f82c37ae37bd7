/*
 * Declares one method that a dependency-injection component implements to inject members into a
 * CartActivity.
 */
package nz.co.valvavio.mynlapp.screens.cart;

public interface CartActivity_GeneratedInjector {
  void injectCartActivity(CartActivity cartActivity);
}
