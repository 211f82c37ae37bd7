/*
 * Declares a single injection method that takes a DeliveryAddressActivity instance.
 */
package nz.co.valvavio.mynlapp.screens.checkout;

public interface DeliveryAddressActivity_GeneratedInjector {
  void injectDeliveryAddressActivity(DeliveryAddressActivity deliveryAddressActivity);
}
