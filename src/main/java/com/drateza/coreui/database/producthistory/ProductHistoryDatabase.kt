/*
 * Room database holding only the ProductHistory table; DatabasesModule builds the single instance
 * and hands out its DAO to the repositories.
 */
package com.drateza.coreui.database.producthistory

import androidx.room.Database
import androidx.room.RoomDatabase
import com.drateza.coreui.database.DatabaseConstants

@Database(
    entities = [ProductHistory::class],
    version = DatabaseConstants.PRODUCT_HISTORY_DATABASE_VERSION,
    exportSchema = true
)
abstract class ProductHistoryDatabase : RoomDatabase() {
    abstract fun productHistoryDao(): ProductHistoryDao

    companion object
}
