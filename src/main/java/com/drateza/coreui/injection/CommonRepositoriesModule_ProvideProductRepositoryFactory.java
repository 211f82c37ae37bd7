package com.drateza.coreui.injection;

import com.drateza.coreui.repositories.ProductRepository;
import com.drateza.middleware.services.MiddlewareApi;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provides ProductRepository from the module; a null return throws, so dependents such as
 * WeldeVexRepository never receive null.
 */
public abstract class CommonRepositoriesModule_ProvideProductRepositoryFactory implements Provider {
  public static ProductRepository provideProductRepository(CommonRepositoriesModule instance,
      MiddlewareApi middlewareApi) {
    return Preconditions.checkNotNullFromProvides(instance.provideProductRepository(middlewareApi));
  }
}
