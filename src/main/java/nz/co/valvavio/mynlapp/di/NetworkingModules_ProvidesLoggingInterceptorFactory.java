/*
 * Static factory that asks the module for its HttpLoggingInterceptor and rejects a null result
 * through checkNotNullFromProvides.
 */
package nz.co.valvavio.mynlapp.di;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.logging.HttpLoggingInterceptor;

public abstract class NetworkingModules_ProvidesLoggingInterceptorFactory implements Provider {
  public static HttpLoggingInterceptor providesLoggingInterceptor(NetworkingModules instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesLoggingInterceptor());
  }
}
