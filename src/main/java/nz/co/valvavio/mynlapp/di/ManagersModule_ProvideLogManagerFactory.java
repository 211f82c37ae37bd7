/*
 * Builds the LogManager from the application through the managers module. The Twg logging
 * interceptor factory takes a LogManager as its input.
 */
package nz.co.valvavio.mynlapp.di;

import android.app.Application;

import com.synovo.common.logging.LogManager;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public abstract class ManagersModule_ProvideLogManagerFactory implements Provider {
  public static LogManager provideLogManager(ManagersModule instance, Application application) {
    // Rejects a null LogManager with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideLogManager(application));
  }
}
