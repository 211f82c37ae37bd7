/*
 * Builds the warehouse database from the application through the database module. Each of the four
 * DAO factories takes this database type as its input.
 */
package nz.co.valvavio.mynlapp.di;

import android.app.Application;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import nz.co.valvavio.mynlapp.db.WarehouseDatabase;

public abstract class DatabaseModule_ProvideWarehouseDatabaseFactory implements Provider {
  public static WarehouseDatabase provideWarehouseDatabase(DatabaseModule instance,
      Application context) {
    // A null database throws NullPointerException, so none of the DAO factories receive null.
    return Preconditions.checkNotNullFromProvides(instance.provideWarehouseDatabase(context));
  }
}
