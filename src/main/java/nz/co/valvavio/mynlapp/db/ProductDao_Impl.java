/*
 * Stores ItemGist records in one SQLite table through Room and reads them back as RxJava Maybe
 * values. Each write method opens its own transaction and runs either the insert-or-replace
 * adapter, which binds all 33 columns by position, or a shared delete statement. Each read method
 * binds its arguments into a pooled query right away, then runs the query and maps every cursor
 * row to an ItemGist only when the Maybe is subscribed. One ItemGistTypeConverter instance serves
 * both directions, so the insert column list, the bind order and the four row mappers must change
 * together.
 */
package nz.co.valvavio.mynlapp.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.drateza.middleware.models.domain.ItemGist;
import com.drateza.middleware.typeconverters.ItemGistTypeConverter;

import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The unchecked suppression covers the cast of the raw ids list to List<String> inside getItems,
 * where elements are only checked as each one is bound.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ProductDao_Impl extends ProductDao {
  // Database that every statement, query and transaction in this class runs against. Each
  // beginTransaction call below is paired with endTransaction on this same object.
  private final RoomDatabase __db;

  // Insert adapter built once in the constructor and reused on every insert. It takes its SQL from
  // createQuery and fills each row through bind, so both overrides must agree on column order.
  private final EntityInsertionAdapter<ItemGist> __insertionAdapterOfItemGist;

  // Single converter instance shared by the insert binder and all four row mappers. It is created
  // here rather than supplied from outside, which is why getRequiredConverters hands back an empty
  // list.
  private final ItemGistTypeConverter __itemGistTypeConverter = new ItemGistTypeConverter();

  // Reusable statement that deletes by product id. Its only argument goes at index 1.
  private final SharedSQLiteStatement __preparedStmtOfDeleteProduct;

  // Reusable statement behind purgeProducts. Rows whose lastViewedTimeStamp is below the bound
  // cutoff are removed.
  private final SharedSQLiteStatement __preparedStmtOfPurgeProducts;

  // Reusable statement behind clearData. It has no arguments and empties the whole table.
  private final SharedSQLiteStatement __preparedStmtOfClearData;

  // Wires the insert adapter and the three delete statements to the same database. Each anonymous
  // subclass only supplies SQL through createQuery; the Room base classes compile it when a
  // statement is actually needed, so nothing touches the database here.
  public ProductDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfItemGist = new EntityInsertionAdapter<ItemGist>(__db) {
      @Override
      public String createQuery() {
        // Thirty-three columns and thirty-three placeholders, matched by position to the bind
        // indexes below. OR REPLACE means a row that hits a key conflict is deleted and the new
        // one inserted in full, with no merge. For example, re-inserting a product only to bump
        // lastViewedTimeStamp still rewrites every other column from whatever the passed entity
        // holds.
        return "INSERT OR REPLACE INTO `ItemGist` (`productId`,`productKey`,`itemKey`,`isMasterProduct`,`productName`,`productDescription`,`priceInfo`,`colourAttribute`,`colourDescription`,`refinementColour`,`sizeAttribute`,`sizeDescription`,`productBadges`,`promotions`,`associationBadge`,`soldOnline`,`rating`,`reviewCount`,`brandCode`,`brandDescription`,`categoryId`,`productImageUrl`,`imageUrls`,`lastViewedTimeStamp`,`updatedOn`,`nowCheaperLastViewedTimeStamp`,`nowCheaperLastViewedPriceInfo`,`show`,`rank`,`isMarketPlace`,`vendorName`,`vendorCountryCode`,`vendorCountryName`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills placeholders 1 to 33 in column-list order, from productId at 1 to vendorCountryName
      // at 33. Each nullable getter takes one of two branches: null becomes SQL NULL, otherwise
      // the value is bound with the type that matches its column.
      @Override
      public void bind(SupportSQLiteStatement statement, ItemGist entity) {
        // productId goes to placeholder 1. The read methods later filter on this column.
        if (entity.getProductId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getProductId());
        }
        // productKey and itemKey are bound straight as integers with no null branch, so these two
        // columns always receive a number from the entity.
        statement.bindLong(2, entity.getProductKey());
        statement.bindLong(3, entity.getItemKey());
        // Booleans are stored as 1 or 0. The readers turn any non-zero value back into true, so
        // true goes in as 1 and comes back as true.
        final int _tmp = entity.isMasterProduct() ? 1 : 0;
        statement.bindLong(4, _tmp);
        if (entity.getProductName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getProductName());
        }
        if (entity.getProductDescription() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getProductDescription());
        }
        // The price object is stored as the string the converter returns. If the converter returns
        // null, the column gets SQL NULL instead.
        final String _tmp_1 = __itemGistTypeConverter.priceInfoToJson(entity.getPriceInfo());
        if (_tmp_1 == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp_1);
        }
        if (entity.getColourAttribute() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getColourAttribute());
        }
        if (entity.getColourDescription() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getColourDescription());
        }
        if (entity.getRefinementColour() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getRefinementColour());
        }
        if (entity.getSizeAttribute() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getSizeAttribute());
        }
        if (entity.getSizeDescription() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getSizeDescription());
        }
        // Badges are written through stringToProductBadges and read back through prodBadgesString.
        // These two converter methods must stay inverse to each other for a stored row to
        // round-trip.
        final String _tmp_2 = __itemGistTypeConverter.stringToProductBadges(entity.getProductBadges());
        if (_tmp_2 == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, _tmp_2);
        }
        // Promotions are written through stringToProductPromotions and decoded on read by
        // listPromotionsToString. A null result leaves the column NULL.
        final String _tmp_3 = __itemGistTypeConverter.stringToProductPromotions(entity.getPromotions());
        if (_tmp_3 == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, _tmp_3);
        }
        // The association badge uses associationBadgeToString here and stringToAssociationBadge in
        // the readers.
        final String _tmp_4 = __itemGistTypeConverter.associationBadgeToString(entity.getAssociationBadge());
        if (_tmp_4 == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, _tmp_4);
        }
        if (entity.getSoldOnline() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getSoldOnline());
        }
        // Rating is bound as a double when present. The readers fetch it with getFloat into a
        // Float, and a stored NULL comes back as null rather than zero.
        if (entity.getRating() == null) {
          statement.bindNull(17);
        } else {
          statement.bindDouble(17, entity.getRating());
        }
        // reviewCount is stored as an integer only when the getter is non-null; otherwise it is
        // NULL.
        if (entity.getReviewCount() == null) {
          statement.bindNull(18);
        } else {
          statement.bindLong(18, entity.getReviewCount());
        }
        if (entity.getBrandCode() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getBrandCode());
        }
        if (entity.getBrandDescription() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getBrandDescription());
        }
        if (entity.getCategoryId() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.getCategoryId());
        }
        if (entity.getProductImageUrl() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, entity.getProductImageUrl());
        }
        // The image URL list is serialised into a single string by listToJson and restored on read
        // by jsonToStringList.
        final String _tmp_5 = __itemGistTypeConverter.listToJson(entity.getImageUrls());
        if (_tmp_5 == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, _tmp_5);
        }
        // lastViewedTimeStamp (placeholder 24) is the column that purgeProducts, getBrowseHistory
        // and topProductsForWidget compare against. A row stored with NULL here fails both the
        // greater-than and the less-than comparisons, so those two queries skip it and the purge
        // leaves it alone.
        if (entity.getLastViewedTimeStamp() == null) {
          statement.bindNull(24);
        } else {
          statement.bindLong(24, entity.getLastViewedTimeStamp());
        }
        if (entity.getUpdatedOn() == null) {
          statement.bindNull(25);
        } else {
          statement.bindLong(25, entity.getUpdatedOn());
        }
        if (entity.getNowCheaperLastViewedTimeStamp() == null) {
          statement.bindNull(26);
        } else {
          statement.bindLong(26, entity.getNowCheaperLastViewedTimeStamp());
        }
        // The "now cheaper" price snapshot goes through the same priceInfoToJson as priceInfo, so
        // both columns share one string format.
        final String _tmp_6 = __itemGistTypeConverter.priceInfoToJson(entity.getNowCheaperLastViewedPriceInfo());
        if (_tmp_6 == null) {
          statement.bindNull(27);
        } else {
          statement.bindString(27, _tmp_6);
        }
        // show (placeholder 28) is stored as 1 or 0. topProductsForWidget matches it with an
        // equality test against the 1 or 0 made from its own boolean.
        final int _tmp_7 = entity.getShow() ? 1 : 0;
        statement.bindLong(28, _tmp_7);
        // rank (placeholder 29) may be NULL. topProductsForWidget sorts on it in descending order,
        // and SQLite places NULLs last in a descending sort.
        if (entity.getRank() == null) {
          statement.bindNull(29);
        } else {
          statement.bindLong(29, entity.getRank());
        }
        // isMarketPlace uses the same 1/0 encoding as the other booleans.
        final int _tmp_8 = entity.isMarketPlace() ? 1 : 0;
        statement.bindLong(30, _tmp_8);
        // The vendor fields fill the last three placeholders, 31 to 33. A new column has to be
        // added to the INSERT text, to this method and to every row mapper, keeping the same
        // position in each.
        if (entity.getVendorName() == null) {
          statement.bindNull(31);
        } else {
          statement.bindString(31, entity.getVendorName());
        }
        if (entity.getVendorCountryCode() == null) {
          statement.bindNull(32);
        } else {
          statement.bindString(32, entity.getVendorCountryCode());
        }
        if (entity.getVendorCountryName() == null) {
          statement.bindNull(33);
        } else {
          statement.bindString(33, entity.getVendorCountryName());
        }
      }
    };
    // Shared statement for deleting one product by its id. The id is bound at index 1 when
    // acquired.
    this.__preparedStmtOfDeleteProduct = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ItemGist WHERE productId = ?";
        return _query;
      }
    };
    // Strict less-than comparison. With a cutoff of 1000, a row at 999 is deleted while rows at
    // 1000, or with NULL, are kept.
    this.__preparedStmtOfPurgeProducts = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ItemGist WHERE lastViewedTimeStamp < ?";
        return _query;
      }
    };
    // An unconditional delete. Every row in ItemGist is removed.
    this.__preparedStmtOfClearData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ItemGist";
        return _query;
      }
    };
  }

  // Writes one entity inside its own transaction. If the adapter throws, setTransactionSuccessful
  // is skipped and endTransaction rolls the insert back.
  @Override
  public void insert(final ItemGist product) {
    // Guards against being called from inside a suspending Room transaction, where this blocking
    // transaction would not join it.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A key conflict replaces the existing row, as described for the INSERT OR REPLACE text.
      __insertionAdapterOfItemGist.insert(product);
      __db.setTransactionSuccessful();
    } finally {
      // Runs even after an exception so the begin/end pair stays balanced. Without it the
      // transaction would remain open on this thread.
      __db.endTransaction();
    }
  }

  // Inserts the whole array in one transaction, so either every element is written or, if any
  // insert throws, none are. An empty array opens and commits a transaction that writes nothing.
  @Override
  public void insertItems(final ItemGist... itemGists) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Elements are inserted in array order. When two elements share a key, the later one
      // replaces the earlier within the same transaction, so the last one wins.
      __insertionAdapterOfItemGist.insert(itemGists);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Removes rows last viewed before the given cutoff, using the same units as the stored
  // lastViewedTimeStamp.
  @Override
  public void purgeProducts(final long time) {
    __db.assertNotSuspendingTransaction();
    // Borrows the shared compiled statement. The finally block hands it back so the next caller
    // can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfPurgeProducts.acquire();
    int _argIndex = 1;
    // The cutoff is the only argument, at index 1, and matches the single placeholder in the purge
    // SQL.
    _stmt.bindLong(_argIndex, time);
    __db.beginTransaction();
    try {
      // The count of deleted rows returned here is discarded, so callers cannot tell how many rows
      // went.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released only after the transaction ends. If this were skipped, the shared statement would
      // stay marked as in use and later acquires would have to compile a fresh one.
      __preparedStmtOfPurgeProducts.release(_stmt);
    }
  }

  // Empties the table inside a transaction, using the shared statement with nothing to bind.
  @Override
  public void clearData() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearData.acquire();
    __db.beginTransaction();
    try {
      // The deleted-row count is dropped, just as in purgeProducts.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearData.release(_stmt);
    }
  }

  // Looks up one product and emits it through a raw Maybe whose value is an ItemGist. The id is
  // bound now, but the query only runs on subscription. A null id binds SQL NULL, and because
  // productId = NULL is never true, the Maybe then completes without a value.
  @Override
  public Maybe getProductById(final String id) {
    final String _sql = "SELECT * FROM ItemGist WHERE productId = ?";
    // Takes a query object from Room's pool with one argument slot. It is released only in the
    // callable's finalize, so every subscription reruns the same bound query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    return Maybe.fromCallable(new Callable<ItemGist>() {
      @Override
      public ItemGist call() throws Exception {
        // The false flag returns the cursor as is instead of a copied one, and the null argument
        // means no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up once by name before any row is read. If a column is
          // missing from the result, the lookup throws and the Maybe reports an error.
          final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
          final int _cursorIndexOfProductKey = CursorUtil.getColumnIndexOrThrow(_cursor, "productKey");
          final int _cursorIndexOfItemKey = CursorUtil.getColumnIndexOrThrow(_cursor, "itemKey");
          final int _cursorIndexOfIsMasterProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "isMasterProduct");
          final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
          final int _cursorIndexOfProductDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "productDescription");
          final int _cursorIndexOfPriceInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "priceInfo");
          final int _cursorIndexOfColourAttribute = CursorUtil.getColumnIndexOrThrow(_cursor, "colourAttribute");
          final int _cursorIndexOfColourDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "colourDescription");
          final int _cursorIndexOfRefinementColour = CursorUtil.getColumnIndexOrThrow(_cursor, "refinementColour");
          final int _cursorIndexOfSizeAttribute = CursorUtil.getColumnIndexOrThrow(_cursor, "sizeAttribute");
          final int _cursorIndexOfSizeDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "sizeDescription");
          final int _cursorIndexOfProductBadges = CursorUtil.getColumnIndexOrThrow(_cursor, "productBadges");
          final int _cursorIndexOfPromotions = CursorUtil.getColumnIndexOrThrow(_cursor, "promotions");
          final int _cursorIndexOfAssociationBadge = CursorUtil.getColumnIndexOrThrow(_cursor, "associationBadge");
          final int _cursorIndexOfSoldOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "soldOnline");
          final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
          final int _cursorIndexOfReviewCount = CursorUtil.getColumnIndexOrThrow(_cursor, "reviewCount");
          final int _cursorIndexOfBrandCode = CursorUtil.getColumnIndexOrThrow(_cursor, "brandCode");
          final int _cursorIndexOfBrandDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "brandDescription");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
          final int _cursorIndexOfProductImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "productImageUrl");
          final int _cursorIndexOfImageUrls = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrls");
          // The index variable named BrowseHistoryTimeStamp holds the position of the
          // lastViewedTimeStamp column.
          final int _cursorIndexOfBrowseHistoryTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "lastViewedTimeStamp");
          final int _cursorIndexOfUpdatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedOn");
          final int _cursorIndexOfNowCheaperLastViewedTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "nowCheaperLastViewedTimeStamp");
          final int _cursorIndexOfNowCheaperLastViewedPriceInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "nowCheaperLastViewedPriceInfo");
          final int _cursorIndexOfShow = CursorUtil.getColumnIndexOrThrow(_cursor, "show");
          final int _cursorIndexOfRank = CursorUtil.getColumnIndexOrThrow(_cursor, "rank");
          final int _cursorIndexOfIsMarketPlace = CursorUtil.getColumnIndexOrThrow(_cursor, "isMarketPlace");
          final int _cursorIndexOfVendorName = CursorUtil.getColumnIndexOrThrow(_cursor, "vendorName");
          final int _cursorIndexOfVendorCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "vendorCountryCode");
          final int _cursorIndexOfVendorCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "vendorCountryName");
          final ItemGist _result;
          // Only the first row is mapped. If no row matches, _result is null, and
          // Maybe.fromCallable turns a null result into an empty completion rather than an error.
          if(_cursor.moveToFirst()) {
            _result = new ItemGist();
            if (_cursor.isNull(_cursorIndexOfProductId)) {
              _result.setProductId(null);
            } else {
              _result.setProductId(_cursor.getString(_cursorIndexOfProductId));
            }
            // productKey and itemKey are read with getInt and no null check, mirroring how they
            // are written.
            _result.setProductKey(_cursor.getInt(_cursorIndexOfProductKey));
            _result.setItemKey(_cursor.getInt(_cursorIndexOfItemKey));
            final int _tmp;
            // Any non-zero stored value becomes true, so 1 reads back as true and 0 as false.
            _tmp = _cursor.getInt(_cursorIndexOfIsMasterProduct);
            _result.setMasterProduct(_tmp != 0);
            if (_cursor.isNull(_cursorIndexOfProductName)) {
              _result.setProductName(null);
            } else {
              _result.setProductName(_cursor.getString(_cursorIndexOfProductName));
            }
            if (_cursor.isNull(_cursorIndexOfProductDescription)) {
              _result.setProductDescription(null);
            } else {
              _result.setProductDescription(_cursor.getString(_cursorIndexOfProductDescription));
            }
            // Nullable JSON columns are first read into a temporary string, with NULL mapped to
            // null, before being handed to the converter.
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfPriceInfo)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfPriceInfo);
            }
            _result.setPriceInfo(__itemGistTypeConverter.jsonToPriceInfo(_tmp_1));
            if (_cursor.isNull(_cursorIndexOfColourAttribute)) {
              _result.setColourAttribute(null);
            } else {
              _result.setColourAttribute(_cursor.getString(_cursorIndexOfColourAttribute));
            }
            if (_cursor.isNull(_cursorIndexOfColourDescription)) {
              _result.setColourDescription(null);
            } else {
              _result.setColourDescription(_cursor.getString(_cursorIndexOfColourDescription));
            }
            if (_cursor.isNull(_cursorIndexOfRefinementColour)) {
              _result.setRefinementColour(null);
            } else {
              _result.setRefinementColour(_cursor.getString(_cursorIndexOfRefinementColour));
            }
            if (_cursor.isNull(_cursorIndexOfSizeAttribute)) {
              _result.setSizeAttribute(null);
            } else {
              _result.setSizeAttribute(_cursor.getString(_cursorIndexOfSizeAttribute));
            }
            if (_cursor.isNull(_cursorIndexOfSizeDescription)) {
              _result.setSizeDescription(null);
            } else {
              _result.setSizeDescription(_cursor.getString(_cursorIndexOfSizeDescription));
            }
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfProductBadges)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfProductBadges);
            }
            _result.setProductBadges(__itemGistTypeConverter.prodBadgesString(_tmp_2));
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfPromotions)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfPromotions);
            }
            _result.setPromotions(__itemGistTypeConverter.listPromotionsToString(_tmp_3));
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfAssociationBadge)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfAssociationBadge);
            }
            _result.setAssociationBadge(__itemGistTypeConverter.stringToAssociationBadge(_tmp_4));
            if (_cursor.isNull(_cursorIndexOfSoldOnline)) {
              _result.setSoldOnline(null);
            } else {
              _result.setSoldOnline(_cursor.getString(_cursorIndexOfSoldOnline));
            }
            // Rating is read into a Float, so a NULL column stays null instead of becoming 0.0.
            final Float _tmpRating;
            if (_cursor.isNull(_cursorIndexOfRating)) {
              _tmpRating = null;
            } else {
              _tmpRating = _cursor.getFloat(_cursorIndexOfRating);
            }
            _result.setRating(_tmpRating);
            final Integer _tmpReviewCount;
            if (_cursor.isNull(_cursorIndexOfReviewCount)) {
              _tmpReviewCount = null;
            } else {
              _tmpReviewCount = _cursor.getInt(_cursorIndexOfReviewCount);
            }
            _result.setReviewCount(_tmpReviewCount);
            if (_cursor.isNull(_cursorIndexOfBrandCode)) {
              _result.setBrandCode(null);
            } else {
              _result.setBrandCode(_cursor.getString(_cursorIndexOfBrandCode));
            }
            if (_cursor.isNull(_cursorIndexOfBrandDescription)) {
              _result.setBrandDescription(null);
            } else {
              _result.setBrandDescription(_cursor.getString(_cursorIndexOfBrandDescription));
            }
            if (_cursor.isNull(_cursorIndexOfCategoryId)) {
              _result.setCategoryId(null);
            } else {
              _result.setCategoryId(_cursor.getString(_cursorIndexOfCategoryId));
            }
            if (_cursor.isNull(_cursorIndexOfProductImageUrl)) {
              _result.setProductImageUrl(null);
            } else {
              _result.setProductImageUrl(_cursor.getString(_cursorIndexOfProductImageUrl));
            }
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfImageUrls)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfImageUrls);
            }
            _result.setImageUrls(__itemGistTypeConverter.jsonToStringList(_tmp_5));
            // The timestamps come back as Long objects, so a NULL stays distinguishable from zero.
            final Long _tmpBrowseHistoryTimeStamp;
            if (_cursor.isNull(_cursorIndexOfBrowseHistoryTimeStamp)) {
              _tmpBrowseHistoryTimeStamp = null;
            } else {
              _tmpBrowseHistoryTimeStamp = _cursor.getLong(_cursorIndexOfBrowseHistoryTimeStamp);
            }
            _result.setLastViewedTimeStamp(_tmpBrowseHistoryTimeStamp);
            final Long _tmpUpdatedOn;
            if (_cursor.isNull(_cursorIndexOfUpdatedOn)) {
              _tmpUpdatedOn = null;
            } else {
              _tmpUpdatedOn = _cursor.getLong(_cursorIndexOfUpdatedOn);
            }
            _result.setUpdatedOn(_tmpUpdatedOn);
            final Long _tmpNowCheaperLastViewedTimeStamp;
            if (_cursor.isNull(_cursorIndexOfNowCheaperLastViewedTimeStamp)) {
              _tmpNowCheaperLastViewedTimeStamp = null;
            } else {
              _tmpNowCheaperLastViewedTimeStamp = _cursor.getLong(_cursorIndexOfNowCheaperLastViewedTimeStamp);
            }
            _result.setNowCheaperLastViewedTimeStamp(_tmpNowCheaperLastViewedTimeStamp);
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfNowCheaperLastViewedPriceInfo)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfNowCheaperLastViewedPriceInfo);
            }
            _result.setNowCheaperLastViewedPriceInfo(__itemGistTypeConverter.jsonToPriceInfo(_tmp_6));
            // show uses the same non-zero-is-true rule as the other booleans.
            final boolean _tmpShow;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfShow);
            _tmpShow = _tmp_7 != 0;
            _result.setShow(_tmpShow);
            // rank stays null when the column is NULL rather than defaulting to 0.
            final Integer _tmpRank;
            if (_cursor.isNull(_cursorIndexOfRank)) {
              _tmpRank = null;
            } else {
              _tmpRank = _cursor.getInt(_cursorIndexOfRank);
            }
            _result.setRank(_tmpRank);
            final boolean _tmpIsMarketPlace;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfIsMarketPlace);
            _tmpIsMarketPlace = _tmp_8 != 0;
            _result.setMarketPlace(_tmpIsMarketPlace);
            if (_cursor.isNull(_cursorIndexOfVendorName)) {
              _result.setVendorName(null);
            } else {
              _result.setVendorName(_cursor.getString(_cursorIndexOfVendorName));
            }
            if (_cursor.isNull(_cursorIndexOfVendorCountryCode)) {
              _result.setVendorCountryCode(null);
            } else {
              _result.setVendorCountryCode(_cursor.getString(_cursorIndexOfVendorCountryCode));
            }
            if (_cursor.isNull(_cursorIndexOfVendorCountryName)) {
              _result.setVendorCountryName(null);
            } else {
              _result.setVendorCountryName(_cursor.getString(_cursorIndexOfVendorCountryName));
            }
          } else {
            // No matching row leaves the result null, which makes the Maybe complete empty.
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed on both the normal path and the exception path of the mapping.
          _cursor.close();
        }
      }

      // Returns the pooled query object once the callable is garbage-collected. Until then it
      // keeps its bound arguments for repeat subscriptions.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Pages through recently viewed products, newest first. For example, limit 20 and offset 40 keep
  // only rows whose lastViewedTimeStamp is strictly greater than timestamp, skip the first 40 and
  // return the next 20, which are items 41 to 60. A row equal to the timestamp, or NULL, is left
  // out.
  @Override
  public Maybe getBrowseHistory(final int limit, final int offset, final long timestamp) {
    final String _sql = "SELECT * FROM ItemGist WHERE lastViewedTimeStamp > ? ORDER BY lastViewedTimeStamp DESC LIMIT ? OFFSET ?";
    // Three argument slots, bound in the same order as the placeholders: timestamp, then limit,
    // then offset.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, timestamp);
    _argIndex = 2;
    _statement.bindLong(_argIndex, limit);
    _argIndex = 3;
    _statement.bindLong(_argIndex, offset);
    return Maybe.fromCallable(new Callable<List<ItemGist>>() {
      @Override
      public List<ItemGist> call() throws Exception {
        // The query runs once per subscription, with the arguments bound when this method was
        // called.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
          final int _cursorIndexOfProductKey = CursorUtil.getColumnIndexOrThrow(_cursor, "productKey");
          final int _cursorIndexOfItemKey = CursorUtil.getColumnIndexOrThrow(_cursor, "itemKey");
          final int _cursorIndexOfIsMasterProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "isMasterProduct");
          final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
          final int _cursorIndexOfProductDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "productDescription");
          final int _cursorIndexOfPriceInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "priceInfo");
          final int _cursorIndexOfColourAttribute = CursorUtil.getColumnIndexOrThrow(_cursor, "colourAttribute");
          final int _cursorIndexOfColourDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "colourDescription");
          final int _cursorIndexOfRefinementColour = CursorUtil.getColumnIndexOrThrow(_cursor, "refinementColour");
          final int _cursorIndexOfSizeAttribute = CursorUtil.getColumnIndexOrThrow(_cursor, "sizeAttribute");
          final int _cursorIndexOfSizeDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "sizeDescription");
          final int _cursorIndexOfProductBadges = CursorUtil.getColumnIndexOrThrow(_cursor, "productBadges");
          final int _cursorIndexOfPromotions = CursorUtil.getColumnIndexOrThrow(_cursor, "promotions");
          final int _cursorIndexOfAssociationBadge = CursorUtil.getColumnIndexOrThrow(_cursor, "associationBadge");
          final int _cursorIndexOfSoldOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "soldOnline");
          final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
          final int _cursorIndexOfReviewCount = CursorUtil.getColumnIndexOrThrow(_cursor, "reviewCount");
          final int _cursorIndexOfBrandCode = CursorUtil.getColumnIndexOrThrow(_cursor, "brandCode");
          final int _cursorIndexOfBrandDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "brandDescription");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
          final int _cursorIndexOfProductImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "productImageUrl");
          final int _cursorIndexOfImageUrls = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrls");
          final int _cursorIndexOfBrowseHistoryTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "lastViewedTimeStamp");
          final int _cursorIndexOfUpdatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedOn");
          final int _cursorIndexOfNowCheaperLastViewedTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "nowCheaperLastViewedTimeStamp");
          final int _cursorIndexOfNowCheaperLastViewedPriceInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "nowCheaperLastViewedPriceInfo");
          final int _cursorIndexOfShow = CursorUtil.getColumnIndexOrThrow(_cursor, "show");
          final int _cursorIndexOfRank = CursorUtil.getColumnIndexOrThrow(_cursor, "rank");
          final int _cursorIndexOfIsMarketPlace = CursorUtil.getColumnIndexOrThrow(_cursor, "isMarketPlace");
          final int _cursorIndexOfVendorName = CursorUtil.getColumnIndexOrThrow(_cursor, "vendorName");
          final int _cursorIndexOfVendorCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "vendorCountryCode");
          final int _cursorIndexOfVendorCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "vendorCountryName");
          // The list is presized to the cursor's row count. With no matching rows it stays empty,
          // and the Maybe emits that empty list instead of completing without a value.
          final List<ItemGist> _result = new ArrayList<ItemGist>(_cursor.getCount());
          // The cursor starts before the first row, so the first moveToNext lands on row one and
          // the loop covers each row exactly once.
          while(_cursor.moveToNext()) {
            final ItemGist _item;
            _item = new ItemGist();
            if (_cursor.isNull(_cursorIndexOfProductId)) {
              _item.setProductId(null);
            } else {
              _item.setProductId(_cursor.getString(_cursorIndexOfProductId));
            }
            _item.setProductKey(_cursor.getInt(_cursorIndexOfProductKey));
            _item.setItemKey(_cursor.getInt(_cursorIndexOfItemKey));
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsMasterProduct);
            _item.setMasterProduct(_tmp != 0);
            if (_cursor.isNull(_cursorIndexOfProductName)) {
              _item.setProductName(null);
            } else {
              _item.setProductName(_cursor.getString(_cursorIndexOfProductName));
            }
            if (_cursor.isNull(_cursorIndexOfProductDescription)) {
              _item.setProductDescription(null);
            } else {
              _item.setProductDescription(_cursor.getString(_cursorIndexOfProductDescription));
            }
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfPriceInfo)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfPriceInfo);
            }
            // Price JSON is decoded per row, so every item gets its own PriceInfo from the
            // converter.
            _item.setPriceInfo(__itemGistTypeConverter.jsonToPriceInfo(_tmp_1));
            if (_cursor.isNull(_cursorIndexOfColourAttribute)) {
              _item.setColourAttribute(null);
            } else {
              _item.setColourAttribute(_cursor.getString(_cursorIndexOfColourAttribute));
            }
            if (_cursor.isNull(_cursorIndexOfColourDescription)) {
              _item.setColourDescription(null);
            } else {
              _item.setColourDescription(_cursor.getString(_cursorIndexOfColourDescription));
            }
            if (_cursor.isNull(_cursorIndexOfRefinementColour)) {
              _item.setRefinementColour(null);
            } else {
              _item.setRefinementColour(_cursor.getString(_cursorIndexOfRefinementColour));
            }
            if (_cursor.isNull(_cursorIndexOfSizeAttribute)) {
              _item.setSizeAttribute(null);
            } else {
              _item.setSizeAttribute(_cursor.getString(_cursorIndexOfSizeAttribute));
            }
            if (_cursor.isNull(_cursorIndexOfSizeDescription)) {
              _item.setSizeDescription(null);
            } else {
              _item.setSizeDescription(_cursor.getString(_cursorIndexOfSizeDescription));
            }
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfProductBadges)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfProductBadges);
            }
            _item.setProductBadges(__itemGistTypeConverter.prodBadgesString(_tmp_2));
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfPromotions)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfPromotions);
            }
            _item.setPromotions(__itemGistTypeConverter.listPromotionsToString(_tmp_3));
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfAssociationBadge)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfAssociationBadge);
            }
            _item.setAssociationBadge(__itemGistTypeConverter.stringToAssociationBadge(_tmp_4));
            if (_cursor.isNull(_cursorIndexOfSoldOnline)) {
              _item.setSoldOnline(null);
            } else {
              _item.setSoldOnline(_cursor.getString(_cursorIndexOfSoldOnline));
            }
            final Float _tmpRating;
            if (_cursor.isNull(_cursorIndexOfRating)) {
              _tmpRating = null;
            } else {
              _tmpRating = _cursor.getFloat(_cursorIndexOfRating);
            }
            _item.setRating(_tmpRating);
            final Integer _tmpReviewCount;
            if (_cursor.isNull(_cursorIndexOfReviewCount)) {
              _tmpReviewCount = null;
            } else {
              _tmpReviewCount = _cursor.getInt(_cursorIndexOfReviewCount);
            }
            _item.setReviewCount(_tmpReviewCount);
            if (_cursor.isNull(_cursorIndexOfBrandCode)) {
              _item.setBrandCode(null);
            } else {
              _item.setBrandCode(_cursor.getString(_cursorIndexOfBrandCode));
            }
            if (_cursor.isNull(_cursorIndexOfBrandDescription)) {
              _item.setBrandDescription(null);
            } else {
              _item.setBrandDescription(_cursor.getString(_cursorIndexOfBrandDescription));
            }
            if (_cursor.isNull(_cursorIndexOfCategoryId)) {
              _item.setCategoryId(null);
            } else {
              _item.setCategoryId(_cursor.getString(_cursorIndexOfCategoryId));
            }
            if (_cursor.isNull(_cursorIndexOfProductImageUrl)) {
              _item.setProductImageUrl(null);
            } else {
              _item.setProductImageUrl(_cursor.getString(_cursorIndexOfProductImageUrl));
            }
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfImageUrls)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfImageUrls);
            }
            // The image URL string is decoded back into a list by jsonToStringList, the
            // counterpart of listToJson on write.
            _item.setImageUrls(__itemGistTypeConverter.jsonToStringList(_tmp_5));
            final Long _tmpBrowseHistoryTimeStamp;
            if (_cursor.isNull(_cursorIndexOfBrowseHistoryTimeStamp)) {
              _tmpBrowseHistoryTimeStamp = null;
            } else {
              _tmpBrowseHistoryTimeStamp = _cursor.getLong(_cursorIndexOfBrowseHistoryTimeStamp);
            }
            _item.setLastViewedTimeStamp(_tmpBrowseHistoryTimeStamp);
            final Long _tmpUpdatedOn;
            if (_cursor.isNull(_cursorIndexOfUpdatedOn)) {
              _tmpUpdatedOn = null;
            } else {
              _tmpUpdatedOn = _cursor.getLong(_cursorIndexOfUpdatedOn);
            }
            _item.setUpdatedOn(_tmpUpdatedOn);
            final Long _tmpNowCheaperLastViewedTimeStamp;
            if (_cursor.isNull(_cursorIndexOfNowCheaperLastViewedTimeStamp)) {
              _tmpNowCheaperLastViewedTimeStamp = null;
            } else {
              _tmpNowCheaperLastViewedTimeStamp = _cursor.getLong(_cursorIndexOfNowCheaperLastViewedTimeStamp);
            }
            _item.setNowCheaperLastViewedTimeStamp(_tmpNowCheaperLastViewedTimeStamp);
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfNowCheaperLastViewedPriceInfo)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfNowCheaperLastViewedPriceInfo);
            }
            _item.setNowCheaperLastViewedPriceInfo(__itemGistTypeConverter.jsonToPriceInfo(_tmp_6));
            final boolean _tmpShow;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfShow);
            _tmpShow = _tmp_7 != 0;
            _item.setShow(_tmpShow);
            final Integer _tmpRank;
            if (_cursor.isNull(_cursorIndexOfRank)) {
              _tmpRank = null;
            } else {
              _tmpRank = _cursor.getInt(_cursorIndexOfRank);
            }
            _item.setRank(_tmpRank);
            final boolean _tmpIsMarketPlace;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfIsMarketPlace);
            _tmpIsMarketPlace = _tmp_8 != 0;
            _item.setMarketPlace(_tmpIsMarketPlace);
            if (_cursor.isNull(_cursorIndexOfVendorName)) {
              _item.setVendorName(null);
            } else {
              _item.setVendorName(_cursor.getString(_cursorIndexOfVendorName));
            }
            if (_cursor.isNull(_cursorIndexOfVendorCountryCode)) {
              _item.setVendorCountryCode(null);
            } else {
              _item.setVendorCountryCode(_cursor.getString(_cursorIndexOfVendorCountryCode));
            }
            if (_cursor.isNull(_cursorIndexOfVendorCountryName)) {
              _item.setVendorCountryName(null);
            } else {
              _item.setVendorCountryName(_cursor.getString(_cursorIndexOfVendorCountryName));
            }
            // Items are appended in cursor order, so the list keeps the newest-first ordering from
            // ORDER BY.
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed even if mapping a row throws partway through.
          _cursor.close();
        }
      }

      // Releases the query object back to Room's pool when the callable is finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns up to max rows whose show flag equals showWidget and whose lastViewedTimeStamp is
  // after timestamp. Rows are sorted by rank, highest first, with productId ascending to break
  // ties. For example, ranks 5 under id "b", 5 under "a", 2 and NULL with max 3 give "a", "b" and
  // then the rank-2 row. A negative max means SQLite applies no limit.
  @Override
  public Maybe topProductsForWidget(final int max, final boolean showWidget,
      final long timestamp) {
    final String _sql = "SELECT * FROM ItemGist WHERE show = ? AND lastViewedTimeStamp > ? ORDER BY rank DESC, productId ASC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // The boolean is converted to the same 1 or 0 that the insert binder stores, so the show = ?
    // equality can match.
    final int _tmp = showWidget ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    _statement.bindLong(_argIndex, timestamp);
    _argIndex = 3;
    // max fills the LIMIT placeholder. There is no OFFSET, so every call starts at the top of the
    // ranking.
    _statement.bindLong(_argIndex, max);
    return Maybe.fromCallable(new Callable<List<ItemGist>>() {
      @Override
      public List<ItemGist> call() throws Exception {
        // The bound query reruns on each subscription, so two subscriptions can see different top
        // lists if the table changed in between.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
          final int _cursorIndexOfProductKey = CursorUtil.getColumnIndexOrThrow(_cursor, "productKey");
          final int _cursorIndexOfItemKey = CursorUtil.getColumnIndexOrThrow(_cursor, "itemKey");
          final int _cursorIndexOfIsMasterProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "isMasterProduct");
          final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
          final int _cursorIndexOfProductDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "productDescription");
          final int _cursorIndexOfPriceInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "priceInfo");
          final int _cursorIndexOfColourAttribute = CursorUtil.getColumnIndexOrThrow(_cursor, "colourAttribute");
          final int _cursorIndexOfColourDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "colourDescription");
          final int _cursorIndexOfRefinementColour = CursorUtil.getColumnIndexOrThrow(_cursor, "refinementColour");
          final int _cursorIndexOfSizeAttribute = CursorUtil.getColumnIndexOrThrow(_cursor, "sizeAttribute");
          final int _cursorIndexOfSizeDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "sizeDescription");
          final int _cursorIndexOfProductBadges = CursorUtil.getColumnIndexOrThrow(_cursor, "productBadges");
          final int _cursorIndexOfPromotions = CursorUtil.getColumnIndexOrThrow(_cursor, "promotions");
          final int _cursorIndexOfAssociationBadge = CursorUtil.getColumnIndexOrThrow(_cursor, "associationBadge");
          final int _cursorIndexOfSoldOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "soldOnline");
          final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
          final int _cursorIndexOfReviewCount = CursorUtil.getColumnIndexOrThrow(_cursor, "reviewCount");
          final int _cursorIndexOfBrandCode = CursorUtil.getColumnIndexOrThrow(_cursor, "brandCode");
          final int _cursorIndexOfBrandDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "brandDescription");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
          final int _cursorIndexOfProductImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "productImageUrl");
          final int _cursorIndexOfImageUrls = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrls");
          final int _cursorIndexOfBrowseHistoryTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "lastViewedTimeStamp");
          final int _cursorIndexOfUpdatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedOn");
          final int _cursorIndexOfNowCheaperLastViewedTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "nowCheaperLastViewedTimeStamp");
          final int _cursorIndexOfNowCheaperLastViewedPriceInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "nowCheaperLastViewedPriceInfo");
          final int _cursorIndexOfShow = CursorUtil.getColumnIndexOrThrow(_cursor, "show");
          final int _cursorIndexOfRank = CursorUtil.getColumnIndexOrThrow(_cursor, "rank");
          final int _cursorIndexOfIsMarketPlace = CursorUtil.getColumnIndexOrThrow(_cursor, "isMarketPlace");
          final int _cursorIndexOfVendorName = CursorUtil.getColumnIndexOrThrow(_cursor, "vendorName");
          final int _cursorIndexOfVendorCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "vendorCountryCode");
          final int _cursorIndexOfVendorCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "vendorCountryName");
          // With no qualifying rows the list is empty, and the Maybe still emits it.
          final List<ItemGist> _result = new ArrayList<ItemGist>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ItemGist _item;
            _item = new ItemGist();
            if (_cursor.isNull(_cursorIndexOfProductId)) {
              _item.setProductId(null);
            } else {
              _item.setProductId(_cursor.getString(_cursorIndexOfProductId));
            }
            _item.setProductKey(_cursor.getInt(_cursorIndexOfProductKey));
            _item.setItemKey(_cursor.getInt(_cursorIndexOfItemKey));
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsMasterProduct);
            _item.setMasterProduct(_tmp != 0);
            if (_cursor.isNull(_cursorIndexOfProductName)) {
              _item.setProductName(null);
            } else {
              _item.setProductName(_cursor.getString(_cursorIndexOfProductName));
            }
            if (_cursor.isNull(_cursorIndexOfProductDescription)) {
              _item.setProductDescription(null);
            } else {
              _item.setProductDescription(_cursor.getString(_cursorIndexOfProductDescription));
            }
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfPriceInfo)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfPriceInfo);
            }
            _item.setPriceInfo(__itemGistTypeConverter.jsonToPriceInfo(_tmp_1));
            if (_cursor.isNull(_cursorIndexOfColourAttribute)) {
              _item.setColourAttribute(null);
            } else {
              _item.setColourAttribute(_cursor.getString(_cursorIndexOfColourAttribute));
            }
            if (_cursor.isNull(_cursorIndexOfColourDescription)) {
              _item.setColourDescription(null);
            } else {
              _item.setColourDescription(_cursor.getString(_cursorIndexOfColourDescription));
            }
            if (_cursor.isNull(_cursorIndexOfRefinementColour)) {
              _item.setRefinementColour(null);
            } else {
              _item.setRefinementColour(_cursor.getString(_cursorIndexOfRefinementColour));
            }
            if (_cursor.isNull(_cursorIndexOfSizeAttribute)) {
              _item.setSizeAttribute(null);
            } else {
              _item.setSizeAttribute(_cursor.getString(_cursorIndexOfSizeAttribute));
            }
            if (_cursor.isNull(_cursorIndexOfSizeDescription)) {
              _item.setSizeDescription(null);
            } else {
              _item.setSizeDescription(_cursor.getString(_cursorIndexOfSizeDescription));
            }
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfProductBadges)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfProductBadges);
            }
            _item.setProductBadges(__itemGistTypeConverter.prodBadgesString(_tmp_2));
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfPromotions)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfPromotions);
            }
            _item.setPromotions(__itemGistTypeConverter.listPromotionsToString(_tmp_3));
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfAssociationBadge)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfAssociationBadge);
            }
            _item.setAssociationBadge(__itemGistTypeConverter.stringToAssociationBadge(_tmp_4));
            if (_cursor.isNull(_cursorIndexOfSoldOnline)) {
              _item.setSoldOnline(null);
            } else {
              _item.setSoldOnline(_cursor.getString(_cursorIndexOfSoldOnline));
            }
            final Float _tmpRating;
            if (_cursor.isNull(_cursorIndexOfRating)) {
              _tmpRating = null;
            } else {
              _tmpRating = _cursor.getFloat(_cursorIndexOfRating);
            }
            _item.setRating(_tmpRating);
            final Integer _tmpReviewCount;
            if (_cursor.isNull(_cursorIndexOfReviewCount)) {
              _tmpReviewCount = null;
            } else {
              _tmpReviewCount = _cursor.getInt(_cursorIndexOfReviewCount);
            }
            _item.setReviewCount(_tmpReviewCount);
            if (_cursor.isNull(_cursorIndexOfBrandCode)) {
              _item.setBrandCode(null);
            } else {
              _item.setBrandCode(_cursor.getString(_cursorIndexOfBrandCode));
            }
            if (_cursor.isNull(_cursorIndexOfBrandDescription)) {
              _item.setBrandDescription(null);
            } else {
              _item.setBrandDescription(_cursor.getString(_cursorIndexOfBrandDescription));
            }
            if (_cursor.isNull(_cursorIndexOfCategoryId)) {
              _item.setCategoryId(null);
            } else {
              _item.setCategoryId(_cursor.getString(_cursorIndexOfCategoryId));
            }
            if (_cursor.isNull(_cursorIndexOfProductImageUrl)) {
              _item.setProductImageUrl(null);
            } else {
              _item.setProductImageUrl(_cursor.getString(_cursorIndexOfProductImageUrl));
            }
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfImageUrls)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfImageUrls);
            }
            _item.setImageUrls(__itemGistTypeConverter.jsonToStringList(_tmp_5));
            final Long _tmpBrowseHistoryTimeStamp;
            if (_cursor.isNull(_cursorIndexOfBrowseHistoryTimeStamp)) {
              _tmpBrowseHistoryTimeStamp = null;
            } else {
              _tmpBrowseHistoryTimeStamp = _cursor.getLong(_cursorIndexOfBrowseHistoryTimeStamp);
            }
            _item.setLastViewedTimeStamp(_tmpBrowseHistoryTimeStamp);
            final Long _tmpUpdatedOn;
            if (_cursor.isNull(_cursorIndexOfUpdatedOn)) {
              _tmpUpdatedOn = null;
            } else {
              _tmpUpdatedOn = _cursor.getLong(_cursorIndexOfUpdatedOn);
            }
            _item.setUpdatedOn(_tmpUpdatedOn);
            final Long _tmpNowCheaperLastViewedTimeStamp;
            if (_cursor.isNull(_cursorIndexOfNowCheaperLastViewedTimeStamp)) {
              _tmpNowCheaperLastViewedTimeStamp = null;
            } else {
              _tmpNowCheaperLastViewedTimeStamp = _cursor.getLong(_cursorIndexOfNowCheaperLastViewedTimeStamp);
            }
            _item.setNowCheaperLastViewedTimeStamp(_tmpNowCheaperLastViewedTimeStamp);
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfNowCheaperLastViewedPriceInfo)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfNowCheaperLastViewedPriceInfo);
            }
            _item.setNowCheaperLastViewedPriceInfo(__itemGistTypeConverter.jsonToPriceInfo(_tmp_6));
            final boolean _tmpShow;
            final int _tmp_7;
            // Every returned row already matched the show filter, but the flag is still read back
            // from the column so the item mirrors the stored row.
            _tmp_7 = _cursor.getInt(_cursorIndexOfShow);
            _tmpShow = _tmp_7 != 0;
            _item.setShow(_tmpShow);
            final Integer _tmpRank;
            if (_cursor.isNull(_cursorIndexOfRank)) {
              _tmpRank = null;
            } else {
              // rank is kept as a nullable Integer. NULL-ranked rows, which sort last, come back
              // with a null rank.
              _tmpRank = _cursor.getInt(_cursorIndexOfRank);
            }
            _item.setRank(_tmpRank);
            final boolean _tmpIsMarketPlace;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfIsMarketPlace);
            _tmpIsMarketPlace = _tmp_8 != 0;
            _item.setMarketPlace(_tmpIsMarketPlace);
            if (_cursor.isNull(_cursorIndexOfVendorName)) {
              _item.setVendorName(null);
            } else {
              _item.setVendorName(_cursor.getString(_cursorIndexOfVendorName));
            }
            if (_cursor.isNull(_cursorIndexOfVendorCountryCode)) {
              _item.setVendorCountryCode(null);
            } else {
              _item.setVendorCountryCode(_cursor.getString(_cursorIndexOfVendorCountryCode));
            }
            if (_cursor.isNull(_cursorIndexOfVendorCountryName)) {
              _item.setVendorCountryName(null);
            } else {
              _item.setVendorCountryName(_cursor.getString(_cursorIndexOfVendorCountryName));
            }
            // Items are appended in the ranked order produced by ORDER BY.
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed whether or not mapping succeeded.
          _cursor.close();
        }
      }

      // Gives the pooled query back when the callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Fetches every row whose productId appears in ids. The result order is unspecified because
  // there is no ORDER BY, and duplicate ids do not produce duplicate rows. A null ids list throws
  // at size(), and a non-String element throws ClassCastException while the loop binds it.
  @Override
  public Maybe getItems(final List ids) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM ItemGist WHERE productId in (");
    // The number of placeholders and bound arguments both come from this size.
    final int _inputSize = ids.size();
    // Writes one comma-separated placeholder per id. Three ids produce "productId in (?,?,?)",
    // while an empty list leaves empty parentheses with nothing bound.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Zero fixed arguments plus one per id.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : (List<String>) ids) {
      // A null id binds SQL NULL, which never matches in an IN list, so it adds no rows.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      // Placeholders are 1-based and filled in list order, so the first id goes to index 1.
      _argIndex ++;
    }
    return Maybe.fromCallable(new Callable<List<ItemGist>>() {
      @Override
      public List<ItemGist> call() throws Exception {
        // The query runs on subscription with the ids captured at call time. Changing the list
        // afterwards does not affect it.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
          final int _cursorIndexOfProductKey = CursorUtil.getColumnIndexOrThrow(_cursor, "productKey");
          final int _cursorIndexOfItemKey = CursorUtil.getColumnIndexOrThrow(_cursor, "itemKey");
          final int _cursorIndexOfIsMasterProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "isMasterProduct");
          final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
          final int _cursorIndexOfProductDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "productDescription");
          final int _cursorIndexOfPriceInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "priceInfo");
          final int _cursorIndexOfColourAttribute = CursorUtil.getColumnIndexOrThrow(_cursor, "colourAttribute");
          final int _cursorIndexOfColourDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "colourDescription");
          final int _cursorIndexOfRefinementColour = CursorUtil.getColumnIndexOrThrow(_cursor, "refinementColour");
          final int _cursorIndexOfSizeAttribute = CursorUtil.getColumnIndexOrThrow(_cursor, "sizeAttribute");
          final int _cursorIndexOfSizeDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "sizeDescription");
          final int _cursorIndexOfProductBadges = CursorUtil.getColumnIndexOrThrow(_cursor, "productBadges");
          final int _cursorIndexOfPromotions = CursorUtil.getColumnIndexOrThrow(_cursor, "promotions");
          final int _cursorIndexOfAssociationBadge = CursorUtil.getColumnIndexOrThrow(_cursor, "associationBadge");
          final int _cursorIndexOfSoldOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "soldOnline");
          final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
          final int _cursorIndexOfReviewCount = CursorUtil.getColumnIndexOrThrow(_cursor, "reviewCount");
          final int _cursorIndexOfBrandCode = CursorUtil.getColumnIndexOrThrow(_cursor, "brandCode");
          final int _cursorIndexOfBrandDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "brandDescription");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
          final int _cursorIndexOfProductImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "productImageUrl");
          final int _cursorIndexOfImageUrls = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrls");
          final int _cursorIndexOfBrowseHistoryTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "lastViewedTimeStamp");
          final int _cursorIndexOfUpdatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedOn");
          final int _cursorIndexOfNowCheaperLastViewedTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "nowCheaperLastViewedTimeStamp");
          final int _cursorIndexOfNowCheaperLastViewedPriceInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "nowCheaperLastViewedPriceInfo");
          final int _cursorIndexOfShow = CursorUtil.getColumnIndexOrThrow(_cursor, "show");
          final int _cursorIndexOfRank = CursorUtil.getColumnIndexOrThrow(_cursor, "rank");
          final int _cursorIndexOfIsMarketPlace = CursorUtil.getColumnIndexOrThrow(_cursor, "isMarketPlace");
          final int _cursorIndexOfVendorName = CursorUtil.getColumnIndexOrThrow(_cursor, "vendorName");
          final int _cursorIndexOfVendorCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "vendorCountryCode");
          final int _cursorIndexOfVendorCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "vendorCountryName");
          // The result is sized to the number of matching rows, which can be fewer than the number
          // of ids.
          final List<ItemGist> _result = new ArrayList<ItemGist>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            // The row variable is named _item_1 because the binding loop above already uses _item.
            final ItemGist _item_1;
            _item_1 = new ItemGist();
            if (_cursor.isNull(_cursorIndexOfProductId)) {
              _item_1.setProductId(null);
            } else {
              _item_1.setProductId(_cursor.getString(_cursorIndexOfProductId));
            }
            _item_1.setProductKey(_cursor.getInt(_cursorIndexOfProductKey));
            _item_1.setItemKey(_cursor.getInt(_cursorIndexOfItemKey));
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsMasterProduct);
            _item_1.setMasterProduct(_tmp != 0);
            if (_cursor.isNull(_cursorIndexOfProductName)) {
              _item_1.setProductName(null);
            } else {
              _item_1.setProductName(_cursor.getString(_cursorIndexOfProductName));
            }
            if (_cursor.isNull(_cursorIndexOfProductDescription)) {
              _item_1.setProductDescription(null);
            } else {
              _item_1.setProductDescription(_cursor.getString(_cursorIndexOfProductDescription));
            }
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfPriceInfo)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfPriceInfo);
            }
            _item_1.setPriceInfo(__itemGistTypeConverter.jsonToPriceInfo(_tmp_1));
            if (_cursor.isNull(_cursorIndexOfColourAttribute)) {
              _item_1.setColourAttribute(null);
            } else {
              _item_1.setColourAttribute(_cursor.getString(_cursorIndexOfColourAttribute));
            }
            if (_cursor.isNull(_cursorIndexOfColourDescription)) {
              _item_1.setColourDescription(null);
            } else {
              _item_1.setColourDescription(_cursor.getString(_cursorIndexOfColourDescription));
            }
            if (_cursor.isNull(_cursorIndexOfRefinementColour)) {
              _item_1.setRefinementColour(null);
            } else {
              _item_1.setRefinementColour(_cursor.getString(_cursorIndexOfRefinementColour));
            }
            if (_cursor.isNull(_cursorIndexOfSizeAttribute)) {
              _item_1.setSizeAttribute(null);
            } else {
              _item_1.setSizeAttribute(_cursor.getString(_cursorIndexOfSizeAttribute));
            }
            if (_cursor.isNull(_cursorIndexOfSizeDescription)) {
              _item_1.setSizeDescription(null);
            } else {
              _item_1.setSizeDescription(_cursor.getString(_cursorIndexOfSizeDescription));
            }
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfProductBadges)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfProductBadges);
            }
            _item_1.setProductBadges(__itemGistTypeConverter.prodBadgesString(_tmp_2));
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfPromotions)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfPromotions);
            }
            _item_1.setPromotions(__itemGistTypeConverter.listPromotionsToString(_tmp_3));
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfAssociationBadge)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfAssociationBadge);
            }
            _item_1.setAssociationBadge(__itemGistTypeConverter.stringToAssociationBadge(_tmp_4));
            if (_cursor.isNull(_cursorIndexOfSoldOnline)) {
              _item_1.setSoldOnline(null);
            } else {
              _item_1.setSoldOnline(_cursor.getString(_cursorIndexOfSoldOnline));
            }
            final Float _tmpRating;
            if (_cursor.isNull(_cursorIndexOfRating)) {
              _tmpRating = null;
            } else {
              _tmpRating = _cursor.getFloat(_cursorIndexOfRating);
            }
            _item_1.setRating(_tmpRating);
            final Integer _tmpReviewCount;
            if (_cursor.isNull(_cursorIndexOfReviewCount)) {
              _tmpReviewCount = null;
            } else {
              _tmpReviewCount = _cursor.getInt(_cursorIndexOfReviewCount);
            }
            _item_1.setReviewCount(_tmpReviewCount);
            if (_cursor.isNull(_cursorIndexOfBrandCode)) {
              _item_1.setBrandCode(null);
            } else {
              _item_1.setBrandCode(_cursor.getString(_cursorIndexOfBrandCode));
            }
            if (_cursor.isNull(_cursorIndexOfBrandDescription)) {
              _item_1.setBrandDescription(null);
            } else {
              _item_1.setBrandDescription(_cursor.getString(_cursorIndexOfBrandDescription));
            }
            if (_cursor.isNull(_cursorIndexOfCategoryId)) {
              _item_1.setCategoryId(null);
            } else {
              _item_1.setCategoryId(_cursor.getString(_cursorIndexOfCategoryId));
            }
            if (_cursor.isNull(_cursorIndexOfProductImageUrl)) {
              _item_1.setProductImageUrl(null);
            } else {
              _item_1.setProductImageUrl(_cursor.getString(_cursorIndexOfProductImageUrl));
            }
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfImageUrls)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfImageUrls);
            }
            _item_1.setImageUrls(__itemGistTypeConverter.jsonToStringList(_tmp_5));
            final Long _tmpBrowseHistoryTimeStamp;
            if (_cursor.isNull(_cursorIndexOfBrowseHistoryTimeStamp)) {
              _tmpBrowseHistoryTimeStamp = null;
            } else {
              _tmpBrowseHistoryTimeStamp = _cursor.getLong(_cursorIndexOfBrowseHistoryTimeStamp);
            }
            _item_1.setLastViewedTimeStamp(_tmpBrowseHistoryTimeStamp);
            final Long _tmpUpdatedOn;
            if (_cursor.isNull(_cursorIndexOfUpdatedOn)) {
              _tmpUpdatedOn = null;
            } else {
              _tmpUpdatedOn = _cursor.getLong(_cursorIndexOfUpdatedOn);
            }
            _item_1.setUpdatedOn(_tmpUpdatedOn);
            final Long _tmpNowCheaperLastViewedTimeStamp;
            if (_cursor.isNull(_cursorIndexOfNowCheaperLastViewedTimeStamp)) {
              _tmpNowCheaperLastViewedTimeStamp = null;
            } else {
              _tmpNowCheaperLastViewedTimeStamp = _cursor.getLong(_cursorIndexOfNowCheaperLastViewedTimeStamp);
            }
            _item_1.setNowCheaperLastViewedTimeStamp(_tmpNowCheaperLastViewedTimeStamp);
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfNowCheaperLastViewedPriceInfo)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfNowCheaperLastViewedPriceInfo);
            }
            _item_1.setNowCheaperLastViewedPriceInfo(__itemGistTypeConverter.jsonToPriceInfo(_tmp_6));
            final boolean _tmpShow;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfShow);
            _tmpShow = _tmp_7 != 0;
            _item_1.setShow(_tmpShow);
            final Integer _tmpRank;
            if (_cursor.isNull(_cursorIndexOfRank)) {
              _tmpRank = null;
            } else {
              _tmpRank = _cursor.getInt(_cursorIndexOfRank);
            }
            _item_1.setRank(_tmpRank);
            final boolean _tmpIsMarketPlace;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfIsMarketPlace);
            _tmpIsMarketPlace = _tmp_8 != 0;
            _item_1.setMarketPlace(_tmpIsMarketPlace);
            if (_cursor.isNull(_cursorIndexOfVendorName)) {
              _item_1.setVendorName(null);
            } else {
              _item_1.setVendorName(_cursor.getString(_cursorIndexOfVendorName));
            }
            if (_cursor.isNull(_cursorIndexOfVendorCountryCode)) {
              _item_1.setVendorCountryCode(null);
            } else {
              _item_1.setVendorCountryCode(_cursor.getString(_cursorIndexOfVendorCountryCode));
            }
            if (_cursor.isNull(_cursorIndexOfVendorCountryName)) {
              _item_1.setVendorCountryName(null);
            } else {
              _item_1.setVendorCountryName(_cursor.getString(_cursorIndexOfVendorCountryName));
            }
            // Each mapped row is appended in cursor order, which is not tied to the order of ids.
            _result.add(_item_1);
          }
          return _result;
        } finally {
          // The cursor is closed on every exit from the mapping.
          _cursor.close();
        }
      }

      // Releases the pooled query once the callable is no longer referenced.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Empty because the only converter this class uses is created directly in a field, so nothing
  // has to be supplied to the database from outside.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
