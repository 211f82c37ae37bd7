/*
 * Wraps the key module's class-name literal in Dagger's non-null check; because it is a literal,
 * the value always passes through unchanged.
 */
package com.drateza.feature.addresses.ui;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public abstract class ManageAddressesViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ManageAddressesViewModel_HiltModules$KeyModule.provide());
  }
}
