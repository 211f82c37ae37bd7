/*
 * Builds an OkHttpClient through the networking module from three interceptors: the standard HTTP
 * logging interceptor, the Twg logging interceptor and the common header interceptor. Unlike the
 * warehouse app client factory, it takes no network connection interceptor.
 */
package nz.co.valvavio.mynlapp.di;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import nz.co.valvavio.mynlapp.networking.CommonHeaderInterceptor;
import nz.co.valvavio.mynlapp.networking.TwgHttpLoggingInterceptor;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public abstract class NetworkingModules_ProvideInterceptorOkHttpClientFactory implements Provider {
  public static OkHttpClient provideInterceptorOkHttpClient(NetworkingModules instance,
      HttpLoggingInterceptor httpLoggingInterceptor,
      TwgHttpLoggingInterceptor twgHttpLoggingInterceptor,
      CommonHeaderInterceptor commonHeaderInterceptor) {
    // The interceptors go to the module in declaration order, and a null client throws
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideInterceptorOkHttpClient(httpLoggingInterceptor, twgHttpLoggingInterceptor, commonHeaderInterceptor));
  }
}
