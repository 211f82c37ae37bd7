/*
 * Injector interface with one method that supplies dependencies to a ManageAddressActivity.
 */
package nz.co.valvavio.mynlapp.screens.address;

public interface ManageAddressActivity_GeneratedInjector {
    void injectManageAddressActivity(ManageAddressActivity arg0);
}
