/*
 * Supplies the core UI configuration from the app module, which needs no inputs for it.
 */
package nz.co.valvavio.mynlapp.di;

import com.drateza.coreui.CoreUiConfiguration;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public abstract class AppModule_ProvideCoreUiConfigurationFactory implements Provider {
  public static CoreUiConfiguration provideCoreUiConfiguration(AppModule instance) {
    // A null configuration raises NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.provideCoreUiConfiguration());
  }
}
