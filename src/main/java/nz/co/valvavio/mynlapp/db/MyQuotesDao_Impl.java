/*
 * Maps Quote objects to and from rows of a thirteen-column Quote table on a RoomDatabase. Plain
 * fields go straight to columns. Products, price info, price adjustments and shipping are turned
 * into JSON text and back through one shared QuoteTypeConverter. Each public method returns a
 * Completable or Maybe built with fromCallable, so its SQL runs only on subscription and on the
 * subscribing thread. Each write runs inside a transaction that is ended in a finally block. The
 * two delete statements are shared objects that are acquired and then released on every call.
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

import com.drateza.middleware.models.response.containers.Quote;
import com.drateza.middleware.models.response.containers.QuotePriceInfo;
import com.drateza.middleware.models.response.containers.QuoteShipping;
import com.drateza.middleware.typeconverters.QuoteTypeConverter;

import io.reactivex.Completable;
import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class MyQuotesDao_Impl extends MyQuotesDao {
  /**
   * The one database handle used by the insertion adapter, both shared statements and the read;
   * every transaction begins and ends on it.
   */
  private final RoomDatabase __db;

  /**
   * Holds the INSERT OR REPLACE statement and binds a Quote's fields into it; it is reused for
   * every insert.
   */
  private final EntityInsertionAdapter __insertionAdapterOfQuote;

  /**
   * Reusable statement for wiping the table; each acquire is paired with a release so later calls
   * can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearLocalQuotes;

  /**
   * Reusable single-row delete whose only parameter, the quote id, is bound again on each call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteQuote;

  /**
   * The same converter writes JSON in bind and parses it in getLocalQuotes, so each to-JSON method
   * must match its jsonTo counterpart.
   */
  private final QuoteTypeConverter quoteTypeConverter = new QuoteTypeConverter();

  public MyQuotesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfQuote = new EntityInsertionAdapter<Quote>(__db) {
      @Override
      public String createQuery() {
        // This column order fixes the 1-based indexes used in bind, from quoteId at 1 to shipping
        // at 13; a new column needs its name, a placeholder and a bind index added together.
        return "INSERT OR REPLACE INTO `Quote` (`quoteId`,`quoteBarcode`,`expiryDate`,`shippingTotal`,`products`,`priceInfo`,`priceAdjustments`,`branchId`,`salesPerson`,`salesPersonPhone`,`salesPersonMessage`,`loyaltyId`,`shipping`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Quote value) {
        if (value.getQuoteId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getQuoteId());
        }
        if (value.getQuoteBarcode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getQuoteBarcode());
        }
        if (value.getExpiryDate() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getExpiryDate());
        }
        // A null total is stored as NULL rather than 0, so a read can tell a missing total from a
        // zero one.
        if (value.getShippingTotal() == null) {
          stmt.bindNull(4);
        } else {
          // The total goes into the column as a double-precision REAL.
          stmt.bindDouble(4, value.getShippingTotal());
        }
        final String _tmp;
        // Structured fields are first turned into JSON strings; whatever the converter returns,
        // null included, decides whether column 5 gets text or NULL.
        _tmp = quoteTypeConverter.quoteProductsToJson(value.getProducts());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = quoteTypeConverter.quotePriceInfoToJson(value.getPriceInfo());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = quoteTypeConverter.priceAdjustmentsToJson(value.getPriceAdjustments());
        if (_tmp_2 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_2);
        }
        if (value.getBranchId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getBranchId());
        }
        if (value.getSalesPerson() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getSalesPerson());
        }
        if (value.getSalesPersonPhone() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getSalesPersonPhone());
        }
        if (value.getSalesPersonMessage() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getSalesPersonMessage());
        }
        if (value.getLoyaltyId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getLoyaltyId());
        }
        final String _tmp_3;
        // Shipping is the thirteenth and last placeholder, so it binds at index 13.
        _tmp_3 = quoteTypeConverter.quoteShippingToJson(value.getShipping());
        if (_tmp_3 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_3);
        }
      }
    };
    // The statement holds no parameters, so nothing is bound before it runs.
    this.__preparedStmtOfClearLocalQuotes = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Quote";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteQuote = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // A single parameter at index 1 takes the quote id.
        final String _query = "DELETE FROM Quote WHERE quoteId = ?";
        return _query;
      }
    };
  }

  @Override
  public Completable insertQuoteToLocalDB(final Quote quote) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // A quote that conflicts with a stored row replaces it; no row id or count is handed
          // back to the caller.
          __insertionAdapterOfQuote.insert(quote);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable clearLocalQuotes() {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearLocalQuotes.acquire();
        __db.beginTransaction();
        try {
          // Removes every row; on an empty table it deletes nothing and still completes normally.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfClearLocalQuotes.release(_stmt);
        }
      }
    });
  }

  @Override
  public Completable deleteQuote(final String quoteId) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteQuote.acquire();
        if (quoteId == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, quoteId);
        }
        __db.beginTransaction();
        try {
          // The id is bound before the transaction opens, so only the delete itself runs inside
          // it.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteQuote.release(_stmt);
        }
      }
    });
  }

  @Override
  public Maybe<List<Quote>> getLocalQuotes() {
    final String _sql = "SELECT * FROM Quote";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return Maybe.fromCallable(new Callable<List<Quote>>() {
      @Override
      public List<Quote> call() throws Exception {
        // The query runs outside any transaction and with no cancellation signal; the finally
        // block closes the cursor even if mapping a row throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name once, before the loop; a missing column throws
          // here instead of on each row.
          final int _cursorIndexOfQuoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "quoteId");
          final int _cursorIndexOfQuoteBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "quoteBarcode");
          final int _cursorIndexOfExpiryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expiryDate");
          final int _cursorIndexOfShippingTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "shippingTotal");
          final int _cursorIndexOfProducts = CursorUtil.getColumnIndexOrThrow(_cursor, "products");
          final int _cursorIndexOfPriceInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "priceInfo");
          final int _cursorIndexOfPriceAdjustments = CursorUtil.getColumnIndexOrThrow(_cursor, "priceAdjustments");
          final int _cursorIndexOfBranchId = CursorUtil.getColumnIndexOrThrow(_cursor, "branchId");
          final int _cursorIndexOfSalesPerson = CursorUtil.getColumnIndexOrThrow(_cursor, "salesPerson");
          final int _cursorIndexOfSalesPersonPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "salesPersonPhone");
          final int _cursorIndexOfSalesPersonMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "salesPersonMessage");
          final int _cursorIndexOfLoyaltyId = CursorUtil.getColumnIndexOrThrow(_cursor, "loyaltyId");
          final int _cursorIndexOfShipping = CursorUtil.getColumnIndexOrThrow(_cursor, "shipping");
          // The list is sized to the row count, and an empty table gives an empty list.
          // Maybe.fromCallable completes empty only for a null return, so this read always emits a
          // list, possibly with no elements.
          final List<Quote> _result = new ArrayList<Quote>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Quote _item;
            final String _tmpQuoteId;
            if (_cursor.isNull(_cursorIndexOfQuoteId)) {
              _tmpQuoteId = null;
            } else {
              _tmpQuoteId = _cursor.getString(_cursorIndexOfQuoteId);
            }
            final String _tmpQuoteBarcode;
            if (_cursor.isNull(_cursorIndexOfQuoteBarcode)) {
              _tmpQuoteBarcode = null;
            } else {
              _tmpQuoteBarcode = _cursor.getString(_cursorIndexOfQuoteBarcode);
            }
            final String _tmpExpiryDate;
            if (_cursor.isNull(_cursorIndexOfExpiryDate)) {
              _tmpExpiryDate = null;
            } else {
              _tmpExpiryDate = _cursor.getString(_cursorIndexOfExpiryDate);
            }
            final Float _tmpShippingTotal;
            // The isNull check keeps a NULL total as null instead of the 0 that getFloat would
            // give.
            if (_cursor.isNull(_cursorIndexOfShippingTotal)) {
              _tmpShippingTotal = null;
            } else {
              _tmpShippingTotal = _cursor.getFloat(_cursorIndexOfShippingTotal);
            }
            final ArrayList _tmpProducts;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfProducts)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfProducts);
            }
            // The converter gets null for a NULL column, and what it returns for that case becomes
            // the quote's products.
            _tmpProducts = quoteTypeConverter.jsonToQuoteProducts(_tmp);
            final QuotePriceInfo _tmpPriceInfo;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfPriceInfo)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfPriceInfo);
            }
            _tmpPriceInfo = quoteTypeConverter.jsonToQuotePriceInfo(_tmp_1);
            final ArrayList _tmpPriceAdjustments;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfPriceAdjustments)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfPriceAdjustments);
            }
            // As with products, a NULL adjustments column reaches the converter as null.
            _tmpPriceAdjustments = quoteTypeConverter.jsonToPriceAdjustments(_tmp_2);
            final String _tmpBranchId;
            if (_cursor.isNull(_cursorIndexOfBranchId)) {
              _tmpBranchId = null;
            } else {
              _tmpBranchId = _cursor.getString(_cursorIndexOfBranchId);
            }
            final String _tmpSalesPerson;
            if (_cursor.isNull(_cursorIndexOfSalesPerson)) {
              _tmpSalesPerson = null;
            } else {
              _tmpSalesPerson = _cursor.getString(_cursorIndexOfSalesPerson);
            }
            final String _tmpSalesPersonPhone;
            if (_cursor.isNull(_cursorIndexOfSalesPersonPhone)) {
              _tmpSalesPersonPhone = null;
            } else {
              _tmpSalesPersonPhone = _cursor.getString(_cursorIndexOfSalesPersonPhone);
            }
            final String _tmpSalesPersonMessage;
            if (_cursor.isNull(_cursorIndexOfSalesPersonMessage)) {
              _tmpSalesPersonMessage = null;
            } else {
              _tmpSalesPersonMessage = _cursor.getString(_cursorIndexOfSalesPersonMessage);
            }
            final String _tmpLoyaltyId;
            if (_cursor.isNull(_cursorIndexOfLoyaltyId)) {
              _tmpLoyaltyId = null;
            } else {
              _tmpLoyaltyId = _cursor.getString(_cursorIndexOfLoyaltyId);
            }
            final QuoteShipping _tmpShipping;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfShipping)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfShipping);
            }
            // The shipping JSON, or null, is parsed last, matching its place at the end of the
            // column list.
            _tmpShipping = quoteTypeConverter.jsonToQuoteShipping(_tmp_3);
            // Constructor arguments follow the same thirteen-column order as the insert, from
            // quoteId through shipping.
            _item = new Quote(_tmpQuoteId,_tmpQuoteBarcode,_tmpExpiryDate,_tmpShippingTotal,_tmpProducts,_tmpPriceInfo,_tmpPriceAdjustments,_tmpBranchId,_tmpSalesPerson,_tmpSalesPersonPhone,_tmpSalesPersonMessage,_tmpLoyaltyId,_tmpShipping);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The shared query is released only when this Callable is garbage-collected, so
      // resubscriptions can keep using _statement until then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Reports no converters that the database must supply, because the QuoteTypeConverter is created
   * directly in a field of this class.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
