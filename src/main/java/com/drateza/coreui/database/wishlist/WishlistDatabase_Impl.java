/*
 * Builds the SQLite open helper for schema version 1 with a delegate that creates, drops and
 * validates the Wishlist and WishlistProduct tables and passes create, open and
 * destructive-migration events to registered callbacks. Opening stores the database and starts
 * invalidation tracking over both tables; the identity hash stored at creation lets Room spot a
 * schema changed without a version change. clearAllTables empties both tables in one transaction,
 * and the DAO is made lazily, once per instance.
 */
package com.drateza.coreui.database.wishlist;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room's implementation of WishlistDatabase, in the form of the generated code (the build runs no
 * annotation processor). Schema version 1: tables Wishlist and WishlistProduct.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class WishlistDatabase_Impl extends WishlistDatabase {
  // Volatile so the unlocked read in wishListDao never sees a partly built DAO from another
  // thread.
  private volatile WishlistDao _wishlistDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The version the SQLite file is opened with; a file at another version goes through Room's
    // migration handling.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Wishlist` (`wishlistId` TEXT NOT NULL, `name` TEXT, PRIMARY KEY(`wishlistId`))");
        // The composite key lets one product sit in several wishlists but only once in each; there
        // is no foreign key, so product rows are not tied to an existing Wishlist row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `WishlistProduct` (`wishlistId` TEXT NOT NULL, `productId` TEXT NOT NULL, `itemId` TEXT, PRIMARY KEY(`wishlistId`, `productId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // room_master_table holds the identity hash that Room checks on each open against the one
        // built into this class.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3e584a76eef399f9f4d783e32835627a')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Both data tables are dropped before callbacks hear of the destructive migration.
        _db.execSQL("DROP TABLE IF EXISTS `Wishlist`");
        _db.execSQL("DROP TABLE IF EXISTS `WishlistProduct`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Runs after createAllTables on a new file, forwarding to each registered callback.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stored before the callbacks fire, so onOpen callbacks see the tracker ready.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes Room's FTS sync triggers ahead of a migration; no FTS table is declared here.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsWishlist = new HashMap<String, TableInfo.Column>(2);
        _columnsWishlist.put("wishlistId", new TableInfo.Column("wishlistId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // name is the only column allowed NULL in Wishlist, matching its nullable property.
        _columnsWishlist.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWishlist = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWishlist = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWishlist = new TableInfo("Wishlist", _columnsWishlist, _foreignKeysWishlist, _indicesWishlist);
        final TableInfo _existingWishlist = TableInfo.read(_db, "Wishlist");
        // Returns on the first mismatch, so a bad Wishlist table is reported without
        // WishlistProduct being checked.
        if (!_infoWishlist.equals(_existingWishlist)) {
          return new RoomOpenHelper.ValidationResult(false, "Wishlist(com.drateza.coreui.database.wishlist.Wishlist).\n"
                  + " Expected:\n" + _infoWishlist + "\n"
                  + " Found:\n" + _existingWishlist);
        }
        final HashMap<String, TableInfo.Column> _columnsWishlistProduct = new HashMap<String, TableInfo.Column>(3);
        // Positions 1 and 2 give the key order (wishlistId, productId), matching the PRIMARY KEY
        // clause; itemId at 0 is not in the key and may be NULL.
        _columnsWishlistProduct.put("wishlistId", new TableInfo.Column("wishlistId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWishlistProduct.put("productId", new TableInfo.Column("productId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWishlistProduct.put("itemId", new TableInfo.Column("itemId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWishlistProduct = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWishlistProduct = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWishlistProduct = new TableInfo("WishlistProduct", _columnsWishlistProduct, _foreignKeysWishlistProduct, _indicesWishlistProduct);
        final TableInfo _existingWishlistProduct = TableInfo.read(_db, "WishlistProduct");
        if (!_infoWishlistProduct.equals(_existingWishlistProduct)) {
          return new RoomOpenHelper.ValidationResult(false, "WishlistProduct(com.drateza.coreui.database.wishlist.WishlistProduct).\n"
                  + " Expected:\n" + _infoWishlistProduct + "\n"
                  + " Found:\n" + _existingWishlistProduct);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      // Nothing to restore after a migration.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }
    }, "3e584a76eef399f9f4d783e32835627a", "3e584a76eef399f9f4d783e32835627a");
    // A null configuration name gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Both tables are tracked, so a write to either notifies observers registered on that table.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Wishlist","WishlistProduct");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread, since the deletes block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Wishlist`");
      // Both deletes share the transaction, so either both tables are emptied or, on failure,
      // neither is.
      _db.execSQL("DELETE FROM `WishlistProduct`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the commit, a full WAL checkpoint copies the change into the main file, and VACUUM,
      // which cannot run in a transaction, compacts it only when none is open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // WishlistDao needs no type converters.
    _typeConvertersMap.put(WishlistDao.class, WishlistDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return Arrays.asList();
  }

  @Override
  public WishlistDao wishListDao() {
    // Double-checked locking: the fast path avoids the lock; the second null check inside it makes
    // racing first callers share one DAO.
    if (_wishlistDao != null) {
      return _wishlistDao;
    } else {
      synchronized(this) {
        if(_wishlistDao == null) {
          _wishlistDao = new WishlistDao_Impl(this);
        }
        return _wishlistDao;
      }
    }
  }
}
