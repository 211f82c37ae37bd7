/*
 * Exposes the key module's class-name string through a static method and passes it through
 * Dagger's non-null check, which throws instead of returning null.
 */
package nz.co.valvavio.mynlapp.screens.orders;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public abstract class OrderHistoryViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(OrderHistoryViewModel_HiltModules$KeyModule.provide());
  }
}
