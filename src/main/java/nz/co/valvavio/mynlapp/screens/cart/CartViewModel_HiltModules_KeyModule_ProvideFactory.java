/*
 * Exposes the cart view model key string through Dagger's non-null check. That check throws on
 * null, which cannot happen here because the value is a constant literal.
 */
package nz.co.valvavio.mynlapp.screens.cart;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public abstract class CartViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(CartViewModel_HiltModules$KeyModule.provide());
  }
}
