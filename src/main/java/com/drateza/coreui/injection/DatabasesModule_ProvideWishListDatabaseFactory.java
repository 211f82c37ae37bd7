/*
 * Asks the module for the WishlistDatabase given the Application, passing a non-null result
 * through and throwing NullPointerException for null.
 */
package com.drateza.coreui.injection;

import android.app.Application;

import com.drateza.coreui.database.wishlist.WishlistDatabase;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public abstract class DatabasesModule_ProvideWishListDatabaseFactory implements Provider {
  public static WishlistDatabase provideWishListDatabase(DatabasesModule instance,
      Application application) {
    return Preconditions.checkNotNullFromProvides(instance.provideWishListDatabase(application));
  }
}
