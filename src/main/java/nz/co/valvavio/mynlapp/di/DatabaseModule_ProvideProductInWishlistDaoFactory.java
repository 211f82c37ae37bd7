/*
 * Retrieves the wishlist product DAO from the warehouse database through the database module, so
 * the database must exist before this DAO does.
 */
package nz.co.valvavio.mynlapp.di;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import nz.co.valvavio.mynlapp.db.ProductInWishlistDao;
import nz.co.valvavio.mynlapp.db.WarehouseDatabase;

public abstract class DatabaseModule_ProvideProductInWishlistDaoFactory implements Provider {
  public static ProductInWishlistDao provideProductInWishlistDao(DatabaseModule instance,
      WarehouseDatabase database) {
    // A null result from the module throws here instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.provideProductInWishlistDao(database));
  }
}
