/*
 * Writes a UserManager and a StoreManager into a CaptureFragment's fields, with one static method
 * for each. The writes are independent, so they can run in either order. No argument is
 * null-checked.
 */
package nz.co.valvavio.mynlapp.screens.scan.fragments;

import nz.co.valvavio.mynlapp.infrastructure.store.StoreManager;
import nz.co.valvavio.mynlapp.managers.impl.UserManager;

public final class CaptureFragment_MembersInjector {
  public static void injectUserManager(CaptureFragment instance, UserManager userManager) {
    instance.userManager = userManager;
  }

  public static void injectStoreManager(CaptureFragment instance, StoreManager storeManager) {
    instance.storeManager = storeManager;
  }
}
