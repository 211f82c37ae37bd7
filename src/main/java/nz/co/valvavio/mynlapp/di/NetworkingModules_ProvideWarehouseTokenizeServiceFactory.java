/*
 * Builds the WarehouseTokenizeService by passing the tokenize OkHttpClient to the module method. A
 * null return fails inside checkNotNullFromProvides instead of being handed on.
 */
package nz.co.valvavio.mynlapp.di;

import com.drateza.middleware.services.WarehouseTokenizeService;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public abstract class NetworkingModules_ProvideWarehouseTokenizeServiceFactory implements Provider {
  public static WarehouseTokenizeService provideWarehouseTokenizeService(NetworkingModules instance,
      OkHttpClient warehouseTokenizeOkHttp) {
    return Preconditions.checkNotNullFromProvides(instance.provideWarehouseTokenizeService(warehouseTokenizeOkHttp));
  }
}
