/*
 * Empty marker interface; it declares no methods for implementers to provide.
 */
package nz.co.valvavio.mynlapp.screens.stores;

public interface StoreItem {

}
