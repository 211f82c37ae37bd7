/*
 * Creates the config manager from the warehouse service and shared preferences through the
 * managers module. The navigator and Config factories both take a ConfigManager.
 */
package nz.co.valvavio.mynlapp.di;

import android.content.SharedPreferences;

import com.drateza.middleware.services.WarehouseService;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import nz.co.valvavio.mynlapp.ConfigManager;

public abstract class ManagersModule_ProvideConfigManagerFactory implements Provider {
  public static ConfigManager provideConfigManager(ManagersModule instance, WarehouseService api,
      SharedPreferences sharedPref) {
    // Throws NullPointerException if the module returns no manager.
    return Preconditions.checkNotNullFromProvides(instance.provideConfigManager(api, sharedPref));
  }
}
