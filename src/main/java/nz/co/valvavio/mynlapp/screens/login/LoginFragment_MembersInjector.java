/*
 * Stores the given AppSession in a LoginFragment's field as is, with no null check.
 */
package nz.co.valvavio.mynlapp.screens.login;

import nz.co.valvavio.mynlapp.shared.AppSession;

public final class LoginFragment_MembersInjector {
  public static void injectAppSession(LoginFragment instance, AppSession appSession) {
    instance.appSession = appSession;
  }
}
