/*
 * Stores and reads wishlist entries in a local SQLite table named ProductInWishlist through Room.
 * Every operation is returned as an RxJava Completable or Maybe that does its database work only
 * when subscribed. Writes go through one shared insertion adapter, one of two reusable delete
 * statements, or a statement compiled per run, and each is wrapped in a transaction so a thrown
 * exception rolls it back. Reads look up columns by name and map each cursor row back into a
 * ProductInWishlist, turning the stored strings for price info, image lists and badges back into
 * objects. The converter field is the state shared by insert binding and every read, so the two
 * sides must stay in step whenever a column changes.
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

import com.drateza.middleware.models.response.product.ProductBadge;
import com.drateza.middleware.models.response.product.ProductPriceInfo;

import io.reactivex.Completable;
import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import nz.co.valvavio.mynlapp.models.ProductInWishlist;

/**
 * Implements the DAO's queries against the database passed to the constructor; one instance keeps
 * its statement holders for reuse across calls.
 */
public final class ProductInWishlistDao_Impl extends ProductInWishlistDao {
    /**
     * Database behind every transaction, query and statement compile in the returned streams.
     */
    private final RoomDatabase db;
    /**
     * Reusable delete-by-id statement; each use must acquire it and release it in a finally block
     * so later calls can get it again.
     */
    private final SharedSQLiteStatement deleteProductFromLocalWishlistStatement;
    /**
     * Binds the eleven columns of a ProductInWishlist into the INSERT OR REPLACE statement; shared
     * by the single and varargs insert methods.
     */
    private final EntityInsertionAdapter insertionAdapterOfProductInWishlist;
    /**
     * One converter shared by binding and reading, so a value written with priceInfoToJson,
     * listToJson or productBadgeToJson is read back with jsonToPriceInfo, jsonToStringList or
     * jsonToProductBadge from this same instance.
     */
    private final ProductInWishListTypeConverter productInWishListTypeConverter = new ProductInWishListTypeConverter();
    /**
     * Reusable statement that empties the whole table.
     */
    private final SharedSQLiteStatement clearLocalWishlistStatement;

    /**
     * Only creates the statement holders; their SQL text is supplied later through each
     * createQuery override.
     */
    public ProductInWishlistDao_Impl(RoomDatabase database) {
        this.db = database;
        this.insertionAdapterOfProductInWishlist = new EntityInsertionAdapter<ProductInWishlist>(database) {
            @Override
            public String createQuery() {
                // With OR REPLACE, a row that conflicts with an existing one on a unique or
                // primary key overwrites it instead of failing, so inserting an entry with the
                // same key twice leaves one updated row.
                return "INSERT OR REPLACE INTO `ProductInWishlist` (`productId`,`productName`,`priceInfo`,`productImageUrl`,`imageUrls`,`productBadge`,`lastViewedTimeStamp`,`lastViewedPriceInfo`,`lastPriceDropTimeStamp`,`notificationKeyId`,`isNotificationClicked`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ProductInWishlist value) {
                // Nullable strings bind SQL NULL explicitly rather than passing null to
                // bindString.
                if (value.getProductId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getProductId());
                }
                if (value.getProductName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getProductName());
                }
                // Object fields are stored as strings from the converter; whatever it returns for
                // a null priceInfo decides whether column 3 becomes NULL.
                String _tmp = ProductInWishlistDao_Impl.this.productInWishListTypeConverter.priceInfoToJson(value.getPriceInfo());
                if (_tmp == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, _tmp);
                }
                if (value.getProductImageUrl() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getProductImageUrl());
                }
                // The image URL list is stored as one string in column 5, so it cannot be queried
                // element by element in SQL.
                String _tmp2 = ProductInWishlistDao_Impl.this.productInWishListTypeConverter.listToJson(value.getImageUrls());
                if (_tmp2 == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, _tmp2);
                }
                String _tmp3 = ProductInWishlistDao_Impl.this.productInWishListTypeConverter.productBadgeToJson(value.getProductBadge());
                if (_tmp3 == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, _tmp3);
                }
                // The Long is unboxed only after the null check; calling longValue on a null would
                // throw and abort the insert.
                if (value.getLastViewedTimeStamp() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, value.getLastViewedTimeStamp().longValue());
                }
                String _tmp4 = ProductInWishlistDao_Impl.this.productInWishListTypeConverter.priceInfoToJson(value.getLastViewedPriceInfo());
                if (_tmp4 == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, _tmp4);
                }
                if (value.getLastPriceDropTimeStamp() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindLong(9, value.getLastPriceDropTimeStamp().longValue());
                }
                // The Integer key is bound as a long, e.g. 42 is stored as the integer 42 and read
                // back later with getInt.
                if (value.getNotificationKeyId() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, value.getNotificationKeyId().intValue());
                }
                // A primitive boolean has no null case: true is stored as 1 and false as 0,
                // matching the != 0 test on read.
                statement.bindLong(11, value.isNotificationClicked() ? 1L : 0L);
            }
        };
        this.deleteProductFromLocalWishlistStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // One id per run; deleting an id that has no row changes nothing and is not an
                // error.
                return "DELETE FROM ProductInWishlist WHERE productId = ?";
            }
        };
        this.clearLocalWishlistStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // No WHERE clause, so every row is removed.
                return "DELETE FROM ProductInWishlist";
            }
        };
    }

    @Override
    public Completable insert(final ProductInWishlist productInWishlist) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                ProductInWishlistDao_Impl.this.db.beginTransaction();
                try {
                    ProductInWishlistDao_Impl.this.insertionAdapterOfProductInWishlist.insert(productInWishlist);
                    ProductInWishlistDao_Impl.this.db.setTransactionSuccessful();
                    return null;
                } finally {
                    ProductInWishlistDao_Impl.this.db.endTransaction();
                }
            }
        });
    }

    @Override
    public Completable insertProductsToLocalWishlist(final ProductInWishlist... productInWishlist) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                ProductInWishlistDao_Impl.this.db.beginTransaction();
                try {
                    ProductInWishlistDao_Impl.this.insertionAdapterOfProductInWishlist.insert(productInWishlist);
                    ProductInWishlistDao_Impl.this.db.setTransactionSuccessful();
                    return null;
                } finally {
                    ProductInWishlistDao_Impl.this.db.endTransaction();
                }
            }
        });
    }

    @Override
    public Completable deleteProductFromLocalWishlist(final String productId) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                // Acquired outside the try, so release in the finally only runs for a statement
                // that was actually obtained.
                SupportSQLiteStatement statement = ProductInWishlistDao_Impl.this.deleteProductFromLocalWishlistStatement.acquire();
                if (productId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, productId);
                }
                ProductInWishlistDao_Impl.this.db.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    ProductInWishlistDao_Impl.this.db.setTransactionSuccessful();
                    return null;
                } finally {
                    ProductInWishlistDao_Impl.this.db.endTransaction();
                    // Released after endTransaction and inside finally, so the shared statement is
                    // returned even when execution throws.
                    ProductInWishlistDao_Impl.this.deleteProductFromLocalWishlistStatement.release(statement);
                }
            }
        });
    }

    @Override
    public Completable clearLocalWishlist() {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                SupportSQLiteStatement statement = ProductInWishlistDao_Impl.this.clearLocalWishlistStatement.acquire();
                ProductInWishlistDao_Impl.this.db.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    ProductInWishlistDao_Impl.this.db.setTransactionSuccessful();
                    return null;
                } finally {
                    ProductInWishlistDao_Impl.this.db.endTransaction();
                    ProductInWishlistDao_Impl.this.clearLocalWishlistStatement.release(statement);
                }
            }
        });
    }

    @Override
    public Maybe<ProductInWishlist> getProductById(String productId) {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM ProductInWishlist WHERE productId = ?", 1);
        if (productId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, productId);
        }
        // Maybe.fromCallable treats a null return as empty, so a product with no row completes the
        // Maybe without a value instead of failing.
        return Maybe.fromCallable(new Callable<ProductInWishlist>() {
            @Override
            protected void finalize() {
                statement.release();
            }

            @Override
            public ProductInWishlist call() throws Exception {
                ProductInWishlist _result;
                Cursor _cursor = DBUtil.query(ProductInWishlistDao_Impl.this.db, statement, false, null);
                try {
                    // Columns are found by name, so the order that SELECT * returns does not
                    // matter; a missing column throws before any row is read.
                    int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
                    int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
                    int _cursorIndexOfPriceInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "priceInfo");
                    int _cursorIndexOfProductImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "productImageUrl");
                    int _cursorIndexOfImageUrls = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrls");
                    int _cursorIndexOfProductBadge = CursorUtil.getColumnIndexOrThrow(_cursor, "productBadge");
                    int _cursorIndexOfLastViewedTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "lastViewedTimeStamp");
                    int _cursorIndexOfLastViewedPriceInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "lastViewedPriceInfo");
                    int _cursorIndexOfLastPriceDropTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "lastPriceDropTimeStamp");
                    int _cursorIndexOfNotificationKeyId = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationKeyId");
                    int _cursorIndexOfIsNotificationClicked = CursorUtil.getColumnIndexOrThrow(_cursor, "isNotificationClicked");
                    // Only the first row is read; if more rows matched, the rest are ignored.
                    if (_cursor.moveToFirst()) {
                        String _tmpProductId = _cursor.isNull(_cursorIndexOfProductId) ? null : _cursor.getString(_cursorIndexOfProductId);
                        String _tmpProductName = _cursor.isNull(_cursorIndexOfProductName) ? null : _cursor.getString(_cursorIndexOfProductName);
                        // The stored string is handed to the converter even when the column is
                        // NULL; the converter decides what null becomes.
                        String _tmp = _cursor.isNull(_cursorIndexOfPriceInfo) ? null : _cursor.getString(_cursorIndexOfPriceInfo);
                        ProductPriceInfo _tmpPriceInfo = ProductInWishlistDao_Impl.this.productInWishListTypeConverter.jsonToPriceInfo(_tmp);
                        String _tmpProductImageUrl = _cursor.isNull(_cursorIndexOfProductImageUrl) ? null : _cursor.getString(_cursorIndexOfProductImageUrl);
                        // A NULL imageUrls column still goes through jsonToStringList, so the
                        // entity gets whatever that method returns for null.
                        String _tmp2 = _cursor.isNull(_cursorIndexOfImageUrls) ? null : _cursor.getString(_cursorIndexOfImageUrls);
                        ArrayList<String> _tmpImageUrls = ProductInWishlistDao_Impl.this.productInWishListTypeConverter.jsonToStringList(_tmp2);
                        String _tmp3 = _cursor.isNull(_cursorIndexOfProductBadge) ? null : _cursor.getString(_cursorIndexOfProductBadge);
                        ProductBadge _tmpProductBadge = ProductInWishlistDao_Impl.this.productInWishListTypeConverter.jsonToProductBadge(_tmp3);
                        // Long.valueOf is used only after the null check, so an unset timestamp
                        // stays null instead of turning into 0.
                        Long _tmpLastViewedTimeStamp = _cursor.isNull(_cursorIndexOfLastViewedTimeStamp) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfLastViewedTimeStamp));
                        String _tmp4 = _cursor.isNull(_cursorIndexOfLastViewedPriceInfo) ? null : _cursor.getString(_cursorIndexOfLastViewedPriceInfo);
                        ProductPriceInfo _tmpLastViewedPriceInfo = ProductInWishlistDao_Impl.this.productInWishListTypeConverter.jsonToPriceInfo(_tmp4);
                        Long _tmpLastPriceDropTimeStamp = _cursor.isNull(_cursorIndexOfLastPriceDropTimeStamp) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfLastPriceDropTimeStamp));
                        Integer _tmpNotificationKeyId = _cursor.isNull(_cursorIndexOfNotificationKeyId) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfNotificationKeyId));
                        // Any non-zero value counts as clicked: 1 gives true and 0 gives false.
                        boolean _tmpIsNotificationClicked = _cursor.getInt(_cursorIndexOfIsNotificationClicked) != 0;
                        ProductInWishlist productInWishlist = new ProductInWishlist(_tmpProductId, _tmpProductName, _tmpPriceInfo, _tmpProductImageUrl, _tmpImageUrls, _tmpProductBadge, _tmpLastViewedTimeStamp, _tmpLastViewedPriceInfo, _tmpLastPriceDropTimeStamp, _tmpNotificationKeyId, _tmpIsNotificationClicked);
                        _result = productInWishlist;
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Closed in finally so the cursor is freed even if a converter throws partway
                    // through the row.
                    _cursor.close();
                }
            }
        });
    }

    @Override
    public Maybe<List<ProductInWishlist>> getProductsByIds(List<String> productIds) {
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT * FROM ProductInWishlist WHERE productId in (");
        int _inputSize = productIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        // The second argument is the number of bind arguments and has to equal the number of
        // placeholders appended above.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), _inputSize + 0);
        // Indexes start at 1 and advance once per id in iteration order, matching the placeholders
        // left to right.
        int _argIndex = 1;
        for (String _item : productIds) {
            if (_item == null) {
                statement.bindNull(_argIndex);
            } else {
                statement.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // Finalize releases the pooled query just as in getProductById.
        return Maybe.fromCallable(new Callable<List<ProductInWishlist>>() {
            @Override
            protected void finalize() {
                statement.release();
            }

            @Override
            public List<ProductInWishlist> call() throws Exception {
                List<ProductInWishlist> _result;
                Cursor _cursor = DBUtil.query(ProductInWishlistDao_Impl.this.db, statement, false, null);
                try {
                    int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
                    int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
                    int _cursorIndexOfPriceInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "priceInfo");
                    int _cursorIndexOfProductImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "productImageUrl");
                    int _cursorIndexOfImageUrls = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrls");
                    int _cursorIndexOfProductBadge = CursorUtil.getColumnIndexOrThrow(_cursor, "productBadge");
                    int _cursorIndexOfLastViewedTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "lastViewedTimeStamp");
                    int _cursorIndexOfLastViewedPriceInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "lastViewedPriceInfo");
                    int _cursorIndexOfLastPriceDropTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "lastPriceDropTimeStamp");
                    int _cursorIndexOfNotificationKeyId = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationKeyId");
                    int _cursorIndexOfIsNotificationClicked = CursorUtil.getColumnIndexOrThrow(_cursor, "isNotificationClicked");
                    // Presized to the row count; when nothing matches, an empty list is emitted as
                    // a value, not as an empty Maybe, because the list is non-null.
                    List<ProductInWishlist> _result2 = new ArrayList<>(_cursor.getCount());
                    // moveToNext starts before the first row, so the loop visits each row exactly
                    // once.
                    while (_cursor.moveToNext()) {
                        String _tmpProductId = _cursor.isNull(_cursorIndexOfProductId) ? null : _cursor.getString(_cursorIndexOfProductId);
                        String _tmpProductName = _cursor.isNull(_cursorIndexOfProductName) ? null : _cursor.getString(_cursorIndexOfProductName);
                        String _tmp = _cursor.isNull(_cursorIndexOfPriceInfo) ? null : _cursor.getString(_cursorIndexOfPriceInfo);
                        ProductPriceInfo _tmpPriceInfo = ProductInWishlistDao_Impl.this.productInWishListTypeConverter.jsonToPriceInfo(_tmp);
                        String _tmpProductImageUrl = _cursor.isNull(_cursorIndexOfProductImageUrl) ? null : _cursor.getString(_cursorIndexOfProductImageUrl);
                        String _tmp2 = _cursor.isNull(_cursorIndexOfImageUrls) ? null : _cursor.getString(_cursorIndexOfImageUrls);
                        ArrayList<String> _tmpImageUrls = ProductInWishlistDao_Impl.this.productInWishListTypeConverter.jsonToStringList(_tmp2);
                        String _tmp3 = _cursor.isNull(_cursorIndexOfProductBadge) ? null : _cursor.getString(_cursorIndexOfProductBadge);
                        ProductBadge _tmpProductBadge = ProductInWishlistDao_Impl.this.productInWishListTypeConverter.jsonToProductBadge(_tmp3);
                        Long _tmpLastViewedTimeStamp = _cursor.isNull(_cursorIndexOfLastViewedTimeStamp) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfLastViewedTimeStamp));
                        String _tmp4 = _cursor.isNull(_cursorIndexOfLastViewedPriceInfo) ? null : _cursor.getString(_cursorIndexOfLastViewedPriceInfo);
                        ProductPriceInfo _tmpLastViewedPriceInfo = ProductInWishlistDao_Impl.this.productInWishListTypeConverter.jsonToPriceInfo(_tmp4);
                        Long _tmpLastPriceDropTimeStamp = _cursor.isNull(_cursorIndexOfLastPriceDropTimeStamp) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfLastPriceDropTimeStamp));
                        Integer _tmpNotificationKeyId = _cursor.isNull(_cursorIndexOfNotificationKeyId) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfNotificationKeyId));
                        boolean _tmpIsNotificationClicked = _cursor.getInt(_cursorIndexOfIsNotificationClicked) != 0;
                        // Each row becomes a new entity in cursor order; the converters run per
                        // row, so one bad stored string fails the whole query.
                        ProductInWishlist item = new ProductInWishlist(_tmpProductId, _tmpProductName, _tmpPriceInfo, _tmpProductImageUrl, _tmpImageUrls, _tmpProductBadge, _tmpLastViewedTimeStamp, _tmpLastViewedPriceInfo, _tmpLastPriceDropTimeStamp, _tmpNotificationKeyId, _tmpIsNotificationClicked);
                        _result2.add(item);
                    }
                    _result = _result2;
                } finally {
                    _cursor.close();
                }
                return _result;
            }
        });
    }

    @Override
    public Maybe<List<ProductInWishlist>> getLocalWishlist() {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM ProductInWishlist", 0);
        return Maybe.fromCallable(new Callable<List<ProductInWishlist>>() {
            @Override
            protected void finalize() {
                statement.release();
            }

            @Override
            public List<ProductInWishlist> call() throws Exception {
                List<ProductInWishlist> _result;
                // Runs on whatever thread subscribes; nothing in this callable switches threads.
                Cursor _cursor = DBUtil.query(ProductInWishlistDao_Impl.this.db, statement, false, null);
                try {
                    int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
                    int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
                    int _cursorIndexOfPriceInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "priceInfo");
                    int _cursorIndexOfProductImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "productImageUrl");
                    int _cursorIndexOfImageUrls = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrls");
                    int _cursorIndexOfProductBadge = CursorUtil.getColumnIndexOrThrow(_cursor, "productBadge");
                    int _cursorIndexOfLastViewedTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "lastViewedTimeStamp");
                    int _cursorIndexOfLastViewedPriceInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "lastViewedPriceInfo");
                    int _cursorIndexOfLastPriceDropTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "lastPriceDropTimeStamp");
                    int _cursorIndexOfNotificationKeyId = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationKeyId");
                    int _cursorIndexOfIsNotificationClicked = CursorUtil.getColumnIndexOrThrow(_cursor, "isNotificationClicked");
                    // Presized from the cursor count so the list does not need to grow while rows
                    // are added.
                    List<ProductInWishlist> _result2 = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        String _tmpProductId = _cursor.isNull(_cursorIndexOfProductId) ? null : _cursor.getString(_cursorIndexOfProductId);
                        String _tmpProductName = _cursor.isNull(_cursorIndexOfProductName) ? null : _cursor.getString(_cursorIndexOfProductName);
                        String _tmp = _cursor.isNull(_cursorIndexOfPriceInfo) ? null : _cursor.getString(_cursorIndexOfPriceInfo);
                        ProductPriceInfo _tmpPriceInfo = ProductInWishlistDao_Impl.this.productInWishListTypeConverter.jsonToPriceInfo(_tmp);
                        String _tmpProductImageUrl = _cursor.isNull(_cursorIndexOfProductImageUrl) ? null : _cursor.getString(_cursorIndexOfProductImageUrl);
                        String _tmp2 = _cursor.isNull(_cursorIndexOfImageUrls) ? null : _cursor.getString(_cursorIndexOfImageUrls);
                        ArrayList<String> _tmpImageUrls = ProductInWishlistDao_Impl.this.productInWishListTypeConverter.jsonToStringList(_tmp2);
                        String _tmp3 = _cursor.isNull(_cursorIndexOfProductBadge) ? null : _cursor.getString(_cursorIndexOfProductBadge);
                        ProductBadge _tmpProductBadge = ProductInWishlistDao_Impl.this.productInWishListTypeConverter.jsonToProductBadge(_tmp3);
                        Long _tmpLastViewedTimeStamp = _cursor.isNull(_cursorIndexOfLastViewedTimeStamp) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfLastViewedTimeStamp));
                        String _tmp4 = _cursor.isNull(_cursorIndexOfLastViewedPriceInfo) ? null : _cursor.getString(_cursorIndexOfLastViewedPriceInfo);
                        ProductPriceInfo _tmpLastViewedPriceInfo = ProductInWishlistDao_Impl.this.productInWishListTypeConverter.jsonToPriceInfo(_tmp4);
                        Long _tmpLastPriceDropTimeStamp = _cursor.isNull(_cursorIndexOfLastPriceDropTimeStamp) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfLastPriceDropTimeStamp));
                        Integer _tmpNotificationKeyId = _cursor.isNull(_cursorIndexOfNotificationKeyId) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfNotificationKeyId));
                        boolean _tmpIsNotificationClicked = _cursor.getInt(_cursorIndexOfIsNotificationClicked) != 0;
                        ProductInWishlist item = new ProductInWishlist(_tmpProductId, _tmpProductName, _tmpPriceInfo, _tmpProductImageUrl, _tmpImageUrls, _tmpProductBadge, _tmpLastViewedTimeStamp, _tmpLastViewedPriceInfo, _tmpLastPriceDropTimeStamp, _tmpNotificationKeyId, _tmpIsNotificationClicked);
                        _result2.add(item);
                    }
                    _result = _result2;
                    // Returned inside try; the finally still closes the cursor before the value
                    // leaves the method.
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }

    @Override
    public Completable deleteProductsFromLocalWishlist(final List<String> productIds) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                StringBuilder _stringBuilder = StringUtil.newStringBuilder();
                _stringBuilder.append("DELETE FROM ProductInWishlist WHERE productId in (");
                StringUtil.appendPlaceholders(_stringBuilder, productIds.size());
                _stringBuilder.append(")");
                String _sql = _stringBuilder.toString();
                // A fresh statement is compiled each run because the number of placeholders
                // depends on the list size.
                SupportSQLiteStatement statement = ProductInWishlistDao_Impl.this.db.compileStatement(_sql);
                // Bind order follows the list's iteration order so each id lands on its own
                // placeholder.
                int _argIndex = 1;
                for (String _item : productIds) {
                    if (_item == null) {
                        statement.bindNull(_argIndex);
                    } else {
                        statement.bindString(_argIndex, _item);
                    }
                    _argIndex++;
                }
                // The delete runs in its own transaction, so either all matching rows go or, on an
                // exception, none do.
                ProductInWishlistDao_Impl.this.db.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    ProductInWishlistDao_Impl.this.db.setTransactionSuccessful();
                    return null;
                } finally {
                    ProductInWishlistDao_Impl.this.db.endTransaction();
                }
            }
        });
    }

    /**
     * No converter has to be provided from outside; the one used here is created as a field of
     * this class.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
