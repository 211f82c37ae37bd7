/*
 * Exposes the SavedCardViewModel key string through the Provider interface, with get delegating to
 * the static provide.
 */
package nz.co.valvavio.mynlapp.screens.savedcards;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SavedCardViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public String get() {
    return provide();
  }

  /**
   * Dagger's check throws NullPointerException on null, but the key is a literal, so it is
   * returned unchanged.
   */
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(SavedCardViewModel_HiltModules$KeyModule.provide());
  }
}
