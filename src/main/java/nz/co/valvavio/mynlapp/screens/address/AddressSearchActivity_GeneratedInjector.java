/*
 * Injector interface with one method that supplies dependencies to an AddressSearchActivity.
 */
package nz.co.valvavio.mynlapp.screens.address;

public interface AddressSearchActivity_GeneratedInjector {
    void injectAddressSearchActivity(AddressSearchActivity arg0);
}
