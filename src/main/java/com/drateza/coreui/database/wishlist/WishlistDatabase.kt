/*
 * Room database for the Wishlist and WishlistProduct tables, built once by DatabasesModule;
 * raising its version without a migration wipes both tables.
 */
package com.drateza.coreui.database.wishlist

import androidx.room.Database
import androidx.room.RoomDatabase
import com.drateza.coreui.database.DatabaseConstants

@Database(
    entities = [Wishlist::class, WishlistProduct::class],
    version = DatabaseConstants.WISHLIST_DATABASE_VERSION,
    exportSchema = true
)
abstract class WishlistDatabase : RoomDatabase() {

    abstract fun wishListDao(): WishlistDao

    companion object
}
