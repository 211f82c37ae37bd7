/*
 * Pulls the quotes DAO out of the warehouse database through the database module, so the database
 * must be built first.
 */
package nz.co.valvavio.mynlapp.di;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import nz.co.valvavio.mynlapp.db.MyQuotesDao;
import nz.co.valvavio.mynlapp.db.WarehouseDatabase;

public abstract class DatabaseModule_ProvideMyQuotesDaoFactory implements Provider {
  public static MyQuotesDao provideMyQuotesDao(DatabaseModule instance,
      WarehouseDatabase database) {
    // Throws NullPointerException if the module returns no DAO.
    return Preconditions.checkNotNullFromProvides(instance.provideMyQuotesDao(database));
  }
}
