/*
 * Creates the product history repository from three dependencies: the DAO, of the type the
 * DatabasesModule DAO factory yields from ProductHistoryDatabase, the MiddlewareApi, and the
 * TwgCoreUiLib that CoreUiModule provides. A null from the module throws NullPointerException.
 */
package com.drateza.coreui.injection;

import com.drateza.coreui.TwgCoreUiLib;
import com.drateza.coreui.database.producthistory.ProductHistoryDao;
import com.drateza.coreui.repositories.producthistory.ProductHistoryRepository;
import com.drateza.middleware.services.MiddlewareApi;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public abstract class CommonRepositoriesModule_ProvideProductHistoryRepositoryFactory implements Provider {
  public static ProductHistoryRepository provideProductHistoryRepository(CommonRepositoriesModule instance,
      ProductHistoryDao productHistoryDao, MiddlewareApi middlewareApi, TwgCoreUiLib coreUiLib) {
    return Preconditions.checkNotNullFromProvides(instance.provideProductHistoryRepository(productHistoryDao, middlewareApi, coreUiLib));
  }
}
