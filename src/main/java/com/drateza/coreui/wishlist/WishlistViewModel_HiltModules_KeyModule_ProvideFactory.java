/*
 * Wraps the key module's class-name string in Dagger's non-null check; since that value is a
 * string literal, the check always passes and returns it unchanged.
 */
package com.drateza.coreui.wishlist;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public abstract class WishlistViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(WishlistViewModel_HiltModules$KeyModule.provide());
  }
}
