/*
 * Forwards the MiddlewareApi to the module's provideLoyaltyRepository and returns the result,
 * which checkNotNullFromProvides lets through only when non-null, failing with
 * NullPointerException otherwise.
 */
package com.drateza.coreui.injection;

import com.drateza.coreui.repositories.LoyaltyRepository;
import com.drateza.middleware.services.MiddlewareApi;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public abstract class CommonRepositoriesModule_ProvideLoyaltyRepositoryFactory implements Provider {
  public static LoyaltyRepository provideLoyaltyRepository(CommonRepositoriesModule instance,
      MiddlewareApi middlewareApi) {
    return Preconditions.checkNotNullFromProvides(instance.provideLoyaltyRepository(middlewareApi));
  }
}
