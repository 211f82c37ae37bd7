/*
 * Room DAO for cached ItemGist rows looked up by itemId. Reads return RxJava Maybe, and inserts
 * overwrite conflicting rows. The lastUpdated column drives both purging and the recency-ordered
 * queries.
 */
package nz.co.valvavio.mynlapp.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.drateza.middleware.models.domain.ItemGist

import io.reactivex.Maybe

/**
 * Products DAO
 */
@Dao
abstract class ProductDao {

    /**
     * The Maybe completes without a value when no row matches.
     */
    @Query("SELECT * FROM ItemGist WHERE itemId = :id LIMIT 1")
    abstract fun getProductById(id: String): Maybe<ItemGist>

    @Query("SELECT * FROM ItemGist WHERE itemId IN (:items)")
    abstract fun getItems(items: List<String>): Maybe<List<ItemGist>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(item: ItemGist)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertItems(vararg items: ItemGist)

    @Query("DELETE FROM ItemGist")
    abstract fun clearData()

    /**
     * Deletes rows whose lastUpdated is below the given value, which is a cutoff rather than an
     * age.
     */
    @Query("DELETE FROM ItemGist WHERE lastUpdated < :maxAgeMillis")
    abstract fun purgeProducts(maxAgeMillis: Long)

    // products filtered by [maxAgeMillis], most-recent first
    @Query("""
        SELECT * FROM ItemGist
        WHERE lastUpdated >= :maxAgeMillis
        ORDER BY lastUpdated DESC
        LIMIT :limit OFFSET :offset
    """)
    /**
     * The default maxAgeMillis works out to 30*24*60*60*1000 = 2,592,000,000 and is compared
     * directly against lastUpdated. With limit 20, offset 20 returns the second page.
     */
    abstract fun getBrowseHistory(
        limit: Int = 20,
        offset: Int = 0,
        maxAgeMillis: Long = 30 * 24 * 60 * 60 * 1000L
    ): Maybe<List<ItemGist>>

    // in-stock products filtered by [maxAgeMillis], most-recent first
    @Query("""
        SELECT * FROM ItemGist
        WHERE lastUpdated >= :maxAgeMillis
        AND (stockStatus = 'IN_STOCK' OR stockStatus IS NULL)
        ORDER BY lastUpdated DESC
        LIMIT :limit
    """)
    /**
     * A null stockStatus counts as in stock. The filter sits in the SQL itself, so every call
     * applies it.
     */
    abstract fun topProductsForWidget(
        limit: Int,
        inStockOnly: Boolean = true,
        maxAgeMillis: Long = 30 * 24 * 60 * 60 * 1000L
    ): Maybe<List<ItemGist>>
}
