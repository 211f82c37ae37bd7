/*
 * Produces the app navigator from the config manager through the app module and rejects a null
 * result.
 */
package nz.co.valvavio.mynlapp.di;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import nz.co.valvavio.mynlapp.ConfigManager;
import nz.co.valvavio.mynlapp.shared.AppNavigator;

public abstract class AppModule_ProvideAppNavigatorFactory implements Provider {
  public static AppNavigator provideAppNavigator(AppModule instance, ConfigManager configManager) {
    // Throws NullPointerException rather than handing back a missing navigator.
    return Preconditions.checkNotNullFromProvides(instance.provideAppNavigator(configManager));
  }
}
