/*
 * Provider of CredentialManager built from the Application and SharedPreferences, both resolved
 * from their providers on every get and handed to ManagersModule.provideCredentialManager. The
 * static method accepts the module and both values directly. Nothing is cached here, so each get
 * asks the module for a manager again.
 */
package nz.co.valvavio.mynlapp.di;

import android.app.Application;
import android.content.SharedPreferences;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import nz.co.valvavio.mynlapp.managers.CredentialManager;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class ManagersModule_ProvideCredentialManagerFactory implements Provider<CredentialManager> {
  private final ManagersModule module;

  private final Provider<Application> contextProvider;

  private final Provider<SharedPreferences> prefsProvider;

  public ManagersModule_ProvideCredentialManagerFactory(ManagersModule module,
      Provider<Application> contextProvider, Provider<SharedPreferences> prefsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public CredentialManager get() {
    // Java evaluates arguments left to right, so the context provider is always queried before the
    // preferences provider.
    return provideCredentialManager(module, contextProvider.get(), prefsProvider.get());
  }

  public static CredentialManager provideCredentialManager(ManagersModule instance, Application context,
      SharedPreferences prefs) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideCredentialManager(context, prefs));
  }
}
