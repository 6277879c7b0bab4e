/*
 * Builds the app's Room schema and hands out its DAOs. createOpenHelper wraps a RoomOpenHelper
 * delegate that creates the tables and Room's bookkeeping row, drops them when Room recreates the
 * schema, forwards lifecycle events to registered callbacks, and checks each live table against an
 * expected TableInfo. onOpen stores the open connection and starts the InvalidationTracker, whose
 * table list from createInvalidationTracker names the same tables the CREATE statements build.
 * clearAllTables deletes every row in one transaction, then checkpoints and vacuums the file. The
 * nine DAO getters share one lock on this object and pass this database to each DAO's constructor
 * the first time it is asked for.
 */
package com.sylano.core.data.database;

import app.RetailerRecord;
import app.GeofenceDao;
import app.RetailerRecordConverters;
import app.GeofenceDao_Impl;
import app.CatalogRecord;
import app.CatalogRecordConverters;
import app.ProductRecord;
import app.ProductRecordConverters;
import app.FavoriteCatalogReadDao;
import app.FavoriteCatalogReadDao_Impl;
import app.LoyaltyCardDao;
import app.LoyaltyCardDao_Impl;
import app.ShoppingListDao;
import app.ShoppingListDao_Impl;
import app.DealsShownDao;
import app.DealsShownDao_Impl;
import app.FavoriteRetailerDao;
import app.FavoriteRetailerDao_Impl;
import app.StoryCatalogDao;
import app.StoryCatalogDao_Impl;
import app.BrandRecord;
import app.BrandRecordConverters;
import app.SearchResultDao;
import app.SearchResultDao_Impl;
import app.DynamicProductDao;
import app.DynamicProductDao_Impl;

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
 * Room implementation of SylanoDatabase with thirteen tables and nine DAOs; it creates, validates
 * and clears the schema and builds each DAO lazily on first use.
 */
public final class SylanoDatabase_Impl extends SylanoDatabase {
  /**
   * Cached DAO, null until getLoyaltyCardDao first runs. It is volatile so that the getter's
   * unlocked null check sees an instance another thread assigned inside the lock.
   */
  private volatile LoyaltyCardDao _loyaltyCardDao;

  /**
   * Cached shopping-list DAO, filled once by getShoppingListDao under the shared lock and read
   * without the lock afterwards.
   */
  private volatile ShoppingListDao _shoppingListDao;

  /**
   * Cached search-result DAO; volatile for the same lock-free first read that the other getters
   * use.
   */
  private volatile SearchResultDao _searchResultDao;

  /**
   * Cached geofence DAO, null until getGeofenceDao creates it.
   */
  private volatile GeofenceDao _geofenceDao;

  /**
   * Cached favorite-retailer DAO, created on first request and reused for the life of this
   * database object.
   */
  private volatile FavoriteRetailerDao _favoriteRetailerDao;

  /**
   * Cached DealsShownDao instance, null until getDealsShownDao first runs.
   */
  private volatile DealsShownDao _dealsShownDao;

  /**
   * Cached DynamicProductDao instance, null until getDynamicProductDao first runs.
   */
  private volatile DynamicProductDao _dynamicProductDao;

  /**
   * Cached FavoriteCatalogReadDao instance, null until getFavoriteCatalogReadDao first runs.
   */
  private volatile FavoriteCatalogReadDao _favoriteCatalogReadDao;

  /**
   * Cached StoryCatalogDao instance, null until getStoryCatalogDao first runs.
   */
  private volatile StoryCatalogDao _storyCatalogDao;

  /**
   * RoomDatabase calls this with the builder's configuration. The helper it returns does not touch
   * the file until a database is first requested. Then the RoomOpenHelper callback decides whether
   * to create the schema, handle a version change, or simply open it.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // 18 is the schema version given to Room's delegate, and SQLite keeps it in the file's
    // user_version. A file that already exists with a different version goes through Room's
    // upgrade or downgrade handling instead of createAllTables. The first string after the
    // delegate is the same value written into room_master_table below.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(18) {
      // Runs when the file has no schema yet, and again after dropAllTables when Room rebuilds
      // destructively. IF NOT EXISTS keeps a statement from failing on a table that is already
      // there. Each statement here must match its expected TableInfo in onValidateSchema column by
      // column.
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // The primary key is the text id. Every column except identificationType is NOT NULL,
        // which is why the validation map marks only identificationType as nullable.
        db.execSQL("CREATE TABLE IF NOT EXISTS `loyalty_card` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `retailerId` TEXT NOT NULL, `code` TEXT NOT NULL, `codeFormat` TEXT NOT NULL, `countryCode` TEXT NOT NULL, `identificationType` TEXT, PRIMARY KEY(`id`))");
        // products is a single NOT NULL TEXT column, so each list's products are held as one text
        // value per row. timeStamp is stored as an INTEGER.
        db.execSQL("CREATE TABLE IF NOT EXISTS `shopping_list` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `timeStamp` INTEGER NOT NULL, `products` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // category and countryCode are the only nullable columns. type and timeStamp are NOT NULL
        // INTEGERs.
        db.execSQL("CREATE TABLE IF NOT EXISTS `latest_search_result` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `type` INTEGER NOT NULL, `category` TEXT, `timeStamp` INTEGER NOT NULL, `countryCode` TEXT, PRIMARY KEY(`id`))");
        // lat and lon are NOT NULL REALs. transition and timeWhenWasTriggered are nullable
        // INTEGERs, so a row can exist with no stored transition and no trigger time. The 16
        // columns here match the 16 entries in the expected map.
        db.execSQL("CREATE TABLE IF NOT EXISTS `geofence` (`id` TEXT NOT NULL, `lat` REAL NOT NULL, `lon` REAL NOT NULL, `name` TEXT NOT NULL, `message` TEXT NOT NULL, `radius` INTEGER NOT NULL, `type` INTEGER NOT NULL, `transition` INTEGER, `triggersAgain` INTEGER NOT NULL, `retailerId` TEXT NOT NULL, `appName` TEXT, `start` TEXT, `end` TEXT, `action` TEXT NOT NULL, `deeplink` TEXT, `timeWhenWasTriggered` INTEGER, PRIMARY KEY(`id`))");
        // The primary key is INTEGER id, which SQLite treats as an alias of the rowid. The catalog
        // list columns are NOT NULL TEXT, and the four coordinate columns are nullable REALs.
        db.execSQL("CREATE TABLE IF NOT EXISTS `catalogsShown` (`id` INTEGER NOT NULL, `catalogIds` TEXT NOT NULL, `catalogPositions` TEXT NOT NULL, `catalogModelNames` TEXT NOT NULL, `catalogPages` TEXT NOT NULL, `searchCity` TEXT NOT NULL, `searchWord` TEXT NOT NULL, `pageType` TEXT NOT NULL, `searchType` TEXT NOT NULL, `view` TEXT NOT NULL, `userToken` TEXT NOT NULL, `userId` TEXT, `origin` TEXT NOT NULL, `provider` TEXT NOT NULL, `integration` TEXT NOT NULL, `baseUrl` TEXT NOT NULL, `locationType` TEXT NOT NULL, `selectedLat` REAL, `selectedLon` REAL, `latitude` REAL, `longitude` REAL, `clientTimeStamp` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Carries the same context columns as catalogsShown, with a single NOT NULL TEXT articles
        // column in place of the four catalog columns. It has 19 columns in total.
        db.execSQL("CREATE TABLE IF NOT EXISTS `dealsShown` (`id` INTEGER NOT NULL, `articles` TEXT NOT NULL, `searchCity` TEXT NOT NULL, `userToken` TEXT NOT NULL, `userId` TEXT, `searchWord` TEXT NOT NULL, `pageType` TEXT NOT NULL, `searchType` TEXT NOT NULL, `view` TEXT NOT NULL, `origin` TEXT NOT NULL, `provider` TEXT NOT NULL, `integration` TEXT NOT NULL, `baseUrl` TEXT NOT NULL, `locationType` TEXT NOT NULL, `selectedLat` REAL, `selectedLon` REAL, `latitude` REAL, `longitude` REAL, `clientTimeStamp` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Keyed by favoriteId rather than retailerId. Two rows may therefore share a retailerId as
        // long as their favoriteId values differ.
        db.execSQL("CREATE TABLE IF NOT EXISTS `favoriteRetailer` (`favoriteId` TEXT NOT NULL, `city` TEXT, `lat` REAL NOT NULL, `lon` REAL NOT NULL, `name` TEXT NOT NULL, `retailerId` TEXT NOT NULL, `countryCode` TEXT NOT NULL, `type` INTEGER NOT NULL, `category` TEXT, PRIMARY KEY(`favoriteId`))");
        // Unlike dealsShown it has no provider column. It adds platform and a NOT NULL INTEGER
        // timeZoneOffset, for 17 columns.
        db.execSQL("CREATE TABLE IF NOT EXISTS `bannerShown` (`id` INTEGER NOT NULL, `bannerId` INTEGER NOT NULL, `integration` TEXT NOT NULL, `origin` TEXT NOT NULL, `platform` TEXT NOT NULL, `searchCity` TEXT NOT NULL, `searchWord` TEXT NOT NULL, `timeZoneOffset` INTEGER NOT NULL, `userId` TEXT, `userToken` TEXT NOT NULL, `baseUrl` TEXT NOT NULL, `locationType` TEXT NOT NULL, `selectedLat` REAL, `selectedLon` REAL, `latitude` REAL, `longitude` REAL, `clientTimeStamp` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // The composite key means one id may appear once per countryCode. For example, rows ("s1",
        // "DE") and ("s1", "FR") can coexist, but a second ("s1", "DE") collides with the first.
        db.execSQL("CREATE TABLE IF NOT EXISTS `storyCatalog` (`id` TEXT NOT NULL, `countryCode` TEXT NOT NULL, `receivedTimeStamp` INTEGER NOT NULL, `wasShown` INTEGER NOT NULL, PRIMARY KEY(`id`, `countryCode`))");
        // It has no provider column. coupons is a NOT NULL TEXT column, and the table has 18
        // columns in total.
        db.execSQL("CREATE TABLE IF NOT EXISTS `couponsShown` (`id` INTEGER NOT NULL, `coupons` TEXT NOT NULL, `searchType` TEXT NOT NULL, `pageType` TEXT NOT NULL, `view` TEXT NOT NULL, `searchWord` TEXT NOT NULL, `userToken` TEXT NOT NULL, `searchCity` TEXT NOT NULL, `origin` TEXT NOT NULL, `integration` TEXT NOT NULL, `userId` TEXT, `baseUrl` TEXT NOT NULL, `locationType` TEXT NOT NULL, `selectedLat` REAL, `selectedLon` REAL, `latitude` REAL, `longitude` REAL, `clientTimeStamp` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Keyed by articleId, with productId nullable. catalogId and imageNames are NOT NULL,
        // while siblingPosition is a nullable INTEGER.
        db.execSQL("CREATE TABLE IF NOT EXISTS `dynamicProduct` (`articleId` TEXT NOT NULL, `productId` TEXT, `pageNumber` INTEGER NOT NULL, `imageName` TEXT NOT NULL, `imageNames` TEXT NOT NULL, `title` TEXT, `price` TEXT, `oldPrice` TEXT, `infoPrice` TEXT, `offerUrl` TEXT, `highlightedText` TEXT, `description` TEXT, `brandId` TEXT, `brandName` TEXT, `chips` TEXT, `goToStoreButtonText` TEXT, `sku` TEXT, `parentId` TEXT, `siblingPosition` INTEGER, `catalogId` TEXT NOT NULL, PRIMARY KEY(`articleId`))");
        // id is declared last but is still the sole primary key and a rowid alias. Its key
        // position in validation is 1 even though it is the eighth column.
        db.execSQL("CREATE TABLE IF NOT EXISTS `dynamicBanner` (`pageNumber` INTEGER NOT NULL, `imageName` TEXT NOT NULL, `url` TEXT, `parentId` TEXT, `siblingPosition` INTEGER, `catalogId` TEXT NOT NULL, `position` INTEGER NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // The composite key pairs id with countryCode, as in storyCatalog. expirationDate is kept
        // as NOT NULL TEXT, not as a number.
        db.execSQL("CREATE TABLE IF NOT EXISTS `favoriteCatalogRead` (`id` TEXT NOT NULL, `countryCode` TEXT NOT NULL, `expirationDate` TEXT NOT NULL, PRIMARY KEY(`id`, `countryCode`))");
        // Room's own bookkeeping table. It is not an entity, so dropAllTables, clearAllTables and
        // the tracker all leave it out.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id together with INSERT OR REPLACE keeps exactly one row. When the database
        // opens, Room compares the stored value with the one passed to RoomOpenHelper, so changing
        // the schema without changing both values makes that check fail.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c3bb531def4df3b65fc7dc353ac58bdf')");
      }

      // Room calls this when it rebuilds the schema destructively. It removes the thirteen entity
      // tables but not room_master_table, then tells each callback.
      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        // IF EXISTS lets the drop succeed on a file whose older schema never had one of these
        // tables.
        db.execSQL("DROP TABLE IF EXISTS `loyalty_card`");
        db.execSQL("DROP TABLE IF EXISTS `shopping_list`");
        db.execSQL("DROP TABLE IF EXISTS `latest_search_result`");
        db.execSQL("DROP TABLE IF EXISTS `geofence`");
        db.execSQL("DROP TABLE IF EXISTS `catalogsShown`");
        db.execSQL("DROP TABLE IF EXISTS `dealsShown`");
        db.execSQL("DROP TABLE IF EXISTS `favoriteRetailer`");
        db.execSQL("DROP TABLE IF EXISTS `bannerShown`");
        db.execSQL("DROP TABLE IF EXISTS `storyCatalog`");
        db.execSQL("DROP TABLE IF EXISTS `couponsShown`");
        db.execSQL("DROP TABLE IF EXISTS `dynamicProduct`");
        db.execSQL("DROP TABLE IF EXISTS `dynamicBanner`");
        db.execSQL("DROP TABLE IF EXISTS `favoriteCatalogRead`");
        // mCallbacks comes from RoomDatabase and is null when the builder added no callback. The
        // indexed loop visits callbacks in registration order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      // Room calls this after createAllTables, so callbacks see the full, empty schema and can
      // write initial rows.
      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        // With no registered callbacks, creation ends here with nothing more to do.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      // Runs on every open, after any create or migration has finished.
      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // The connection is stored first so that RoomDatabase operations started from the
        // callbacks below run on it.
        mDatabase = db;
        // Sets up the invalidation tracker's bookkeeping on this connection before the callbacks
        // run, so writes they make can reach observers.
        internalInitInvalidationTracker(db);
        // Callbacks get onOpen only after the connection and the tracker are ready.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      // Room calls this before running migrations.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        // Removes any FTS sync triggers, so migration statements do not fire them.
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Nothing extra runs after migrations for this schema.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      // Checks the thirteen tables in a fixed order and returns at the first mismatch, so a
      // failure report names only one table even when several differ. A valid result comes only
      // after every table matches.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // The initial capacity of 7 equals the number of columns put below. The map is keyed by
        // column name, so insertion order has no effect.
        final HashMap<String, TableInfo.Column> _columnsLoyaltyCard = new HashMap<String, TableInfo.Column>(7);
        // The arguments are column name, declared type, notNull, primary-key position, default
        // value and origin flag. Position 1 marks the first key column and 0 marks a column
        // outside the key. notNull is true here to match NOT NULL in the CREATE statement.
        _columnsLoyaltyCard.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoyaltyCard.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoyaltyCard.put("retailerId", new TableInfo.Column("retailerId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoyaltyCard.put("code", new TableInfo.Column("code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoyaltyCard.put("codeFormat", new TableInfo.Column("codeFormat", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoyaltyCard.put("countryCode", new TableInfo.Column("countryCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoyaltyCard.put("identificationType", new TableInfo.Column("identificationType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // An empty set states that the table is expected to have no foreign keys.
        final HashSet<TableInfo.ForeignKey> _foreignKeysLoyaltyCard = new HashSet<TableInfo.ForeignKey>(0);
        // An empty set states that the table is expected to have no indices.
        final HashSet<TableInfo.Index> _indicesLoyaltyCard = new HashSet<TableInfo.Index>(0);
        // The expected shape, built only from the maps above and the table name.
        final TableInfo _infoLoyaltyCard = new TableInfo("loyalty_card", _columnsLoyaltyCard, _foreignKeysLoyaltyCard, _indicesLoyaltyCard);
        // Reads the live table's actual columns, keys and indices from SQLite for comparison.
        final TableInfo _existingLoyaltyCard = TableInfo.read(db, "loyalty_card");
        // Any difference fails the check, for example a nullability mismatch, a changed declared
        // type, or a missing or extra column.
        if (!_infoLoyaltyCard.equals(_existingLoyaltyCard)) {
          // The message names the table and its entity class, then prints both shapes.
          // RoomOpenHelper raises an error carrying this text.
          return new RoomOpenHelper.ValidationResult(false, "loyalty_card(com.sylano.core.data.model.local.LoyaltyCardLocalEntity).\n"
                  + " Expected:\n" + _infoLoyaltyCard + "\n"
                  + " Found:\n" + _existingLoyaltyCard);
        }
        // There are four expected columns. Only id is in the key, and all four are NOT NULL,
        // matching the CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsShoppingList = new HashMap<String, TableInfo.Column>(4);
        _columnsShoppingList.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShoppingList.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShoppingList.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShoppingList.put("products", new TableInfo.Column("products", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysShoppingList = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesShoppingList = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoShoppingList = new TableInfo("shopping_list", _columnsShoppingList, _foreignKeysShoppingList, _indicesShoppingList);
        final TableInfo _existingShoppingList = TableInfo.read(db, "shopping_list");
        if (!_infoShoppingList.equals(_existingShoppingList)) {
          return new RoomOpenHelper.ValidationResult(false, "shopping_list(com.sylano.core.data.model.local.ShoppingListLocalEntity).\n"
                  + " Expected:\n" + _infoShoppingList + "\n"
                  + " Found:\n" + _existingShoppingList);
        }
        // type and timeStamp are expected as NOT NULL INTEGER, while category and countryCode are
        // nullable TEXT.
        final HashMap<String, TableInfo.Column> _columnsLatestSearchResult = new HashMap<String, TableInfo.Column>(6);
        _columnsLatestSearchResult.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLatestSearchResult.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLatestSearchResult.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLatestSearchResult.put("category", new TableInfo.Column("category", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLatestSearchResult.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLatestSearchResult.put("countryCode", new TableInfo.Column("countryCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLatestSearchResult = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLatestSearchResult = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLatestSearchResult = new TableInfo("latest_search_result", _columnsLatestSearchResult, _foreignKeysLatestSearchResult, _indicesLatestSearchResult);
        final TableInfo _existingLatestSearchResult = TableInfo.read(db, "latest_search_result");
        if (!_infoLatestSearchResult.equals(_existingLatestSearchResult)) {
          return new RoomOpenHelper.ValidationResult(false, "latest_search_result(com.sylano.core.data.model.local.SearchResultsLocalEntity).\n"
                  + " Expected:\n" + _infoLatestSearchResult + "\n"
                  + " Found:\n" + _existingLatestSearchResult);
        }
        // Sixteen expected columns. transition, appName, start, end, deeplink and
        // timeWhenWasTriggered are the nullable ones.
        final HashMap<String, TableInfo.Column> _columnsGeofence = new HashMap<String, TableInfo.Column>(16);
        _columnsGeofence.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGeofence.put("lat", new TableInfo.Column("lat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGeofence.put("lon", new TableInfo.Column("lon", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGeofence.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGeofence.put("message", new TableInfo.Column("message", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGeofence.put("radius", new TableInfo.Column("radius", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGeofence.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGeofence.put("transition", new TableInfo.Column("transition", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGeofence.put("triggersAgain", new TableInfo.Column("triggersAgain", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGeofence.put("retailerId", new TableInfo.Column("retailerId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGeofence.put("appName", new TableInfo.Column("appName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGeofence.put("start", new TableInfo.Column("start", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGeofence.put("end", new TableInfo.Column("end", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGeofence.put("action", new TableInfo.Column("action", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGeofence.put("deeplink", new TableInfo.Column("deeplink", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGeofence.put("timeWhenWasTriggered", new TableInfo.Column("timeWhenWasTriggered", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGeofence = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGeofence = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGeofence = new TableInfo("geofence", _columnsGeofence, _foreignKeysGeofence, _indicesGeofence);
        final TableInfo _existingGeofence = TableInfo.read(db, "geofence");
        if (!_infoGeofence.equals(_existingGeofence)) {
          return new RoomOpenHelper.ValidationResult(false, "geofence(com.sylano.core.data.model.local.GeofenceLocalEntity).\n"
                  + " Expected:\n" + _infoGeofence + "\n"
                  + " Found:\n" + _existingGeofence);
        }
        // Twenty-two expected columns. The integer id is the only key column, and userId plus the
        // four REAL coordinates are nullable.
        final HashMap<String, TableInfo.Column> _columnsCatalogsShown = new HashMap<String, TableInfo.Column>(22);
        _columnsCatalogsShown.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatalogsShown.put("catalogIds", new TableInfo.Column("catalogIds", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatalogsShown.put("catalogPositions", new TableInfo.Column("catalogPositions", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatalogsShown.put("catalogModelNames", new TableInfo.Column("catalogModelNames", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatalogsShown.put("catalogPages", new TableInfo.Column("catalogPages", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatalogsShown.put("searchCity", new TableInfo.Column("searchCity", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatalogsShown.put("searchWord", new TableInfo.Column("searchWord", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatalogsShown.put("pageType", new TableInfo.Column("pageType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatalogsShown.put("searchType", new TableInfo.Column("searchType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatalogsShown.put("view", new TableInfo.Column("view", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatalogsShown.put("userToken", new TableInfo.Column("userToken", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatalogsShown.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatalogsShown.put("origin", new TableInfo.Column("origin", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatalogsShown.put("provider", new TableInfo.Column("provider", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatalogsShown.put("integration", new TableInfo.Column("integration", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatalogsShown.put("baseUrl", new TableInfo.Column("baseUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatalogsShown.put("locationType", new TableInfo.Column("locationType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatalogsShown.put("selectedLat", new TableInfo.Column("selectedLat", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatalogsShown.put("selectedLon", new TableInfo.Column("selectedLon", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatalogsShown.put("latitude", new TableInfo.Column("latitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatalogsShown.put("longitude", new TableInfo.Column("longitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatalogsShown.put("clientTimeStamp", new TableInfo.Column("clientTimeStamp", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCatalogsShown = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCatalogsShown = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCatalogsShown = new TableInfo("catalogsShown", _columnsCatalogsShown, _foreignKeysCatalogsShown, _indicesCatalogsShown);
        final TableInfo _existingCatalogsShown = TableInfo.read(db, "catalogsShown");
        if (!_infoCatalogsShown.equals(_existingCatalogsShown)) {
          return new RoomOpenHelper.ValidationResult(false, "catalogsShown(com.sylano.core.data.model.local.CatalogsShownLocalEntity).\n"
                  + " Expected:\n" + _infoCatalogsShown + "\n"
                  + " Found:\n" + _existingCatalogsShown);
        }
        // Nineteen expected columns, with the same nullability pattern as catalogsShown: userId
        // and the coordinates are nullable, and everything else is required.
        final HashMap<String, TableInfo.Column> _columnsDealsShown = new HashMap<String, TableInfo.Column>(19);
        _columnsDealsShown.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDealsShown.put("articles", new TableInfo.Column("articles", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDealsShown.put("searchCity", new TableInfo.Column("searchCity", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDealsShown.put("userToken", new TableInfo.Column("userToken", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDealsShown.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDealsShown.put("searchWord", new TableInfo.Column("searchWord", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDealsShown.put("pageType", new TableInfo.Column("pageType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDealsShown.put("searchType", new TableInfo.Column("searchType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDealsShown.put("view", new TableInfo.Column("view", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDealsShown.put("origin", new TableInfo.Column("origin", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDealsShown.put("provider", new TableInfo.Column("provider", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDealsShown.put("integration", new TableInfo.Column("integration", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDealsShown.put("baseUrl", new TableInfo.Column("baseUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDealsShown.put("locationType", new TableInfo.Column("locationType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDealsShown.put("selectedLat", new TableInfo.Column("selectedLat", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDealsShown.put("selectedLon", new TableInfo.Column("selectedLon", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDealsShown.put("latitude", new TableInfo.Column("latitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDealsShown.put("longitude", new TableInfo.Column("longitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDealsShown.put("clientTimeStamp", new TableInfo.Column("clientTimeStamp", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDealsShown = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDealsShown = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDealsShown = new TableInfo("dealsShown", _columnsDealsShown, _foreignKeysDealsShown, _indicesDealsShown);
        final TableInfo _existingDealsShown = TableInfo.read(db, "dealsShown");
        if (!_infoDealsShown.equals(_existingDealsShown)) {
          return new RoomOpenHelper.ValidationResult(false, "dealsShown(com.sylano.core.data.model.local.DealsShownLocalEntity).\n"
                  + " Expected:\n" + _infoDealsShown + "\n"
                  + " Found:\n" + _existingDealsShown);
        }
        // favoriteId, declared with key position 1, is the only key column. city and category are
        // the only nullable columns.
        final HashMap<String, TableInfo.Column> _columnsFavoriteRetailer = new HashMap<String, TableInfo.Column>(9);
        _columnsFavoriteRetailer.put("favoriteId", new TableInfo.Column("favoriteId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteRetailer.put("city", new TableInfo.Column("city", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteRetailer.put("lat", new TableInfo.Column("lat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteRetailer.put("lon", new TableInfo.Column("lon", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteRetailer.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteRetailer.put("retailerId", new TableInfo.Column("retailerId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteRetailer.put("countryCode", new TableInfo.Column("countryCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteRetailer.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteRetailer.put("category", new TableInfo.Column("category", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFavoriteRetailer = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFavoriteRetailer = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFavoriteRetailer = new TableInfo("favoriteRetailer", _columnsFavoriteRetailer, _foreignKeysFavoriteRetailer, _indicesFavoriteRetailer);
        final TableInfo _existingFavoriteRetailer = TableInfo.read(db, "favoriteRetailer");
        if (!_infoFavoriteRetailer.equals(_existingFavoriteRetailer)) {
          return new RoomOpenHelper.ValidationResult(false, "favoriteRetailer(com.sylano.core.data.model.local.favorite.FavoriteRetailerLocalEntity).\n"
                  + " Expected:\n" + _infoFavoriteRetailer + "\n"
                  + " Found:\n" + _existingFavoriteRetailer);
        }
        // Seventeen expected columns, including timeZoneOffset as NOT NULL INTEGER and platform as
        // NOT NULL TEXT.
        final HashMap<String, TableInfo.Column> _columnsBannerShown = new HashMap<String, TableInfo.Column>(17);
        _columnsBannerShown.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBannerShown.put("bannerId", new TableInfo.Column("bannerId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBannerShown.put("integration", new TableInfo.Column("integration", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBannerShown.put("origin", new TableInfo.Column("origin", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBannerShown.put("platform", new TableInfo.Column("platform", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBannerShown.put("searchCity", new TableInfo.Column("searchCity", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBannerShown.put("searchWord", new TableInfo.Column("searchWord", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBannerShown.put("timeZoneOffset", new TableInfo.Column("timeZoneOffset", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBannerShown.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBannerShown.put("userToken", new TableInfo.Column("userToken", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBannerShown.put("baseUrl", new TableInfo.Column("baseUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBannerShown.put("locationType", new TableInfo.Column("locationType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBannerShown.put("selectedLat", new TableInfo.Column("selectedLat", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBannerShown.put("selectedLon", new TableInfo.Column("selectedLon", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBannerShown.put("latitude", new TableInfo.Column("latitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBannerShown.put("longitude", new TableInfo.Column("longitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBannerShown.put("clientTimeStamp", new TableInfo.Column("clientTimeStamp", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBannerShown = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBannerShown = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBannerShown = new TableInfo("bannerShown", _columnsBannerShown, _foreignKeysBannerShown, _indicesBannerShown);
        final TableInfo _existingBannerShown = TableInfo.read(db, "bannerShown");
        if (!_infoBannerShown.equals(_existingBannerShown)) {
          return new RoomOpenHelper.ValidationResult(false, "bannerShown(com.sylano.core.data.model.local.BannerShownLocalEntity).\n"
                  + " Expected:\n" + _infoBannerShown + "\n"
                  + " Found:\n" + _existingBannerShown);
        }
        // Four expected columns, two of which form the key.
        final HashMap<String, TableInfo.Column> _columnsStoryCatalog = new HashMap<String, TableInfo.Column>(4);
        _columnsStoryCatalog.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // Key position 2 makes countryCode the second part of the key after id. The positions must
        // follow the order in PRIMARY KEY(`id`, `countryCode`), or the comparison fails.
        _columnsStoryCatalog.put("countryCode", new TableInfo.Column("countryCode", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStoryCatalog.put("receivedTimeStamp", new TableInfo.Column("receivedTimeStamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStoryCatalog.put("wasShown", new TableInfo.Column("wasShown", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStoryCatalog = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStoryCatalog = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStoryCatalog = new TableInfo("storyCatalog", _columnsStoryCatalog, _foreignKeysStoryCatalog, _indicesStoryCatalog);
        final TableInfo _existingStoryCatalog = TableInfo.read(db, "storyCatalog");
        if (!_infoStoryCatalog.equals(_existingStoryCatalog)) {
          return new RoomOpenHelper.ValidationResult(false, "storyCatalog(com.sylano.core.data.model.local.StoryCatalogLocalEntity).\n"
                  + " Expected:\n" + _infoStoryCatalog + "\n"
                  + " Found:\n" + _existingStoryCatalog);
        }
        // Eighteen expected columns; userId and the four coordinates are nullable.
        final HashMap<String, TableInfo.Column> _columnsCouponsShown = new HashMap<String, TableInfo.Column>(18);
        _columnsCouponsShown.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouponsShown.put("coupons", new TableInfo.Column("coupons", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouponsShown.put("searchType", new TableInfo.Column("searchType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouponsShown.put("pageType", new TableInfo.Column("pageType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouponsShown.put("view", new TableInfo.Column("view", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouponsShown.put("searchWord", new TableInfo.Column("searchWord", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouponsShown.put("userToken", new TableInfo.Column("userToken", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouponsShown.put("searchCity", new TableInfo.Column("searchCity", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouponsShown.put("origin", new TableInfo.Column("origin", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouponsShown.put("integration", new TableInfo.Column("integration", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouponsShown.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouponsShown.put("baseUrl", new TableInfo.Column("baseUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouponsShown.put("locationType", new TableInfo.Column("locationType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouponsShown.put("selectedLat", new TableInfo.Column("selectedLat", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouponsShown.put("selectedLon", new TableInfo.Column("selectedLon", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouponsShown.put("latitude", new TableInfo.Column("latitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouponsShown.put("longitude", new TableInfo.Column("longitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouponsShown.put("clientTimeStamp", new TableInfo.Column("clientTimeStamp", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCouponsShown = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCouponsShown = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCouponsShown = new TableInfo("couponsShown", _columnsCouponsShown, _foreignKeysCouponsShown, _indicesCouponsShown);
        final TableInfo _existingCouponsShown = TableInfo.read(db, "couponsShown");
        if (!_infoCouponsShown.equals(_existingCouponsShown)) {
          return new RoomOpenHelper.ValidationResult(false, "couponsShown(com.sylano.core.data.model.local.CashbackCouponShownLocalEntity).\n"
                  + " Expected:\n" + _infoCouponsShown + "\n"
                  + " Found:\n" + _existingCouponsShown);
        }
        // Twenty expected columns. articleId is the key, and only articleId, pageNumber,
        // imageName, imageNames and catalogId are NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsDynamicProduct = new HashMap<String, TableInfo.Column>(20);
        _columnsDynamicProduct.put("articleId", new TableInfo.Column("articleId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDynamicProduct.put("productId", new TableInfo.Column("productId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDynamicProduct.put("pageNumber", new TableInfo.Column("pageNumber", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDynamicProduct.put("imageName", new TableInfo.Column("imageName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDynamicProduct.put("imageNames", new TableInfo.Column("imageNames", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDynamicProduct.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDynamicProduct.put("price", new TableInfo.Column("price", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDynamicProduct.put("oldPrice", new TableInfo.Column("oldPrice", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDynamicProduct.put("infoPrice", new TableInfo.Column("infoPrice", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDynamicProduct.put("offerUrl", new TableInfo.Column("offerUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDynamicProduct.put("highlightedText", new TableInfo.Column("highlightedText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDynamicProduct.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDynamicProduct.put("brandId", new TableInfo.Column("brandId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDynamicProduct.put("brandName", new TableInfo.Column("brandName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDynamicProduct.put("chips", new TableInfo.Column("chips", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDynamicProduct.put("goToStoreButtonText", new TableInfo.Column("goToStoreButtonText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDynamicProduct.put("sku", new TableInfo.Column("sku", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDynamicProduct.put("parentId", new TableInfo.Column("parentId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDynamicProduct.put("siblingPosition", new TableInfo.Column("siblingPosition", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDynamicProduct.put("catalogId", new TableInfo.Column("catalogId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDynamicProduct = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDynamicProduct = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDynamicProduct = new TableInfo("dynamicProduct", _columnsDynamicProduct, _foreignKeysDynamicProduct, _indicesDynamicProduct);
        final TableInfo _existingDynamicProduct = TableInfo.read(db, "dynamicProduct");
        if (!_infoDynamicProduct.equals(_existingDynamicProduct)) {
          return new RoomOpenHelper.ValidationResult(false, "dynamicProduct(com.sylano.core.data.model.local.DynamicProductLocalEntity).\n"
                  + " Expected:\n" + _infoDynamicProduct + "\n"
                  + " Found:\n" + _existingDynamicProduct);
        }
        // Eight expected columns. url, parentId and siblingPosition are the nullable ones.
        final HashMap<String, TableInfo.Column> _columnsDynamicBanner = new HashMap<String, TableInfo.Column>(8);
        _columnsDynamicBanner.put("pageNumber", new TableInfo.Column("pageNumber", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDynamicBanner.put("imageName", new TableInfo.Column("imageName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDynamicBanner.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDynamicBanner.put("parentId", new TableInfo.Column("parentId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDynamicBanner.put("siblingPosition", new TableInfo.Column("siblingPosition", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDynamicBanner.put("catalogId", new TableInfo.Column("catalogId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDynamicBanner.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // id is put last, as in the CREATE statement. Its key position of 1 is what marks it as
        // the key, not its place in the map.
        _columnsDynamicBanner.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDynamicBanner = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDynamicBanner = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDynamicBanner = new TableInfo("dynamicBanner", _columnsDynamicBanner, _foreignKeysDynamicBanner, _indicesDynamicBanner);
        final TableInfo _existingDynamicBanner = TableInfo.read(db, "dynamicBanner");
        if (!_infoDynamicBanner.equals(_existingDynamicBanner)) {
          return new RoomOpenHelper.ValidationResult(false, "dynamicBanner(com.sylano.core.data.model.local.DynamicBannerLocalEntity).\n"
                  + " Expected:\n" + _infoDynamicBanner + "\n"
                  + " Found:\n" + _existingDynamicBanner);
        }
        // Three expected columns, all NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsFavoriteCatalogRead = new HashMap<String, TableInfo.Column>(3);
        _columnsFavoriteCatalogRead.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // countryCode is the second key column, following id, as in storyCatalog.
        _columnsFavoriteCatalogRead.put("countryCode", new TableInfo.Column("countryCode", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteCatalogRead.put("expirationDate", new TableInfo.Column("expirationDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFavoriteCatalogRead = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFavoriteCatalogRead = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFavoriteCatalogRead = new TableInfo("favoriteCatalogRead", _columnsFavoriteCatalogRead, _foreignKeysFavoriteCatalogRead, _indicesFavoriteCatalogRead);
        final TableInfo _existingFavoriteCatalogRead = TableInfo.read(db, "favoriteCatalogRead");
        if (!_infoFavoriteCatalogRead.equals(_existingFavoriteCatalogRead)) {
          return new RoomOpenHelper.ValidationResult(false, "favoriteCatalogRead(com.sylano.core.data.model.local.FavoriteCatalogReadLocalEntity).\n"
                  + " Expected:\n" + _infoFavoriteCatalogRead + "\n"
                  + " Found:\n" + _existingFavoriteCatalogRead);
        }
        // Reached only when all thirteen comparisons match. No message is needed for a valid
        // result.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "c3bb531def4df3b65fc7dc353ac58bdf", "7a9a81f2293c832559fbbb6bebf6fd00");
    // Gives the helper the app context, the database name from the builder and the RoomOpenHelper
    // callback built above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    // Uses whichever SupportSQLiteOpenHelper factory the builder configured, so the helper's type
    // depends on the configuration.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * RoomDatabase calls this to get the tracker that tells observers which tables changed.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Empty because no table here has an FTS shadow table.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    // Empty because the schema defines no views.
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only tables named here are watched. A table added to createAllTables but left out of this
    // list would change without notifying any observer.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "loyalty_card","shopping_list","latest_search_result","geofence","catalogsShown","dealsShown","favoriteRetailer","bannerShown","storyCatalog","couponsShown","dynamicProduct","dynamicBanner","favoriteCatalogRead");
  }

  /**
   * Deletes every row but keeps the schema, the version and room_master_table.
   */
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless the builder allowed main-thread queries,
    // because the deletes, checkpoint and VACUUM all block.
    super.assertNotMainThread();
    // Gets the writable connection, opening the database first if needed.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The transaction is started through RoomDatabase, not directly on _db, so Room's
      // transaction tracking applies and observers are refreshed after it ends.
      super.beginTransaction();
      // No table declares foreign keys, so the order of these deletes does not matter.
      _db.execSQL("DELETE FROM `loyalty_card`");
      _db.execSQL("DELETE FROM `shopping_list`");
      _db.execSQL("DELETE FROM `latest_search_result`");
      _db.execSQL("DELETE FROM `geofence`");
      _db.execSQL("DELETE FROM `catalogsShown`");
      _db.execSQL("DELETE FROM `dealsShown`");
      _db.execSQL("DELETE FROM `favoriteRetailer`");
      _db.execSQL("DELETE FROM `bannerShown`");
      _db.execSQL("DELETE FROM `storyCatalog`");
      _db.execSQL("DELETE FROM `couponsShown`");
      _db.execSQL("DELETE FROM `dynamicProduct`");
      _db.execSQL("DELETE FROM `dynamicBanner`");
      _db.execSQL("DELETE FROM `favoriteCatalogRead`");
      // Without this mark, endTransaction rolls back, and a failure partway through leaves every
      // table as it was.
      super.setTransactionSuccessful();
    } finally {
      // Runs in finally, so the transaction is always closed, whether committed or rolled back.
      super.endTransaction();
      // Forces a full write-ahead-log checkpoint so the deletes reach the main file. The returned
      // cursor is closed at once because its rows are not needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction. If the caller still holds an outer
      // transaction, the file is left at its current size.
      if (!_db.inTransaction()) {
        // Rebuilds the file so the space freed by the deletes is returned.
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Maps each class to the type converter classes it needs. Room uses this when the database is
   * initialised to pair each listed converter with an instance supplied to the builder.
   */
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The four record classes report their own converters through their static
    // getRequiredConverters.
    _typeConvertersMap.put(CatalogRecord.class, CatalogRecordConverters.getRequiredConverters());
    _typeConvertersMap.put(RetailerRecord.class, RetailerRecordConverters.getRequiredConverters());
    _typeConvertersMap.put(ProductRecord.class, ProductRecordConverters.getRequiredConverters());
    _typeConvertersMap.put(BrandRecord.class, BrandRecordConverters.getRequiredConverters());
    // Each DAO implementation reports the converters its queries use; the list may be empty.
    _typeConvertersMap.put(LoyaltyCardDao.class, LoyaltyCardDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ShoppingListDao.class, ShoppingListDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SearchResultDao.class, SearchResultDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(GeofenceDao.class, GeofenceDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FavoriteRetailerDao.class, FavoriteRetailerDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DealsShownDao.class, DealsShownDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DynamicProductDao.class, DynamicProductDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FavoriteCatalogReadDao.class, FavoriteCatalogReadDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(StoryCatalogDao.class, StoryCatalogDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  /**
   * No automatic migration needs a specification object, so an empty set is returned.
   */
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // A new mutable set is built on each call.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  /**
   * The specs map is not used, because there are no automatic migrations to build from it.
   */
  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // Arrays.asList over a zero-length array gives a fixed-size empty list, so adding to it throws
    // UnsupportedOperationException.
    final List<Migration> _autoMigrations = Arrays.asList(new Migration[0]);
    return _autoMigrations;
  }

  /**
   * All nine getters use the same double-checked pattern. A call after the first creation returns
   * the cached instance without locking, and each call returns the same instance for the life of
   * this object.
   */
  @Override
  public LoyaltyCardDao getLoyaltyCardDao() {
    // Fast path: the volatile read avoids taking the lock once the DAO exists.
    if (_loyaltyCardDao != null) {
      return _loyaltyCardDao;
    } else {
      // All nine getters lock on this object, so first-time creation of different DAOs runs one at
      // a time.
      synchronized(this) {
        // The second check stops two threads that both missed the fast path from each building a
        // DAO.
        if(_loyaltyCardDao == null) {
          _loyaltyCardDao = new LoyaltyCardDao_Impl(this);
        }
        // Returned inside the lock, so the caller gets the instance assigned by whichever thread
        // won.
        return _loyaltyCardDao;
      }
    }
  }

  /**
   * Same lazy, lock-on-this pattern as getLoyaltyCardDao, backed by _shoppingListDao.
   */
  @Override
  public ShoppingListDao getShoppingListDao() {
    if (_shoppingListDao != null) {
      return _shoppingListDao;
    } else {
      synchronized(this) {
        if(_shoppingListDao == null) {
          _shoppingListDao = new ShoppingListDao_Impl(this);
        }
        return _shoppingListDao;
      }
    }
  }

  /**
   * Same lazy pattern, backed by _searchResultDao. The DAO receives this database when it is first
   * built.
   */
  @Override
  public SearchResultDao getSearchResultDao() {
    if (_searchResultDao != null) {
      return _searchResultDao;
    } else {
      synchronized(this) {
        if(_searchResultDao == null) {
          _searchResultDao = new SearchResultDao_Impl(this);
        }
        return _searchResultDao;
      }
    }
  }

  /**
   * Same lazy pattern, backed by _geofenceDao.
   */
  @Override
  public GeofenceDao getGeofenceDao() {
    if (_geofenceDao != null) {
      return _geofenceDao;
    } else {
      synchronized(this) {
        if(_geofenceDao == null) {
          _geofenceDao = new GeofenceDao_Impl(this);
        }
        return _geofenceDao;
      }
    }
  }

  /**
   * Same lazy pattern, backed by _favoriteRetailerDao.
   */
  @Override
  public FavoriteRetailerDao getFavoriteRetailerDao() {
    if (_favoriteRetailerDao != null) {
      return _favoriteRetailerDao;
    } else {
      synchronized(this) {
        if(_favoriteRetailerDao == null) {
          _favoriteRetailerDao = new FavoriteRetailerDao_Impl(this);
        }
        return _favoriteRetailerDao;
      }
    }
  }

  /**
   * Same lazy pattern, backed by _dealsShownDao.
   */
  @Override
  public DealsShownDao getDealsShownDao() {
    if (_dealsShownDao != null) {
      return _dealsShownDao;
    } else {
      synchronized(this) {
        if(_dealsShownDao == null) {
          _dealsShownDao = new DealsShownDao_Impl(this);
        }
        return _dealsShownDao;
      }
    }
  }

  /**
   * Same lazy pattern, backed by _dynamicProductDao.
   */
  @Override
  public DynamicProductDao getDynamicProductDao() {
    if (_dynamicProductDao != null) {
      return _dynamicProductDao;
    } else {
      synchronized(this) {
        if(_dynamicProductDao == null) {
          _dynamicProductDao = new DynamicProductDao_Impl(this);
        }
        return _dynamicProductDao;
      }
    }
  }

  /**
   * Same lazy pattern, backed by _favoriteCatalogReadDao.
   */
  @Override
  public FavoriteCatalogReadDao getFavoriteCatalogReadDao() {
    if (_favoriteCatalogReadDao != null) {
      return _favoriteCatalogReadDao;
    } else {
      synchronized(this) {
        if(_favoriteCatalogReadDao == null) {
          _favoriteCatalogReadDao = new FavoriteCatalogReadDao_Impl(this);
        }
        return _favoriteCatalogReadDao;
      }
    }
  }

  /**
   * Same lazy pattern, backed by _storyCatalogDao. It is the last of the nine getters that share
   * the lock on this object.
   */
  @Override
  public StoryCatalogDao getStoryCatalogDao() {
    if (_storyCatalogDao != null) {
      return _storyCatalogDao;
    } else {
      synchronized(this) {
        if(_storyCatalogDao == null) {
          _storyCatalogDao = new StoryCatalogDao_Impl(this);
        }
        return _storyCatalogDao;
      }
    }
  }
}
