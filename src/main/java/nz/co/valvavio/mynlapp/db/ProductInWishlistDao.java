/*
 * Declares Room access to the ProductInWishlist table as RxJava types. It covers single and batch
 * upserts, deletes by one id, by a list of ids or of all rows, and reads of the whole table, one
 * id or a list of ids. Writes return Completable and reads return Maybe, so nothing runs until
 * subscription.
 */
package nz.co.valvavio.mynlapp.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import io.reactivex.Completable;
import io.reactivex.Maybe;

import java.util.List;

import nz.co.valvavio.mynlapp.models.ProductInWishlist;

@Dao
public abstract class ProductInWishlistDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract Completable insert(ProductInWishlist productInWishlist);

    /**
     * The varargs form writes every given item in one call; each replaces any conflicting row, as
     * the single insert does.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract Completable insertProductsToLocalWishlist(ProductInWishlist... productInWishlists);

    @Query("DELETE FROM ProductInWishlist WHERE productId = :productId")
    public abstract Completable deleteProductFromLocalWishlist(String productId);

    /**
     * The list expands to one bound placeholder per element; ids with no stored row are simply not
     * deleted.
     */
    @Query("DELETE FROM ProductInWishlist WHERE productId in (:productId)")
    public abstract Completable deleteProductsFromLocalWishlist(List<String> productId);

    @Query("SELECT * FROM ProductInWishlist")
    public abstract Maybe<List<ProductInWishlist>> getLocalWishlist();

    @Query("DELETE FROM ProductInWishlist")
    public abstract Completable clearLocalWishlist();

    /**
     * When no row has the id, the Maybe completes without a value instead of emitting null.
     */
    @Query("SELECT * FROM ProductInWishlist where productId = :productId")
    public abstract Maybe<ProductInWishlist> getProductById(String productId);

    /**
     * Ids with no stored row are left out, so the returned list can be shorter than the input.
     */
    @Query("SELECT * FROM ProductInWishlist where productId in (:productId)")
    public abstract Maybe<List<ProductInWishlist>> getProductsByIds(List<String> productId);
}
