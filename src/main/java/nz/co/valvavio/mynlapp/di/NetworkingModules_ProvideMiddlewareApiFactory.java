/*
 * Builds the MiddlewareApi from an OkHttpClient through the networking module.
 */
package nz.co.valvavio.mynlapp.di;

import com.drateza.middleware.services.MiddlewareApi;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public abstract class NetworkingModules_ProvideMiddlewareApiFactory implements Provider {
  public static MiddlewareApi provideMiddlewareApi(NetworkingModules instance,
      OkHttpClient okHttpClient) {
    // A null API throws here instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.provideMiddlewareApi(okHttpClient));
  }
}
