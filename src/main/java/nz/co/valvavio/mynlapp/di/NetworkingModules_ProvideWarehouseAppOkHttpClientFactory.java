/*
 * Builds the warehouse app OkHttpClient through the networking module from four interceptors:
 * standard HTTP logging, Twg logging, network connection and common headers. It takes the same
 * inputs as the other client factory plus the network connection interceptor.
 */
package nz.co.valvavio.mynlapp.di;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import nz.co.valvavio.mynlapp.networking.CommonHeaderInterceptor;
import nz.co.valvavio.mynlapp.networking.NetworkConnectionInterceptor;
import nz.co.valvavio.mynlapp.networking.TwgHttpLoggingInterceptor;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public abstract class NetworkingModules_ProvideWarehouseAppOkHttpClientFactory implements Provider {
  public static OkHttpClient provideWarehouseAppOkHttpClient(NetworkingModules instance,
      HttpLoggingInterceptor httpLoggingInterceptor,
      TwgHttpLoggingInterceptor twgHttpLoggingInterceptor,
      NetworkConnectionInterceptor networkConnectionInterceptor,
      CommonHeaderInterceptor commonHeaderInterceptor) {
    // The four interceptors are passed in declaration order, which must match the parameter order
    // of provideWarehouseAppOkHttpClient. A null client throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideWarehouseAppOkHttpClient(httpLoggingInterceptor, twgHttpLoggingInterceptor, networkConnectionInterceptor, commonHeaderInterceptor));
  }
}
