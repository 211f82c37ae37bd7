/*
 * Returns the suburb search repository the module builds from a MiddlewareApi, failing with
 * NullPointerException if that method returns null, so callers do not receive a null repository.
 */
package com.drateza.coreui.injection;

import com.drateza.coreui.repositories.SearchSuburbRepository;
import com.drateza.middleware.services.MiddlewareApi;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public abstract class CommonRepositoriesModule_ProvideSearchSuburbRepositoryFactory implements Provider {
  public static SearchSuburbRepository provideSearchSuburbRepository(CommonRepositoriesModule instance,
      MiddlewareApi middlewareApi) {
    return Preconditions.checkNotNullFromProvides(instance.provideSearchSuburbRepository(middlewareApi));
  }
}
