/*
 * Returns the store picker view model's key string; Dagger's checkNotNullFromProvides throws
 * NullPointerException if that string is null.
 */
package nz.co.valvavio.mynlapp.screens.stores;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public abstract class StorePickerViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @SuppressWarnings("unchecked")
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(StorePickerViewModel_HiltModules$KeyModule.provide());
  }
}
