/*
 * Obtains the product history database through the module using the Application, returning a
 * non-null instance or throwing NullPointerException; the DAO factory takes this type as its
 * input.
 */
package com.drateza.coreui.injection;

import android.app.Application;

import com.drateza.coreui.database.producthistory.ProductHistoryDatabase;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public abstract class DatabasesModule_ProvideProductHistoryDatabaseFactory implements Provider {
  public static ProductHistoryDatabase provideProductHistoryDatabase(DatabasesModule instance,
      Application application) {
    return Preconditions.checkNotNullFromProvides(instance.provideProductHistoryDatabase(application));
  }
}
