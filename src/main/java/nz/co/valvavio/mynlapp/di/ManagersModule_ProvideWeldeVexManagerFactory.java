package nz.co.valvavio.mynlapp.di;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import nz.co.valvavio.mynlapp.infrastructure.managers.WeldeVexManager;

/**
 * Factory for the WeldeVex manager; the module method takes no inputs.
 */
public abstract class ManagersModule_ProvideWeldeVexManagerFactory implements Provider {
  public static WeldeVexManager provideWeldeVexManager(ManagersModule instance) {
    // Throws when the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideWeldeVexManager());
  }
}
