/*
 * Creates the app config service on top of an OkHttpClient through the networking module.
 */
package nz.co.valvavio.mynlapp.di;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import nz.co.valvavio.mynlapp.networking.AppConfigService;

import okhttp3.OkHttpClient;

public abstract class NetworkingModules_ProvideAppConfigServiceFactory implements Provider {
  public static AppConfigService provideAppConfigService(NetworkingModules instance,
      OkHttpClient okHttpClient) {
    // A null service throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideAppConfigService(okHttpClient));
  }
}
