/*
 * Room DAO over the ProductHistory table: insert adds or overwrites a row by productId,
 * getRecentlyViewed returns at most limit rows, and clear deletes every row.
 */
package com.drateza.coreui.database.producthistory

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
abstract class ProductHistoryDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(productHistory: ProductHistory)

    /**
     * Most recently viewed first.
     */
    @Query("SELECT * FROM ProductHistory ORDER BY viewedTimeStamp DESC LIMIT :limit")
    abstract fun getRecentlyViewed(limit: Int): List<ProductHistory>

    @Query("DELETE FROM ProductHistory")
    abstract fun clear()
}
