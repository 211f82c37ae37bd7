/*
 * Returns the LoginViewModel key string, and Dagger's Preconditions throws if the key module ever
 * yields null.
 */
package nz.co.valvavio.mynlapp.screens.login;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public abstract class LoginViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(LoginViewModel_HiltModules$KeyModule.provide());
  }
}
