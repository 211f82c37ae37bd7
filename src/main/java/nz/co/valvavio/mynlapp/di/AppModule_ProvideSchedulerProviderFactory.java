/*
 * Obtains the Rx scheduler provider from the app module with no dependencies.
 */
package nz.co.valvavio.mynlapp.di;

import com.synovo.common.rx.SchedulerProvider;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public abstract class AppModule_ProvideSchedulerProviderFactory implements Provider {
  public static SchedulerProvider provideSchedulerProvider(AppModule instance) {
    // checkNotNullFromProvides turns a null result from the module into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideSchedulerProvider());
  }
}
