/*
 * Opens Warehouse.db once in the singleton component and hands out its four DAOs from that one
 * database, so every DAO injected anywhere reads and writes the same store.
 */
package nz.co.valvavio.mynlapp.di

import android.app.Application

import androidx.room.Room

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import nz.co.valvavio.mynlapp.db.MyQuotesDao
import nz.co.valvavio.mynlapp.db.ProductDao
import nz.co.valvavio.mynlapp.db.ProductInWishlistDao
import nz.co.valvavio.mynlapp.db.ProductToBeComparedDao
import nz.co.valvavio.mynlapp.db.WarehouseDatabase

/**
 * The app's own Room database and its four DAOs. WarehouseDatabase exports no schema, so a version
 * change is met by the destructive fallback here.
 */
@Module
class DatabaseModule {

    /**
     * Room opens the file lazily, on first access; on a version change with no migration the
     * fallback drops and recreates the tables, so their rows are lost.
     */
    @Provides
    @Singleton
    fun provideWarehouseDatabase(context: Application): WarehouseDatabase =
        Room.databaseBuilder(context, WarehouseDatabase::class.java, "Warehouse.db")
            .fallbackToDestructiveMigration()
            .build()

    /**
     * DAO providers are unscoped: each injection asks the single database for its DAO.
     */
    @Provides
    fun provideProductDao(database: WarehouseDatabase): ProductDao = database.productDao()

    @Provides
    fun provideProductInWishlistDao(database: WarehouseDatabase): ProductInWishlistDao =
        database.productInWishlistDao()

    @Provides
    fun provideMyQuotesDao(database: WarehouseDatabase): MyQuotesDao = database.myQuotesDao()

    @Provides
    fun provideProductToBeComparedDao(database: WarehouseDatabase): ProductToBeComparedDao =
        database.productToBeComparedDao()
}
