/*
 * Wraps the key module's class-name literal in Dagger's non-null check, which therefore always
 * returns it unchanged.
 */
package com.drateza.feature.addresses.ui;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public abstract class SuburbSearchViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(SuburbSearchViewModel_HiltModules$KeyModule.provide());
  }
}
