/*
 * Declares a single injection method that takes an AddressDetailsActivity instance.
 */
package nz.co.valvavio.mynlapp.screens.checkout;

public interface AddressDetailsActivity_GeneratedInjector {
  void injectAddressDetailsActivity(AddressDetailsActivity addressDetailsActivity);
}
