/*
 * Hands Dagger a static route to the module's tokenize OkHttpClient. The caller passes the
 * NetworkingModules instance and five interceptors, and they go unchanged, in the same order, to
 * the module method. Preconditions.checkNotNullFromProvides makes a null return from that method
 * throw at once, so a null client never reaches the code that receives it.
 */
package nz.co.valvavio.mynlapp.di;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import nz.co.valvavio.mynlapp.networking.CommonHeaderInterceptor;
import nz.co.valvavio.mynlapp.networking.NetworkConnectionInterceptor;
import nz.co.valvavio.mynlapp.networking.TokenInterceptor;
import nz.co.valvavio.mynlapp.networking.TwgHttpLoggingInterceptor;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public abstract class NetworkingModules_ProvideWarehouseAppOkHttpClientTokenizeFactory implements Provider {
  public static OkHttpClient provideWarehouseAppOkHttpClientTokenize(
      NetworkingModules instance, HttpLoggingInterceptor loggingInterceptor,
      TwgHttpLoggingInterceptor twgHttpLoggingInterceptor,
      CommonHeaderInterceptor commonHeaderInterceptor, TokenInterceptor tokenInterceptor,
      NetworkConnectionInterceptor networkConnectionInterceptor) {
    return Preconditions.checkNotNullFromProvides(instance.provideWarehouseAppOkHttpClientTokenize(loggingInterceptor, twgHttpLoggingInterceptor, commonHeaderInterceptor, tokenInterceptor, networkConnectionInterceptor));
  }
}
