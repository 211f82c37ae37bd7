/*
 * Writes a StoreManager and a UserManager into a ScanOnboardingFragment's fields, with one static
 * method for each. The writes are independent, so they can run in either order. No argument is
 * null-checked.
 */
package nz.co.valvavio.mynlapp.screens.scan.fragments;

import nz.co.valvavio.mynlapp.infrastructure.store.StoreManager;
import nz.co.valvavio.mynlapp.managers.impl.UserManager;

public final class ScanOnboardingFragment_MembersInjector {
  public static void injectStoreManager(ScanOnboardingFragment instance, StoreManager storeManager) {
    instance.storeManager = storeManager;
  }

  public static void injectUserManager(ScanOnboardingFragment instance, UserManager userManager) {
    instance.userManager = userManager;
  }
}
