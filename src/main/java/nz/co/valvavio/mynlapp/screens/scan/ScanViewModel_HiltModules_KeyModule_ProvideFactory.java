/*
 * Returns the ScanViewModel key string from the key module, passed through Dagger's null check,
 * which throws if a provides method yields null.
 */
package nz.co.valvavio.mynlapp.screens.scan;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public abstract class ScanViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ScanViewModel_HiltModules$KeyModule.provide());
  }
}
