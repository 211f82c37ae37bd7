/*
 * Gives the app a SQLite store with four tables (ItemGist, ProductToBeCompared, ProductInWishlist
 * and Quote) by passing a RoomOpenHelper delegate into the open helper built from the
 * configuration. When the file is opened, RoomOpenHelper calls the delegate to create, drop,
 * validate or prepare migration of those tables, and onOpen stores the connection and starts
 * invalidation tracking before user callbacks run. The invalidation tracker watches the same four
 * table names, and clearAllTables empties all four in one transaction. Each DAO accessor builds
 * its instance on first use and then returns that same instance, using double-checked locking on
 * volatile fields.
 */
package nz.co.valvavio.mynlapp.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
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
 * Concrete database that fills in the DAO accessors and RoomDatabase hooks for the abstract
 * WarehouseDatabase.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class WarehouseDatabase_Impl extends WarehouseDatabase {
  // Each of the four DAO fields starts null and is assigned at most once, under the lock in its
  // accessor; volatile lets the unlocked fast-path read see a fully built object once another
  // thread has published it.
  private volatile ProductDao _productDao;

  private volatile ProductToBeComparedDao _productToBeComparedDao;

  private volatile ProductInWishlistDao _productInWishlistDao;

  private volatile MyQuotesDao _myQuotesDao;

  // Returns the low-level helper that opens the database file; all schema work on open is routed
  // through the RoomOpenHelper callback built here.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate reports schema version 16; RoomOpenHelper compares it with the file's version,
    // and the two hash strings passed at the end with the stored hash, to decide between create,
    // migrate and validate.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(16) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // IF NOT EXISTS makes re-running on a file that already has the table harmless. Each
        // column here must match its entry in onValidateSchema in name, type and NOT NULL, or the
        // next open fails validation.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ItemGist` (`productId` TEXT NOT NULL, `productKey` INTEGER NOT NULL, `itemKey` INTEGER NOT NULL, `isMasterProduct` INTEGER NOT NULL, `productName` TEXT, `productDescription` TEXT, `priceInfo` TEXT, `colourAttribute` TEXT, `colourDescription` TEXT, `refinementColour` TEXT, `sizeAttribute` TEXT, `sizeDescription` TEXT, `productBadges` TEXT, `promotions` TEXT, `associationBadge` TEXT, `soldOnline` TEXT, `rating` REAL, `reviewCount` INTEGER, `brandCode` TEXT, `brandDescription` TEXT, `categoryId` TEXT, `productImageUrl` TEXT, `imageUrls` TEXT, `lastViewedTimeStamp` INTEGER, `updatedOn` INTEGER, `nowCheaperLastViewedTimeStamp` INTEGER, `nowCheaperLastViewedPriceInfo` TEXT, `show` INTEGER NOT NULL, `rank` INTEGER, `isMarketPlace` INTEGER NOT NULL, `vendorName` TEXT, `vendorCountryCode` TEXT, `vendorCountryName` TEXT, PRIMARY KEY(`productId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ProductToBeCompared` (`productId` TEXT NOT NULL, `productName` TEXT, `priceInfo` TEXT, `featureList` TEXT, `categoryId` TEXT, `productImageUrl` TEXT, `imageUrls` TEXT, `insertedTimeStamp` INTEGER, `isInCompareTray` INTEGER NOT NULL, `ratings` TEXT, PRIMARY KEY(`productId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ProductInWishlist` (`productId` TEXT NOT NULL, `productName` TEXT, `priceInfo` TEXT, `productImageUrl` TEXT, `imageUrls` TEXT, `productBadge` TEXT, `lastViewedTimeStamp` INTEGER, `lastViewedPriceInfo` TEXT, `lastPriceDropTimeStamp` INTEGER, `notificationKeyId` INTEGER, `isNotificationClicked` INTEGER NOT NULL, PRIMARY KEY(`productId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Quote` (`quoteId` TEXT NOT NULL, `quoteBarcode` TEXT, `expiryDate` TEXT, `shippingTotal` REAL, `products` TEXT, `priceInfo` TEXT, `priceAdjustments` TEXT, `branchId` TEXT, `salesPerson` TEXT, `salesPersonPhone` TEXT, `salesPersonMessage` TEXT, `loyaltyId` TEXT, `shipping` TEXT, PRIMARY KEY(`quoteId`))");
        // This single-row table holds the schema hash that RoomOpenHelper reads on later opens;
        // the value written below must equal the first hash string passed to RoomOpenHelper.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // OR REPLACE overwrites an existing row, so after a destructive rebuild the file records
        // the current hash and not an older one.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '43480253e189a4e8b918776a93100462')");
      }

      // Used for destructive migration: RoomOpenHelper drops the four entity tables here, then
      // calls createAllTables to rebuild them empty. Every registered callback is told after the
      // drops.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `ItemGist`");
        _db.execSQL("DROP TABLE IF EXISTS `ProductToBeCompared`");
        _db.execSQL("DROP TABLE IF EXISTS `ProductInWishlist`");
        _db.execSQL("DROP TABLE IF EXISTS `Quote`");
        // mCallbacks may be null when none were registered, so each notify loop is guarded; the
        // list size is read once before looping.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs on a brand-new file after createAllTables; it only forwards the event to user
      // callbacks.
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
        // The connection is stored before the tracker is set up and before callbacks run, so that
        // anything they do through this database finds it open.
        mDatabase = _db;
        // Prepares the tracker on this connection so later writes to the four tables can be
        // reported to observers.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs before any migration step. Dropping full-text-search sync triggers keeps them from
      // firing while tables are being altered.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Builds the expected TableInfo for each table and compares it with what the file actually
      // holds. The tables are checked in a fixed order, and the first mismatch returns a failed
      // result, so a file with several bad tables reports only the first. Success is returned only
      // when all four match.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Capacity 33 matches the column count. Each Column gives the name, the declared type,
        // whether it is NOT NULL, its position in the primary key and no default value. For
        // example, productId is TEXT, required and key position 1; productKey is INTEGER, required
        // and position 0 (not in the key).
        final HashMap<String, TableInfo.Column> _columnsItemGist = new HashMap<String, TableInfo.Column>(33);
        _columnsItemGist.put("productId", new TableInfo.Column("productId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItemGist.put("productKey", new TableInfo.Column("productKey", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItemGist.put("itemKey", new TableInfo.Column("itemKey", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItemGist.put("isMasterProduct", new TableInfo.Column("isMasterProduct", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItemGist.put("productName", new TableInfo.Column("productName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItemGist.put("productDescription", new TableInfo.Column("productDescription", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItemGist.put("priceInfo", new TableInfo.Column("priceInfo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItemGist.put("colourAttribute", new TableInfo.Column("colourAttribute", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItemGist.put("colourDescription", new TableInfo.Column("colourDescription", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItemGist.put("refinementColour", new TableInfo.Column("refinementColour", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItemGist.put("sizeAttribute", new TableInfo.Column("sizeAttribute", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItemGist.put("sizeDescription", new TableInfo.Column("sizeDescription", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItemGist.put("productBadges", new TableInfo.Column("productBadges", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItemGist.put("promotions", new TableInfo.Column("promotions", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItemGist.put("associationBadge", new TableInfo.Column("associationBadge", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItemGist.put("soldOnline", new TableInfo.Column("soldOnline", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItemGist.put("rating", new TableInfo.Column("rating", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItemGist.put("reviewCount", new TableInfo.Column("reviewCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItemGist.put("brandCode", new TableInfo.Column("brandCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItemGist.put("brandDescription", new TableInfo.Column("brandDescription", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItemGist.put("categoryId", new TableInfo.Column("categoryId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItemGist.put("productImageUrl", new TableInfo.Column("productImageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItemGist.put("imageUrls", new TableInfo.Column("imageUrls", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItemGist.put("lastViewedTimeStamp", new TableInfo.Column("lastViewedTimeStamp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItemGist.put("updatedOn", new TableInfo.Column("updatedOn", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItemGist.put("nowCheaperLastViewedTimeStamp", new TableInfo.Column("nowCheaperLastViewedTimeStamp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItemGist.put("nowCheaperLastViewedPriceInfo", new TableInfo.Column("nowCheaperLastViewedPriceInfo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // show and isMarketPlace are the only nullable-looking flags here that are required; they
        // must stay NOT NULL in the CREATE statement to keep this check passing.
        _columnsItemGist.put("show", new TableInfo.Column("show", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItemGist.put("rank", new TableInfo.Column("rank", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItemGist.put("isMarketPlace", new TableInfo.Column("isMarketPlace", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItemGist.put("vendorName", new TableInfo.Column("vendorName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItemGist.put("vendorCountryCode", new TableInfo.Column("vendorCountryCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItemGist.put("vendorCountryName", new TableInfo.Column("vendorCountryName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty sets state that this table is expected to have neither foreign keys nor indices.
        final HashSet<TableInfo.ForeignKey> _foreignKeysItemGist = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesItemGist = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoItemGist = new TableInfo("ItemGist", _columnsItemGist, _foreignKeysItemGist, _indicesItemGist);
        // TableInfo.read inspects the live table in the open file; the result is compared field by
        // field through equals.
        final TableInfo _existingItemGist = TableInfo.read(_db, "ItemGist");
        if (!_infoItemGist.equals(_existingItemGist)) {
          // The message names the table and its model class, then prints the expected and found
          // layouts, so a mismatch can be diagnosed from the log alone.
          return new RoomOpenHelper.ValidationResult(false, "ItemGist(com.drateza.middleware.models.domain.ItemGist).\n"
                  + " Expected:\n" + _infoItemGist + "\n"
                  + " Found:\n" + _existingItemGist);
        }
        // Ten columns; apart from the key productId, isInCompareTray is the only required column.
        final HashMap<String, TableInfo.Column> _columnsProductToBeCompared = new HashMap<String, TableInfo.Column>(10);
        _columnsProductToBeCompared.put("productId", new TableInfo.Column("productId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductToBeCompared.put("productName", new TableInfo.Column("productName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductToBeCompared.put("priceInfo", new TableInfo.Column("priceInfo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductToBeCompared.put("featureList", new TableInfo.Column("featureList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductToBeCompared.put("categoryId", new TableInfo.Column("categoryId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductToBeCompared.put("productImageUrl", new TableInfo.Column("productImageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductToBeCompared.put("imageUrls", new TableInfo.Column("imageUrls", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductToBeCompared.put("insertedTimeStamp", new TableInfo.Column("insertedTimeStamp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductToBeCompared.put("isInCompareTray", new TableInfo.Column("isInCompareTray", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductToBeCompared.put("ratings", new TableInfo.Column("ratings", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProductToBeCompared = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProductToBeCompared = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProductToBeCompared = new TableInfo("ProductToBeCompared", _columnsProductToBeCompared, _foreignKeysProductToBeCompared, _indicesProductToBeCompared);
        // Read from the file only after ItemGist has passed, because an ItemGist failure has
        // already returned.
        final TableInfo _existingProductToBeCompared = TableInfo.read(_db, "ProductToBeCompared");
        if (!_infoProductToBeCompared.equals(_existingProductToBeCompared)) {
          return new RoomOpenHelper.ValidationResult(false, "ProductToBeCompared(nz.co.valvavio.mynlapp.models.ProductToBeCompared).\n"
                  + " Expected:\n" + _infoProductToBeCompared + "\n"
                  + " Found:\n" + _existingProductToBeCompared);
        }
        // Eleven columns; apart from the key, isNotificationClicked is the only required one.
        final HashMap<String, TableInfo.Column> _columnsProductInWishlist = new HashMap<String, TableInfo.Column>(11);
        _columnsProductInWishlist.put("productId", new TableInfo.Column("productId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductInWishlist.put("productName", new TableInfo.Column("productName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductInWishlist.put("priceInfo", new TableInfo.Column("priceInfo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductInWishlist.put("productImageUrl", new TableInfo.Column("productImageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductInWishlist.put("imageUrls", new TableInfo.Column("imageUrls", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductInWishlist.put("productBadge", new TableInfo.Column("productBadge", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductInWishlist.put("lastViewedTimeStamp", new TableInfo.Column("lastViewedTimeStamp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductInWishlist.put("lastViewedPriceInfo", new TableInfo.Column("lastViewedPriceInfo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductInWishlist.put("lastPriceDropTimeStamp", new TableInfo.Column("lastPriceDropTimeStamp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductInWishlist.put("notificationKeyId", new TableInfo.Column("notificationKeyId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductInWishlist.put("isNotificationClicked", new TableInfo.Column("isNotificationClicked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProductInWishlist = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProductInWishlist = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProductInWishlist = new TableInfo("ProductInWishlist", _columnsProductInWishlist, _foreignKeysProductInWishlist, _indicesProductInWishlist);
        final TableInfo _existingProductInWishlist = TableInfo.read(_db, "ProductInWishlist");
        if (!_infoProductInWishlist.equals(_existingProductInWishlist)) {
          return new RoomOpenHelper.ValidationResult(false, "ProductInWishlist(nz.co.valvavio.mynlapp.models.ProductInWishlist).\n"
                  + " Expected:\n" + _infoProductInWishlist + "\n"
                  + " Found:\n" + _existingProductInWishlist);
        }
        // Thirteen columns; only the key quoteId is required, and shippingTotal is the sole REAL
        // column.
        final HashMap<String, TableInfo.Column> _columnsQuote = new HashMap<String, TableInfo.Column>(13);
        _columnsQuote.put("quoteId", new TableInfo.Column("quoteId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuote.put("quoteBarcode", new TableInfo.Column("quoteBarcode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuote.put("expiryDate", new TableInfo.Column("expiryDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuote.put("shippingTotal", new TableInfo.Column("shippingTotal", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuote.put("products", new TableInfo.Column("products", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuote.put("priceInfo", new TableInfo.Column("priceInfo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuote.put("priceAdjustments", new TableInfo.Column("priceAdjustments", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuote.put("branchId", new TableInfo.Column("branchId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuote.put("salesPerson", new TableInfo.Column("salesPerson", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuote.put("salesPersonPhone", new TableInfo.Column("salesPersonPhone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuote.put("salesPersonMessage", new TableInfo.Column("salesPersonMessage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuote.put("loyaltyId", new TableInfo.Column("loyaltyId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuote.put("shipping", new TableInfo.Column("shipping", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysQuote = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesQuote = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoQuote = new TableInfo("Quote", _columnsQuote, _foreignKeysQuote, _indicesQuote);
        final TableInfo _existingQuote = TableInfo.read(_db, "Quote");
        if (!_infoQuote.equals(_existingQuote)) {
          return new RoomOpenHelper.ValidationResult(false, "Quote(com.drateza.middleware.models.response.containers.Quote).\n"
                  + " Expected:\n" + _infoQuote + "\n"
                  + " Found:\n" + _existingQuote);
        }
        // Reached only when all four tables matched; a null message goes with a passing result.
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      // Left empty: no step is needed after migration.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }
    }, "43480253e189a4e8b918776a93100462", "8b6513821272b1d5f247937032534b16");
    // Built from the configuration's context and file name plus the callback above, so every open
    // of this file passes through the delegate; a null name gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    // The factory carried in the configuration picks the SQLite implementation; this class only
    // supplies the configuration.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no full-text-search shadow tables and no views, so both maps are empty. The table
    // names listed are the ones observers can watch, and they must match the entity tables created
    // above.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ItemGist","ProductToBeCompared","ProductInWishlist","Quote");
  }

  // Deletes every row of all four tables but keeps the tables and the schema hash.
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the builder allowed main-thread queries, since
    // the deletes and VACUUM can block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All four deletes share one transaction, so either every table is emptied or, if one
      // statement throws, none are.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `ItemGist`");
      _db.execSQL("DELETE FROM `ProductToBeCompared`");
      _db.execSQL("DELETE FROM `ProductInWishlist`");
      _db.execSQL("DELETE FROM `Quote`");
      // Without this flag, endTransaction rolls back and the deletes are discarded.
      super.setTransactionSuccessful();
    } finally {
      // Runs even when a delete throws; the checkpoint and VACUUM below still run, and the
      // exception propagates afterward.
      super.endTransaction();
      // A full WAL checkpoint writes the committed changes into the main database file before
      // VACUUM. The cursor it returns is closed at once because its rows are not used.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. When the caller already holds an outer
      // transaction, endTransaction above only closes the nested one, so the compaction is
      // skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each DAO interface to the converter classes its implementation needs, so the base class
  // can match them against converters supplied on the builder.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ProductDao.class, ProductDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ProductToBeComparedDao.class, ProductToBeComparedDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ProductInWishlistDao.class, ProductInWishlistDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MyQuotesDao.class, MyQuotesDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Empty: no auto-migration specs are needed.
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // No auto migrations. Arrays.asList() with no arguments yields an empty fixed-size list, so
  // callers cannot add to it.
  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return Arrays.asList();
  }

  // Fast path: once built, the DAO is returned without locking. Otherwise the null check is
  // repeated under the lock on this database, so threads that raced past the first check still
  // create only one ProductDao_Impl.
  @Override
  public ProductDao productDao() {
    if (_productDao != null) {
      return _productDao;
    } else {
      synchronized(this) {
        if(_productDao == null) {
          _productDao = new ProductDao_Impl(this);
        }
        return _productDao;
      }
    }
  }

  // Same pattern as productDao and the same lock on this, so creating one DAO briefly blocks
  // another thread creating a different DAO.
  @Override
  public ProductToBeComparedDao productToBeComparedDao() {
    if (_productToBeComparedDao != null) {
      return _productToBeComparedDao;
    } else {
      synchronized(this) {
        if(_productToBeComparedDao == null) {
          _productToBeComparedDao = new ProductToBeComparedDao_Impl(this);
        }
        return _productToBeComparedDao;
      }
    }
  }

  // The second null check inside the lock is what keeps a second ProductInWishlistDao_Impl from
  // being created by a thread that lost the race.
  @Override
  public ProductInWishlistDao productInWishlistDao() {
    if (_productInWishlistDao != null) {
      return _productInWishlistDao;
    } else {
      synchronized(this) {
        if(_productInWishlistDao == null) {
          _productInWishlistDao = new ProductInWishlistDao_Impl(this);
        }
        return _productInWishlistDao;
      }
    }
  }

  // Same pattern; the instance returned is then shared by every caller for the life of this
  // database object.
  @Override
  public MyQuotesDao myQuotesDao() {
    if (_myQuotesDao != null) {
      return _myQuotesDao;
    } else {
      synchronized(this) {
        if(_myQuotesDao == null) {
          _myQuotesDao = new MyQuotesDao_Impl(this);
        }
        return _myQuotesDao;
      }
    }
  }
}
