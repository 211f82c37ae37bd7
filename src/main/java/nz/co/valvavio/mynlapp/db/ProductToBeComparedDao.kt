/*
 * Room DAO for the compare tray. It inserts items, replacing any conflicting row, and reads them a
 * page at a time. It can remove one item by productId or empty the whole tray.
 */
package nz.co.valvavio.mynlapp.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import io.reactivex.Maybe

import nz.co.valvavio.mynlapp.models.ProductToBeCompared

/**
 * Room Products to be Compared data access object
 */
@SuppressWarnings("WeakerAccess")
@Dao
abstract class ProductToBeComparedDao {


    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(item:ProductToBeCompared)

    /**
     * With no ORDER BY, SQL does not fix the row order. The defaults return at most the first 3
     * rows.
     */
    @Query("SELECT * FROM ProductToBeCompared LIMIT :limit OFFSET :offset")
    abstract fun fetchProductsInCompareTray(limit: Int = 3, offset:Int = 0): Maybe<List<ProductToBeCompared>>

    @Query("DELETE FROM ProductToBeCompared")
    abstract fun clearCompareTray()

    /**
     * Deleting a productId that is not in the tray changes nothing.
     */
    @Query("DELETE FROM ProductToBeCompared WHERE productId = :productId")
    abstract fun deleteProductFromCompareTray(productId: String)



}
