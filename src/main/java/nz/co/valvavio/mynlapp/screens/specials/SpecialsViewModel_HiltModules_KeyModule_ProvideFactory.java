/*
 * Returns the specials view model's key string; Dagger's checkNotNullFromProvides throws
 * NullPointerException if that string is null.
 */
package nz.co.valvavio.mynlapp.screens.specials;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public abstract class SpecialsViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @SuppressWarnings("unchecked")
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(SpecialsViewModel_HiltModules$KeyModule.provide());
  }
}
