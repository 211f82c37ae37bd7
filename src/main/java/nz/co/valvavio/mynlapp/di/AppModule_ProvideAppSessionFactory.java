/*
 * Provider of AppSession that delegates each get to AppModule.provideAppSession, with no inputs
 * and no caching.
 */
package nz.co.valvavio.mynlapp.di;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import nz.co.valvavio.mynlapp.shared.AppSession;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class AppModule_ProvideAppSessionFactory implements Provider<AppSession> {
  private final AppModule module;

  public AppModule_ProvideAppSessionFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public AppSession get() {
    return provideAppSession(module);
  }

  public static AppSession provideAppSession(AppModule instance) {
    // A null session from the module fails here with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideAppSession());
  }
}
