/*
 * Builds the WarehouseService by passing the given plain OkHttpClient to the module method.
 * checkNotNullFromProvides turns a null result into an immediate exception.
 */
package nz.co.valvavio.mynlapp.di;

import com.drateza.middleware.services.WarehouseService;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public abstract class NetworkingModules_ProvideWarehouseServiceFactory implements Provider {
  public static WarehouseService provideWarehouseService(NetworkingModules instance,
      OkHttpClient warehousePlainOkHttp) {
    return Preconditions.checkNotNullFromProvides(instance.provideWarehouseService(warehousePlainOkHttp));
  }
}
