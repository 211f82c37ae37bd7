/*
 * Derives a CartInfoProvider from the cart manager through the managers module, so cart info needs
 * a cart manager.
 */
package nz.co.valvavio.mynlapp.di;

import com.drateza.feature.addresses.data.CartInfoProvider;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import nz.co.valvavio.mynlapp.shared.CartManager;

public abstract class ManagersModule_ProvideCartInfoProviderFactory implements Provider {
  public static CartInfoProvider provideCartInfoProvider(ManagersModule instance,
      CartManager cartManager) {
    // Throws NullPointerException if the module returns no provider.
    return Preconditions.checkNotNullFromProvides(instance.provideCartInfoProvider(cartManager));
  }
}
