/*
 * Declares a single injection method that takes a StoreProductFragment instance.
 */
package nz.co.valvavio.mynlapp.screens.scan.fragments;

public interface StoreProductFragment_GeneratedInjector {
  void injectStoreProductFragment(StoreProductFragment storeProductFragment);
}
