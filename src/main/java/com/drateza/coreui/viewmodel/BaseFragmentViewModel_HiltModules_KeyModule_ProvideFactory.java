/*
 * Provider of the base fragment view model's string key; get and the static provide return the
 * same value.
 */
package com.drateza.coreui.viewmodel;

import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class BaseFragmentViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static String provide() {
    // checkNotNullFromProvides throws NullPointerException on a null key.
    return Preconditions.checkNotNullFromProvides(BaseFragmentViewModel_HiltModules$KeyModule.provide());
  }
}
