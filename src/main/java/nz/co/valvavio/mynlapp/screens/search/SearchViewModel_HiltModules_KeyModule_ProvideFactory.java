package nz.co.valvavio.mynlapp.screens.search;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public abstract class SearchViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  public static String provide() {
    // Fails with an exception if the key module ever returns null.
    return Preconditions.checkNotNullFromProvides(SearchViewModel_HiltModules$KeyModule.provide());
  }
}
