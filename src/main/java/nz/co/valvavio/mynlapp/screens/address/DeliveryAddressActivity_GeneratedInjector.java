/*
 * Injector interface with one method that supplies dependencies to a DeliveryAddressActivity.
 */
package nz.co.valvavio.mynlapp.screens.address;

public interface DeliveryAddressActivity_GeneratedInjector {
    void injectDeliveryAddressActivity(DeliveryAddressActivity arg0);
}
