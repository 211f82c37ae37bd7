/*
 * Supplies ExternalServices from the networking module, which needs no inputs for it.
 */
package nz.co.valvavio.mynlapp.di;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import nz.co.valvavio.mynlapp.networking.ExternalServices;

public abstract class NetworkingModules_ProvideExternalServicesFactory implements Provider {
  public static ExternalServices provideExternalServices(NetworkingModules instance) {
    // A null result raises NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideExternalServices());
  }
}
