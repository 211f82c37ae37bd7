/*
 * Derives the product history DAO from an already built ProductHistoryDatabase, the type the
 * neighbouring database factory obtains from the Application, and throws NullPointerException if
 * the module returns null.
 */
package com.drateza.coreui.injection;

import com.drateza.coreui.database.producthistory.ProductHistoryDao;
import com.drateza.coreui.database.producthistory.ProductHistoryDatabase;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public abstract class DatabasesModule_ProvideProductHistoryDaoFactory implements Provider {
  public static ProductHistoryDao provideProductHistoryDao(DatabasesModule instance,
      ProductHistoryDatabase productHistoryDatabase) {
    return Preconditions.checkNotNullFromProvides(instance.provideProductHistoryDao(productHistoryDatabase));
  }
}
