/*
 * Assigns the user manager and the store manager to a RegistrationFragment's fields. Each static
 * method sets one field on its own, so the two calls do not depend on each other's order.
 */
package nz.co.valvavio.mynlapp.screens.login;

import nz.co.valvavio.mynlapp.infrastructure.store.StoreManager;
import nz.co.valvavio.mynlapp.managers.impl.UserManager;

public abstract class RegistrationFragment_MembersInjector {
  public static void injectUserManager(RegistrationFragment instance, UserManager userManager) {
    instance.userManager = userManager;
  }

  public static void injectStoreManager(RegistrationFragment instance, StoreManager storeManager) {
    instance.storeManager = storeManager;
  }
}
