/*
 * Returns the RecentlyViewedProductsViewModel key string after Dagger's Preconditions checks that
 * it is not null.
 */
package nz.co.valvavio.mynlapp.screens.products.viewmodel;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public abstract class RecentlyViewedProductsViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(RecentlyViewedProductsViewModel_HiltModules$KeyModule.provide());
  }
}
