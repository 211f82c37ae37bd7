/*
 * Obtains the product DAO from the warehouse database through the database module, which makes the
 * database a required input.
 */
package nz.co.valvavio.mynlapp.di;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import nz.co.valvavio.mynlapp.db.ProductDao;
import nz.co.valvavio.mynlapp.db.WarehouseDatabase;

public abstract class DatabaseModule_ProvideProductDaoFactory implements Provider {
  public static ProductDao provideProductDao(DatabaseModule instance, WarehouseDatabase database) {
    // A null DAO causes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideProductDao(database));
  }
}
