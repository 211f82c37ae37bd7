/*
 * Obtains a BandRepository from the module's provideBandRepository using the given MiddlewareApi,
 * and turns a null return into a NullPointerException instead of passing it on.
 */
package com.drateza.coreui.injection;

import com.drateza.coreui.repositories.BandRepository;
import com.drateza.middleware.services.MiddlewareApi;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public abstract class CommonRepositoriesModule_ProvideBandRepositoryFactory implements Provider {
  public static BandRepository provideBandRepository(CommonRepositoriesModule instance,
      MiddlewareApi middlewareApi) {
    return Preconditions.checkNotNullFromProvides(instance.provideBandRepository(middlewareApi));
  }
}
