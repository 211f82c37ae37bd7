/*
 * Builds the browse repository by forwarding both service arguments, in the same order, to the
 * module; a null result throws NullPointerException. The ProductListTracker factory takes a
 * BrowseRepository argument of this type.
 */
package com.drateza.coreui.injection;

import com.drateza.coreui.repositories.BrowseRepository;
import com.drateza.middleware.services.MiddlewareApi;
import com.drateza.middleware.services.WarehouseService;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public abstract class CommonRepositoriesModule_ProvideBrowseRepositoryFactory implements Provider {
  public static BrowseRepository provideBrowseRepository(CommonRepositoriesModule instance,
      MiddlewareApi middlewareApi, WarehouseService warehouseService) {
    return Preconditions.checkNotNullFromProvides(instance.provideBrowseRepository(middlewareApi, warehouseService));
  }
}
