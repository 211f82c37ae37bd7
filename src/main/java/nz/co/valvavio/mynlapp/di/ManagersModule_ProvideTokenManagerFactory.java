/*
 * Provider of TokenManager that calls ManagersModule.provideTokenManager on every get; the static
 * method takes the module directly.
 */
package nz.co.valvavio.mynlapp.di;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import nz.co.valvavio.mynlapp.managers.TokenManager;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class ManagersModule_ProvideTokenManagerFactory implements Provider<TokenManager> {
  private final ManagersModule module;

  public ManagersModule_ProvideTokenManagerFactory(ManagersModule module) {
    this.module = module;
  }

  @Override
  public TokenManager get() {
    return provideTokenManager(module);
  }

  public static TokenManager provideTokenManager(ManagersModule instance) {
    // A null manager from the module throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideTokenManager());
  }
}
