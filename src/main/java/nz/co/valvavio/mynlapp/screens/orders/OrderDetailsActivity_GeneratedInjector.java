/*
 * Declares one method that takes an OrderDetailsActivity instance to inject.
 */
package nz.co.valvavio.mynlapp.screens.orders;

public interface OrderDetailsActivity_GeneratedInjector {
  void injectOrderDetailsActivity(OrderDetailsActivity orderDetailsActivity);
}
