/*
 * Exposes the browse view model key string through Dagger's non-null check. That check throws on
 * null, which cannot happen here because the value is a constant literal.
 */
package nz.co.valvavio.mynlapp.screens.browse;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public abstract class BrowseViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(BrowseViewModel_HiltModules$KeyModule.provide());
  }
}
