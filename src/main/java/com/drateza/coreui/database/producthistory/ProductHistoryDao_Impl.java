/*
 * Runs the DAO calls on the given RoomDatabase: insert and clear wrap one statement in a
 * transaction that commits only if setTransactionSuccessful is reached, and getRecentlyViewed
 * binds the limit into a pooled query and maps each cursor row to a ProductHistory. Statements are
 * compiled once in the constructor.
 */
package com.drateza.coreui.database.producthistory;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room's implementation of ProductHistoryDao, in the form of the generated code. The calls are
 * blocking; callers run them off the main thread.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ProductHistoryDao_Impl extends ProductHistoryDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ProductHistory> __insertionAdapterOfProductHistory;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  public ProductHistoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProductHistory = new EntityInsertionAdapter<ProductHistory>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `ProductHistory` (`productId`,`viewedTimeStamp`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProductHistory value) {
        // Bind positions follow the column list in the INSERT: 1 is productId, 2 is
        // viewedTimeStamp; both are non-null, so there is no null branch.
        stmt.bindString(1, value.getProductId());
        stmt.bindLong(2, value.getViewedTimeStamp());
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM ProductHistory";
      }
    };
  }

  @Override
  public void insert(final ProductHistory productHistory) {
    // Room's guard against mixing this blocking call with a suspending transaction in progress.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfProductHistory.insert(productHistory);
      // If insert throws, this line is skipped and endTransaction rolls back, leaving the table
      // unchanged.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled DELETE; the finally releases it after the transaction
    // ends so the next clear can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  public List<ProductHistory> getRecentlyViewed(final int limit) {
    final String _sql = "SELECT * FROM ProductHistory ORDER BY viewedTimeStamp DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // Example: with 8 rows and limit 5, the 5 newest timestamps come back; limit 0 gives an empty
    // list, and SQLite treats a negative limit as no limit.
    _statement.bindLong(1, limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
      final int _cursorIndexOfViewedTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "viewedTimeStamp");
      final List<ProductHistory> _result = new ArrayList<ProductHistory>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
        final long _tmpViewedTimeStamp = _cursor.getLong(_cursorIndexOfViewedTimeStamp);
        _result.add(new ProductHistory(_tmpProductId, _tmpViewedTimeStamp));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Empty because both columns are plain String and Long, needing no type converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
