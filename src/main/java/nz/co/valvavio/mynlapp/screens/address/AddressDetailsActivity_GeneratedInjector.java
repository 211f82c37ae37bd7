/*
 * Injector interface with one method that supplies dependencies to an AddressDetailsActivity.
 */
package nz.co.valvavio.mynlapp.screens.address;

public interface AddressDetailsActivity_GeneratedInjector {
    void injectAddressDetailsActivity(AddressDetailsActivity arg0);
}
