/*
 * Builds the SQLite open helper for schema version 1 with a delegate that creates, drops and
 * validates the ProductHistory table and forwards create, open and destructive-migration events to
 * registered callbacks. On open, the database is stored and invalidation tracking starts; the
 * identity hash written at creation lets Room detect a schema that changed without a version
 * change. The DAO is created lazily, once per database instance.
 */
package com.drateza.coreui.database.producthistory;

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
 * Room's implementation of ProductHistoryDatabase, in the form of the generated code (the build
 * runs no annotation processor). Schema version 1: one table, ProductHistory.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ProductHistoryDatabase_Impl extends ProductHistoryDatabase {
  // Volatile so the unlocked read in productHistoryDao sees a fully built DAO published by another
  // thread.
  private volatile ProductHistoryDao _productHistoryDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The version here is the one the SQLite file is opened with; a file stored under another
    // version goes through Room's migration handling.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // productId is the primary key, so the DAO's INSERT OR REPLACE overwrites a repeated id
        // instead of adding a row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ProductHistory` (`productId` TEXT NOT NULL, `viewedTimeStamp` INTEGER NOT NULL, PRIMARY KEY(`productId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8455669adff07dffa97232b49a4f5208')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only the data table, then tells each callback about the destructive migration.
        _db.execSQL("DROP TABLE IF EXISTS `ProductHistory`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Set before the callbacks run, so any onOpen callback finds the database and the
        // invalidation tracker ready.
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
        // Clears Room's FTS sync triggers before a migration; this schema declares no FTS table.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Expected shape: productId TEXT NOT NULL at primary-key position 1, viewedTimeStamp
        // INTEGER NOT NULL at position 0 (not in the key), no foreign keys or indices. A table on
        // disk that differs fails validation with both shapes in the message.
        final HashMap<String, TableInfo.Column> _columnsProductHistory = new HashMap<String, TableInfo.Column>(2);
        _columnsProductHistory.put("productId", new TableInfo.Column("productId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductHistory.put("viewedTimeStamp", new TableInfo.Column("viewedTimeStamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProductHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProductHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProductHistory = new TableInfo("ProductHistory", _columnsProductHistory, _foreignKeysProductHistory, _indicesProductHistory);
        final TableInfo _existingProductHistory = TableInfo.read(_db, "ProductHistory");
        if (!_infoProductHistory.equals(_existingProductHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "ProductHistory(com.drateza.coreui.database.producthistory.ProductHistory).\n"
                  + " Expected:\n" + _infoProductHistory + "\n"
                  + " Found:\n" + _existingProductHistory);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      // Empty: there is nothing to restore after a migration.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }
    }, "8455669adff07dffa97232b49a4f5208", "8455669adff07dffa97232b49a4f5208");
    // A null configuration name opens an in-memory database instead of a file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only ProductHistory is watched; there are no shadow tables or views.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ProductHistory");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread, since the deletes below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `ProductHistory`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Once the delete commits, a full WAL checkpoint copies it into the main file, and VACUUM,
      // which cannot run inside a transaction, shrinks the file only when none is open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ProductHistoryDao.class, ProductHistoryDao_Impl.getRequiredConverters());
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
    // No auto-migrations are declared.
    return Arrays.asList();
  }

  @Override
  public ProductHistoryDao productHistoryDao() {
    // Double-checked locking: the fast path skips the lock; inside it, the second null check makes
    // threads racing on the first call share one DAO.
    if (_productHistoryDao != null) {
      return _productHistoryDao;
    } else {
      synchronized(this) {
        if(_productHistoryDao == null) {
          _productHistoryDao = new ProductHistoryDao_Impl(this);
        }
        return _productHistoryDao;
      }
    }
  }
}
