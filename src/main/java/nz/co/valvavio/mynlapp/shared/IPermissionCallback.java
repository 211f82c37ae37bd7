/*
 * Callback with one method, onGuarantee, which takes no arguments and returns nothing.
 */
package nz.co.valvavio.mynlapp.shared;

public interface IPermissionCallback {
    void onGuarantee();
}
