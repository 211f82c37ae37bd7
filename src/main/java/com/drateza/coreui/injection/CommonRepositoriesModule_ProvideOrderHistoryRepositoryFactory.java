/*
 * Delegates order history repository creation to the module with the given MiddlewareApi; the null
 * check makes a module that returns null fail at provision time rather than later at use.
 */
package com.drateza.coreui.injection;

import com.drateza.coreui.repositories.OrderHistoryRepository;
import com.drateza.middleware.services.MiddlewareApi;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public abstract class CommonRepositoriesModule_ProvideOrderHistoryRepositoryFactory implements Provider {
  public static OrderHistoryRepository provideOrderHistoryRepository(CommonRepositoriesModule instance,
      MiddlewareApi middlewareApi) {
    return Preconditions.checkNotNullFromProvides(instance.provideOrderHistoryRepository(middlewareApi));
  }
}
