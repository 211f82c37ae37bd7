/*
 * Returns the WishlistDao the module takes from a WishlistDatabase; a null result fails with
 * NullPointerException, and the wishlist repository factory takes this type.
 */
package com.drateza.coreui.injection;

import com.drateza.coreui.database.wishlist.WishlistDao;
import com.drateza.coreui.database.wishlist.WishlistDatabase;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public abstract class DatabasesModule_ProvideWishListDaoFactory implements Provider {
  public static WishlistDao provideWishListDao(DatabasesModule instance,
      WishlistDatabase wishlistDatabase) {
    return Preconditions.checkNotNullFromProvides(instance.provideWishListDao(wishlistDatabase));
  }
}
