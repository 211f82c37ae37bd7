/*
 * Builds the product-history and wishlist Room databases once per application and exposes their
 * DAOs as singletons, which the repository bindings then consume.
 */
package com.drateza.coreui.injection

import android.app.Application
import androidx.room.Room
import com.drateza.coreui.database.producthistory.ProductHistoryDatabase
import com.drateza.coreui.database.wishlist.WishlistDatabase
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class DatabasesModule {

    @Singleton
    @Provides
    fun provideProductHistoryDatabase(application: Application) =
        Room.databaseBuilder(application, ProductHistoryDatabase::class.java, "ProductHistory.db")
            .addMigrations()
            .fallbackToDestructiveMigration()
            .build()

    @Singleton
    @Provides
    fun provideProductHistoryDao(productHistoryDatabase: ProductHistoryDatabase) =
        productHistoryDatabase.productHistoryDao()

    @Singleton
    @Provides
    fun provideWishListDatabase(application: Application) =
        Room.databaseBuilder(application, WishlistDatabase::class.java, "Wishlist.db")
            .addMigrations()
            .fallbackToDestructiveMigration()
            .build()

    @Singleton
    @Provides
    fun provideWishListDao(wishlistDatabase: WishlistDatabase) = wishlistDatabase.wishListDao()
}
