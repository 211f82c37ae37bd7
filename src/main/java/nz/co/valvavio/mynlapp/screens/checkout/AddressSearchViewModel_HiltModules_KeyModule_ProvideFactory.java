/*
 * Exposes the AddressSearchViewModel key string through the Provider interface, with get
 * delegating to the static provide.
 */
package nz.co.valvavio.mynlapp.screens.checkout;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AddressSearchViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public String get() {
    return provide();
  }

  /**
   * Dagger's check throws NullPointerException on null, but the key is a literal, so the string
   * passes through unchanged.
   */
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(AddressSearchViewModel_HiltModules$KeyModule.provide());
  }
}
