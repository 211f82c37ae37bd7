/*
 * Declares a single injection method that takes an AddressSearchActivity instance.
 */
package nz.co.valvavio.mynlapp.screens.checkout;

public interface AddressSearchActivity_GeneratedInjector {
  void injectAddressSearchActivity(AddressSearchActivity addressSearchActivity);
}
