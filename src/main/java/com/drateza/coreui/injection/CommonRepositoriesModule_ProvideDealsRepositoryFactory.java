/*
 * Passes the DealsApi to the module and returns its DealsRepository, throwing NullPointerException
 * rather than returning null when the module gives back nothing.
 */
package com.drateza.coreui.injection;

import com.drateza.coreui.repositories.deals.DealsRepository;
import com.drateza.middleware.services.DealsApi;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public abstract class CommonRepositoriesModule_ProvideDealsRepositoryFactory implements Provider {
  public static DealsRepository provideDealsRepository(CommonRepositoriesModule instance,
      DealsApi dealsApi) {
    return Preconditions.checkNotNullFromProvides(instance.provideDealsRepository(dealsApi));
  }
}
