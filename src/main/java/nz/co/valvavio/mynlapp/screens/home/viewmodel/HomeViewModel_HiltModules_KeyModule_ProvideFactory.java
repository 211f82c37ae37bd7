package nz.co.valvavio.mynlapp.screens.home.viewmodel;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies HomeViewModel's key for the activity component's view model key set.
 */
public abstract class HomeViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  /**
   * The class is abstract, so the key is only ever obtained through this static method.
   */
  public static String provide() {
    // Throws NullPointerException right away if the key module returns null.
    return Preconditions.checkNotNullFromProvides(HomeViewModel_HiltModules$KeyModule.provide());
  }
}
