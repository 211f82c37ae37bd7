/*
 * Hands out the MainViewModel key, with Dagger's checkNotNullFromProvides failing if the module
 * returns null.
 */
package nz.co.valvavio.mynlapp;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public abstract class MainViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(MainViewModel_HiltModules$KeyModule.provide());
  }
}
