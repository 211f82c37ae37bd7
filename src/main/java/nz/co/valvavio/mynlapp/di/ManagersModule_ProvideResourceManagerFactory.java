/*
 * Supplies the ResourceManager from the managers module, which needs no inputs for it.
 */
package nz.co.valvavio.mynlapp.di;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import nz.co.valvavio.mynlapp.utils.ResourceManager;

public abstract class ManagersModule_ProvideResourceManagerFactory implements Provider {
  public static ResourceManager provideResourceManager(ManagersModule instance) {
    // A null result becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideResourceManager());
  }
}
