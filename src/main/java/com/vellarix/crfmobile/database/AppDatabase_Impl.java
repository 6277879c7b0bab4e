/*
 * Concrete Room database holding one table, AlsavikCache. Its open helper creates and drops that
 * table, and validates the table against the expected columns. The invalidation tracker watches
 * the same table, and a lazily built AlsavikDaoImpl serves queries. Room calls createOpenHelper
 * and createInvalidationTracker while building the database. onOpen stores the opened connection
 * and starts the tracker before user callbacks run. clearAllTables empties the table in a
 * transaction and then compacts the file.
 */
package com.vellarix.crfmobile.database;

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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.alsavik.AlsavikDao;
import app.alsavik.AlsavikDaoImpl;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {

	// Volatile so a DAO published under the lock is seen by threads that read it on the lock-free
	// fast path.
	private volatile AlsavikDao _alsavikDao;

	@Override
	public AlsavikDao getAlsavikDao() {
		if (this._alsavikDao != null) {
			return this._alsavikDao;
		} else {
			// Locks on the database and checks again, so two racing first calls still build only
			// one AlsavikDaoImpl.
			synchronized(this) {
				if(this._alsavikDao == null) {
					this._alsavikDao = new AlsavikDaoImpl(this);
				}
				return this._alsavikDao;
			}
		}
	}

	@Override
	public void clearAllTables() {
		// Fails when called on the main thread unless the database was built to allow main-thread
		// queries.
		super.assertNotMainThread();
		final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
		try {
			super.beginTransaction();
			_db.execSQL("DELETE FROM `AlsavikCache`");
			super.setTransactionSuccessful();
		} finally {
			// Ends the transaction even if the DELETE throws; without setTransactionSuccessful the
			// delete is rolled back.
			super.endTransaction();
			// A FULL checkpoint copies the write-ahead log into the main file first, so the
			// following VACUUM can reclaim the freed pages.
			_db.query("PRAGMA wal_checkpoint(FULL)").close();
			// SQLite rejects VACUUM inside a transaction, so it is skipped while an outer
			// transaction is still open on this connection.
			if (!_db.inTransaction()) {
				_db.execSQL("VACUUM");
			}
		}
	}

	@Override
	protected InvalidationTracker createInvalidationTracker() {
		// Both maps are empty because the schema has no FTS shadow tables and no views.
		final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
		final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
		// Only AlsavikCache is tracked; adding a table requires listing it here too.
		return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "AlsavikCache");
	}

	@Override
	protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
		// The version passed here must equal the @Database version. Room compares the hashes
		// passed below with the one stored in room_master_table to detect a schema change.
		final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
			@Override
			public void createAllTables(SupportSQLiteDatabase _db) {
				// The composite primary key allows one row per clientId and mallId pair. The NOT
				// NULL flags here must match the columns checked in onValidateSchema.
				_db.execSQL("CREATE TABLE IF NOT EXISTS `AlsavikCache` (`clientId` TEXT NOT NULL, `mallId` TEXT NOT NULL, `date` INTEGER, `dirty` INTEGER NOT NULL, `alsavik` TEXT, PRIMARY KEY(`clientId`, `mallId`))");
				_db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
				// The hash written here must equal the identity hash passed to the helper, or the
				// next open sees a schema mismatch.
				_db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ddca5b3c67cae654b3e022c45e60b3dc')");
			}

			@Override
			public void dropAllTables(SupportSQLiteDatabase _db) {
				// Used for destructive migration: the table is dropped, then each registered
				// callback is told.
				_db.execSQL("DROP TABLE IF EXISTS `AlsavikCache`");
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
				// The connection is stored before the tracker and callbacks run, so they can
				// already use the database.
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
				// Runs before any migration and removes Room's FTS sync triggers from the
				// database.
				DBUtil.dropFtsSyncTriggers(_db);
			}

			@Override
			public void onPostMigrate(SupportSQLiteDatabase _db) {
			}

			@Override
			public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
				// Expected shape of the table. The fourth argument is the primary-key position:
				// clientId 1 and mallId 2 form the key, while 0 means not part of it. For example,
				// date is a nullable INTEGER at position 0.
				final HashMap<String, TableInfo.Column> _columnsAlsavikCache = new HashMap<String, TableInfo.Column>(5);
				_columnsAlsavikCache.put("clientId", new TableInfo.Column("clientId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
				_columnsAlsavikCache.put("mallId", new TableInfo.Column("mallId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
				_columnsAlsavikCache.put("date", new TableInfo.Column("date", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
				_columnsAlsavikCache.put("dirty", new TableInfo.Column("dirty", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
				_columnsAlsavikCache.put("alsavik", new TableInfo.Column("alsavik", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
				final HashSet<TableInfo.ForeignKey> _foreignKeysAlsavikCache = new HashSet<TableInfo.ForeignKey>(0);
				final HashSet<TableInfo.Index> _indicesAlsavikCache = new HashSet<TableInfo.Index>(0);
				final TableInfo _infoAlsavikCache = new TableInfo("AlsavikCache", _columnsAlsavikCache, _foreignKeysAlsavikCache, _indicesAlsavikCache);
				final TableInfo _existingAlsavikCache = TableInfo.read(_db, "AlsavikCache");
				// Any difference in columns, foreign keys or indices fails validation with both
				// shapes in the message, and opening the database then fails.
				if (!_infoAlsavikCache.equals(_existingAlsavikCache)) {
					return new RoomOpenHelper.ValidationResult(false, "AlsavikCache(com.vellarix.crfmobile.database.entity.AlsavikCache).\n"
							+ " Expected:\n" + _infoAlsavikCache + "\n"
							+ " Found:\n" + _existingAlsavikCache);
				}
				return new RoomOpenHelper.ValidationResult(true, null);
			}
		}, "ddca5b3c67cae654b3e022c45e60b3dc", "c4714ac84d353c54dbcb01d1497a25a6");
		// The file name comes from the builder configuration; a null name gives an in-memory
		// database.
		final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
			.name(configuration.name)
			.callback(_openCallback)
			.build();
		final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
		return _helper;
	}

	@Override
	public List<Migration> getAutoMigrations(
			@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
		// No automatic migrations are declared, so upgrades depend on migrations supplied to the
		// builder or on destructive fallback.
		return new ArrayList<Migration>();
	}

	@Override
	public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
		return new HashSet<Class<? extends AutoMigrationSpec>>();
	}

	@Override
	protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
		final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
		// Maps the DAO to the converter types it needs, so Room can check at build time that those
		// converters were supplied.
		_typeConvertersMap.put(AlsavikDao.class, AlsavikDaoImpl.getRequiredTypes());
		return _typeConvertersMap;
	}

}
