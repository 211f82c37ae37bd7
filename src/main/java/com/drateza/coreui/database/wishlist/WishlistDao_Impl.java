/*
 * Runs the wishlist DAO calls on the given RoomDatabase: each write runs inside a transaction that
 * commits only when setTransactionSuccessful is reached, and getProductIds reads one column from a
 * pooled query. The two insert adapters and the delete statement are compiled once in the
 * constructor and reused.
 */
package com.drateza.coreui.database.wishlist;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room's implementation of WishlistDao, in the form of the generated code. The calls are blocking;
 * callers run them off the main thread.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class WishlistDao_Impl extends WishlistDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Wishlist> __insertionAdapterOfWishlist;

  private final EntityInsertionAdapter<WishlistProduct> __insertionAdapterOfWishlistProduct;

  private final SharedSQLiteStatement __preparedStmtOfDeleteProduct;

  public WishlistDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWishlist = new EntityInsertionAdapter<Wishlist>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Wishlist` (`wishlistId`,`name`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Wishlist value) {
        stmt.bindString(1, value.getWishlistId());
        // name is nullable, so a null is bound as SQL NULL instead of through bindString.
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
      }
    };
    this.__insertionAdapterOfWishlistProduct = new EntityInsertionAdapter<WishlistProduct>(__db) {
      @Override
      public String createQuery() {
        // WishlistProduct's key is (wishlistId, productId), so re-adding a pair replaces its row:
        // adding (w1, p1, i2) after (w1, p1, i1) leaves one row with i2.
        return "INSERT OR REPLACE INTO `WishlistProduct` (`wishlistId`,`productId`,`itemId`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WishlistProduct value) {
        stmt.bindString(1, value.getWishlistId());
        stmt.bindString(2, value.getProductId());
        // itemId may be null and is stored as NULL.
        if (value.getItemId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getItemId());
        }
      }
    };
    this.__preparedStmtOfDeleteProduct = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM WishlistProduct WHERE productId = ?";
      }
    };
  }

  @Override
  public void insertWishlist(final Wishlist wishlist) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfWishlist.insert(wishlist);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertProducts(final List<WishlistProduct> products) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list goes in one transaction, so if any row fails none is kept; an empty list
      // inserts nothing.
      __insertionAdapterOfWishlistProduct.insert(products);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteProduct(final String productId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteProduct.acquire();
    // Bound before the transaction opens; the statement is released in finally for the next call.
    _stmt.bindString(1, productId);
    __db.beginTransaction();
    try {
      // No wishlistId in the WHERE, so the product leaves every wishlist holding it; an unknown id
      // deletes nothing.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteProduct.release(_stmt);
    }
  }

  @Override
  public List<String> getProductIds(final String wishlistId) {
    final String _sql = "SELECT productId FROM WishlistProduct WHERE wishlistId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindString(1, wishlistId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Sized to the row count; an unknown wishlistId yields an empty list.
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // Index 0 is the only selected column; with no ORDER BY the order of ids is whatever
        // SQLite returns.
        _result.add(_cursor.getString(0));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Empty: all columns are plain strings.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
