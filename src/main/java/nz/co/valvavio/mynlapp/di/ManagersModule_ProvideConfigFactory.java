/*
 * Extracts a Config from the config manager through the managers module, so Config depends on the
 * config manager.
 */
package nz.co.valvavio.mynlapp.di;

import com.synovo.config.Config;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import nz.co.valvavio.mynlapp.ConfigManager;

public abstract class ManagersModule_ProvideConfigFactory implements Provider {
  public static Config provideConfig(ManagersModule instance, ConfigManager configManager) {
    // A null Config throws here instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.provideConfig(configManager));
  }
}
