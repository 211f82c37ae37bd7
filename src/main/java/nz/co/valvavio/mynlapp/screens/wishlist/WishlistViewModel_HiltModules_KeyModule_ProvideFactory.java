/*
 * Returns the same key string by calling the module's provide method.
 * Preconditions.checkNotNullFromProvides makes a null result fail at once instead of entering the
 * graph.
 */
package nz.co.valvavio.mynlapp.screens.wishlist;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public abstract class WishlistViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(WishlistViewModel_HiltModules$KeyModule.provide());
  }
}
