/*
 * Builds the DealsApi from an OkHttpClient through the networking module.
 */
package nz.co.valvavio.mynlapp.di;

import com.drateza.middleware.services.DealsApi;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public abstract class NetworkingModules_ProvideDealsApiFactory implements Provider {
  public static DealsApi provideDealsApi(NetworkingModules instance, OkHttpClient okHttpClient) {
    // Throws NullPointerException rather than returning a missing API.
    return Preconditions.checkNotNullFromProvides(instance.provideDealsApi(okHttpClient));
  }
}
