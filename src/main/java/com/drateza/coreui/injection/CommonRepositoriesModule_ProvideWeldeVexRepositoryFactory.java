/*
 * Forwards a DYApi and a ProductRepository to the module and returns the WeldeVexRepository it
 * builds, throwing NullPointerException on a null result.
 */
package com.drateza.coreui.injection;

import com.weldevex.dyapi.DYApi;
import com.drateza.coreui.repositories.WeldeVexRepository;
import com.drateza.coreui.repositories.ProductRepository;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provides WeldeVexRepository; it depends on ProductRepository, so that repository must be
 * resolvable first.
 */
public abstract class CommonRepositoriesModule_ProvideWeldeVexRepositoryFactory implements Provider {
  /**
   * The ProductRepository argument is of the type
   * CommonRepositoriesModule_ProvideProductRepositoryFactory returns, which passes through the
   * same null check before it can be handed here.
   */
  public static WeldeVexRepository provideWeldeVexRepository(CommonRepositoriesModule instance,
      DYApi dyApi, ProductRepository productRepository) {
    return Preconditions.checkNotNullFromProvides(instance.provideWeldeVexRepository(dyApi, productRepository));
  }
}
