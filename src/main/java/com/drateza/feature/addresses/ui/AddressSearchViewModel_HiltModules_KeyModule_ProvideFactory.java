/*
 * Wraps the key module's class-name literal in Dagger's non-null check, which therefore always
 * returns it unchanged.
 */
package com.drateza.feature.addresses.ui;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public abstract class AddressSearchViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(AddressSearchViewModel_HiltModules$KeyModule.provide());
  }
}
