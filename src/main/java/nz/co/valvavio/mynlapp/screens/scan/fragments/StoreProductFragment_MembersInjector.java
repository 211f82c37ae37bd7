/*
 * Writes a StoreManager into a StoreProductFragment's field with no null check, replacing any
 * earlier value.
 */
package nz.co.valvavio.mynlapp.screens.scan.fragments;

import nz.co.valvavio.mynlapp.infrastructure.store.StoreManager;

public final class StoreProductFragment_MembersInjector {
  public static void injectStoreManager(StoreProductFragment instance, StoreManager storeManager) {
    instance.storeManager = storeManager;
  }
}
