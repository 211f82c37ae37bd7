/*
 * Declares the Room database holding four entity tables and exposes one DAO per feature. Room
 * generates the implementation behind the abstract accessors.
 */
package nz.co.valvavio.mynlapp.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

import com.drateza.middleware.models.domain.ItemGist
import com.drateza.middleware.models.response.containers.Quote

import nz.co.valvavio.mynlapp.Config
import nz.co.valvavio.mynlapp.models.ProductInWishlist
import nz.co.valvavio.mynlapp.models.ProductToBeCompared

/**
 * Room checks the stored schema against this version number, so changing any entity here requires
 * raising Config.DbVersion. With exportSchema false, no schema file is written.
 */
@Database(
    entities = [ProductInWishlist::class, Quote::class, ProductToBeCompared::class, ItemGist::class],
    version = Config.DbVersion.DB_VER_16,
    exportSchema = false
)
/**
 * These converters apply to the whole database, so every entity and DAO can use their conversions.
 */
@TypeConverters(
    ProductInWishListTypeConverter::class,
    ProductToBeComparedTypeConverter::class
)

@SuppressWarnings("WeakerAccess")
abstract class WarehouseDatabase : RoomDatabase() {

    abstract fun productInWishlistDao(): ProductInWishlistDao
    abstract fun productDao(): ProductDao
    abstract fun myQuotesDao(): MyQuotesDao
    abstract fun productToBeComparedDao(): ProductToBeComparedDao
}
