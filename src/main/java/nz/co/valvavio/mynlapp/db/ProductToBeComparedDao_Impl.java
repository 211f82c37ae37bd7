/*
 * Maps the compare tray to SQLite through Room. Writes run in a transaction, with two shared
 * prepared DELETE statements and an insertion adapter that flattens price, lists and ratings to
 * JSON text. Reads are deferred: fetchProductsInCompareTray returns a Maybe that queries a page of
 * rows each time it is subscribed. The statement it binds is released only when the Maybe's
 * callable is finalized.
 */
package nz.co.valvavio.mynlapp.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import nz.co.valvavio.mynlapp.models.ProductToBeCompared;

/**
 * Room DAO for the compare tray, stored in the ProductToBeCompared table. Only the ten columns of
 * that table are kept; the other fields of ProductToBeCompared read back as their defaults.
 */
@SuppressWarnings("unchecked")
public final class ProductToBeComparedDao_Impl extends ProductToBeComparedDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ProductToBeCompared> __insertionAdapterOfProductToBeCompared;

  /**
   * Created directly, so the JSON conversion for price, lists and ratings shares one instance for
   * reads and writes.
   */
  private final ProductToBeComparedTypeConverter __productToBeComparedTypeConverter = new ProductToBeComparedTypeConverter();

  /**
   * Shared statements are compiled once and reused; each use must acquire and later release them.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearCompareTray;

  private final SharedSQLiteStatement __preparedStmtOfDeleteProductFromCompareTray;

  public ProductToBeComparedDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProductToBeCompared = new EntityInsertionAdapter<ProductToBeCompared>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row that clashes on a unique or primary key get overwritten instead
        // of failing the insert.
        return "INSERT OR REPLACE INTO `ProductToBeCompared` (`productId`,`productName`,`priceInfo`,`featureList`,`categoryId`,`productImageUrl`,`imageUrls`,`insertedTimeStamp`,`isInCompareTray`,`ratings`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProductToBeCompared value) {
        // Bound without a null check, so productId must be non-null; the nullable text columns go
        // through bindNullable.
        stmt.bindString(1, value.getProductId());
        bindNullable(stmt, 2, value.getProductName());
        bindNullable(stmt, 3, __productToBeComparedTypeConverter.priceInfoToJson(value.getPriceInfo()));
        bindNullable(stmt, 4, __productToBeComparedTypeConverter.listToJson(value.getFeatureList()));
        bindNullable(stmt, 5, value.getCategoryId());
        bindNullable(stmt, 6, value.getProductImageUrl());
        bindNullable(stmt, 7, __productToBeComparedTypeConverter.listToJson(value.getImageUrls()));
        // The timestamp is a boxed Long, so null is stored as SQL NULL rather than unboxed.
        if (value.getInsertedTimeStamp() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getInsertedTimeStamp());
        }
        // SQLite has no boolean type; true is stored as 1 and false as 0, read back as nonzero.
        stmt.bindLong(9, value.isInCompareTray() ? 1 : 0);
        bindNullable(stmt, 10, __productToBeComparedTypeConverter.ratingsToJson(value.getRatings()));
      }
    };
    this.__preparedStmtOfClearCompareTray = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM ProductToBeCompared";
      }
    };
    this.__preparedStmtOfDeleteProductFromCompareTray = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM ProductToBeCompared WHERE productId = ?";
      }
    };
  }

  /**
   * Android statements reject a null String in bindString, so null must map to bindNull.
   */
  private static void bindNullable(SupportSQLiteStatement stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  @Override
  public void insert(final ProductToBeCompared item) {
    __db.assertNotSuspendingTransaction();
    // endTransaction in finally commits only if setTransactionSuccessful was reached; an exception
    // from insert rolls the write back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfProductToBeCompared.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearCompareTray() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in finally, so the shared statement returns to
    // reuse even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearCompareTray.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearCompareTray.release(_stmt);
    }
  }

  @Override
  public void deleteProductFromCompareTray(final String productId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteProductFromCompareTray.acquire();
    // Binds the id before the transaction opens; an id with no row deletes nothing and still
    // commits.
    _stmt.bindString(1, productId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteProductFromCompareTray.release(_stmt);
    }
  }

  @Override
  public Maybe<List<ProductToBeCompared>> fetchProductsInCompareTray(final int limit, final int offset) {
    // Example: limit 4 with offset 4 yields the fifth to eighth rows in SQLite's scan order; a
    // negative limit means no upper bound in SQLite.
    final String _sql = "SELECT * FROM ProductToBeCompared LIMIT ? OFFSET ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    _statement.bindLong(1, limit);
    _statement.bindLong(2, offset);
    // Nothing runs until subscription, on the subscriber's thread; each subscription re-runs the
    // query. The callable always returns a list, so the Maybe emits an empty list when no rows
    // match instead of completing empty.
    return Maybe.fromCallable(new Callable<List<ProductToBeCompared>>() {
      @Override
      public List<ProductToBeCompared> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each lookup throws if the column is absent, so a schema without one of these ten
          // columns fails here, not later.
          final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
          final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
          final int _cursorIndexOfPriceInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "priceInfo");
          final int _cursorIndexOfFeatureList = CursorUtil.getColumnIndexOrThrow(_cursor, "featureList");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
          final int _cursorIndexOfProductImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "productImageUrl");
          final int _cursorIndexOfImageUrls = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrls");
          final int _cursorIndexOfInsertedTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "insertedTimeStamp");
          final int _cursorIndexOfIsInCompareTray = CursorUtil.getColumnIndexOrThrow(_cursor, "isInCompareTray");
          final int _cursorIndexOfRatings = CursorUtil.getColumnIndexOrThrow(_cursor, "ratings");
          final List<ProductToBeCompared> _result = new ArrayList<ProductToBeCompared>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ProductToBeCompared _item = new ProductToBeCompared();
            _item.setProductId(_cursor.getString(_cursorIndexOfProductId));
            _item.setProductName(_cursor.isNull(_cursorIndexOfProductName) ? null : _cursor.getString(_cursorIndexOfProductName));
            _item.setPriceInfo(__productToBeComparedTypeConverter.jsonToPriceInfo(_cursor.isNull(_cursorIndexOfPriceInfo) ? null : _cursor.getString(_cursorIndexOfPriceInfo)));
            _item.setFeatureList(__productToBeComparedTypeConverter.jsonToStringList(_cursor.isNull(_cursorIndexOfFeatureList) ? null : _cursor.getString(_cursorIndexOfFeatureList)));
            _item.setCategoryId(_cursor.isNull(_cursorIndexOfCategoryId) ? null : _cursor.getString(_cursorIndexOfCategoryId));
            _item.setProductImageUrl(_cursor.isNull(_cursorIndexOfProductImageUrl) ? null : _cursor.getString(_cursorIndexOfProductImageUrl));
            _item.setImageUrls(__productToBeComparedTypeConverter.jsonToStringList(_cursor.isNull(_cursorIndexOfImageUrls) ? null : _cursor.getString(_cursorIndexOfImageUrls)));
            _item.setInsertedTimeStamp(_cursor.isNull(_cursorIndexOfInsertedTimeStamp) ? null : _cursor.getLong(_cursorIndexOfInsertedTimeStamp));
            // Any nonzero stored value reads back as true.
            _item.setInCompareTray(_cursor.getInt(_cursorIndexOfIsInCompareTray) != 0);
            _item.setRatings(__productToBeComparedTypeConverter.stringToRatings(_cursor.isNull(_cursorIndexOfRatings) ? null : _cursor.getString(_cursorIndexOfRatings)));
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in finally so the cursor is freed even when a converter throws mid-row.
          _cursor.close();
        }
      }

      // The bound statement is kept for the callable's lifetime so repeated subscriptions can
      // reuse it, and it is returned to Room's pool only when the callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * No converter is supplied from outside; this DAO builds its own type converter in a field.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
