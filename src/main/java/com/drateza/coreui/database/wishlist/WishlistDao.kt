/*
 * Room DAO for wishlists and their products: both inserts replace rows with the same key,
 * getProductIds lists one wishlist's product ids, and deleteProduct removes a product id from
 * every wishlist, as its query has no wishlist filter.
 */
package com.drateza.coreui.database.wishlist

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
abstract class WishlistDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertWishlist(wishlist: Wishlist)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertProducts(products: List<WishlistProduct>)

    @Query("SELECT productId FROM WishlistProduct WHERE wishlistId = :wishlistId")
    abstract fun getProductIds(wishlistId: String): List<String>

    @Query("DELETE FROM WishlistProduct WHERE productId = :productId")
    abstract fun deleteProduct(productId: String)
}
