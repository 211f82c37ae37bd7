/*
 * Creates the Twg HTTP logging interceptor from a LogManager through the networking module. Both
 * OkHttpClient factories take this interceptor type as an input.
 */
package nz.co.valvavio.mynlapp.di;

import com.synovo.common.logging.LogManager;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import nz.co.valvavio.mynlapp.networking.TwgHttpLoggingInterceptor;

public abstract class NetworkingModules_ProvideTwgHttpLoggingInterceptorFactory implements Provider {
  public static TwgHttpLoggingInterceptor provideTwgHttpLoggingInterceptor(NetworkingModules instance,
      LogManager logManager) {
    // Throws NullPointerException if the module returns no interceptor.
    return Preconditions.checkNotNullFromProvides(instance.provideTwgHttpLoggingInterceptor(logManager));
  }
}
