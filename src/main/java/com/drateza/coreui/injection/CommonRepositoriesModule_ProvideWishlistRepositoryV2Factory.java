/*
 * Supplies the wishlist repository, built by the module from four inputs: the MiddlewareApi,
 * SharedPreferences, a WishlistDao of the type DatabasesModule derives from WishlistDatabase, and
 * the TwgCoreUiLib. checkNotNullFromProvides rejects a null result with NullPointerException.
 */
package com.drateza.coreui.injection;

import android.content.SharedPreferences;

import com.drateza.coreui.TwgCoreUiLib;
import com.drateza.coreui.database.wishlist.WishlistDao;
import com.drateza.coreui.repositories.wishlist.WishlistRepository;
import com.drateza.middleware.services.MiddlewareApi;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public abstract class CommonRepositoriesModule_ProvideWishlistRepositoryV2Factory implements Provider {
  public static WishlistRepository provideWishlistRepositoryV2(CommonRepositoriesModule instance,
      MiddlewareApi middlewareApi, SharedPreferences sharedPreferences,
      WishlistDao wishlistDao, TwgCoreUiLib coreUiLib) {
    return Preconditions.checkNotNullFromProvides(instance.provideWishlistRepositoryV2(middlewareApi, sharedPreferences, wishlistDao, coreUiLib));
  }
}
