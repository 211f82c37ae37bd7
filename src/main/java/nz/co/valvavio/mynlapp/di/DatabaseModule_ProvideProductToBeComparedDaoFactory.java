/*
 * Retrieves the DAO for products to be compared from the warehouse database through the database
 * module. The database instance must be supplied.
 */
package nz.co.valvavio.mynlapp.di;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import nz.co.valvavio.mynlapp.db.ProductToBeComparedDao;
import nz.co.valvavio.mynlapp.db.WarehouseDatabase;

public abstract class DatabaseModule_ProvideProductToBeComparedDaoFactory implements Provider {
  public static ProductToBeComparedDao provideProductToBeComparedDao(DatabaseModule instance,
      WarehouseDatabase database) {
    // checkNotNullFromProvides converts a null DAO into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideProductToBeComparedDao(database));
  }
}
