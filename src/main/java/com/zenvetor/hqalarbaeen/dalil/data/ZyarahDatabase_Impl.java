/*
 * Backs a Room database with two tables: places_categories, holding an id and a name, and
 * places_data, holding ten place columns that include a category number. createOpenHelper builds a
 * RoomOpenHelper delegate at schema version 3 that creates, drops, opens and checks both tables.
 * Room keeps that helper as the one clearAllTables uses. getCategoryDao and getPlaceDao each
 * lazily build and cache one DAO bound to this database. The invalidation tracker watches both
 * tables, so observers hear of writes to either.
 */
package com.zenvetor.hqalarbaeen.dalil.data;

import androidx.room.DatabaseConfiguration;
import androidx.room.RoomOpenHelper;

import androidx.room.InvalidationTracker;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import app.places.data.CategoryDao;
import app.places.data.CategoryDaoImpl;
import app.places.data.PlaceDao;
import app.places.data.PlaceDaoImpl;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ZyarahDatabase_Impl extends ZyarahDatabase {
  /**
   * Cached category DAO, null until first requested; volatile so the unlocked read in
   * getCategoryDao sees a completely built object.
   */
  public volatile CategoryDao categoryDao;

  public volatile PlaceDao placeDao;

  @Override
  public CategoryDao getCategoryDao() {
    // Double-checked locking: after creation the lock is skipped, and when two threads race past
    // the first null test, the recheck under the lock lets only one CategoryDaoImpl be built. Both
    // DAO getters lock on this same object.
    if (categoryDao != null) {
      return categoryDao;
    } else {
      synchronized(this) {
        if(categoryDao == null) {
          categoryDao = new CategoryDaoImpl(this);
        }
        return categoryDao;
      }
    }
  }

  /**
   * Same pattern as getCategoryDao, but it builds a single PlaceDaoImpl.
   */
  @Override
  public PlaceDao getPlaceDao() {
    if (placeDao != null) {
      return placeDao;
    } else {
      synchronized(this) {
        if(placeDao == null) {
          placeDao = new PlaceDaoImpl(this);
        }
        return placeDao;
      }
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No shadow tables or views; both table names are observed, so a write through either DAO
    // notifies observers of that table.
    return new InvalidationTracker(this,
        new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "places_categories","places_data");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 3. The first hash at the end of this call must equal the one inserted in
    // createAllTables().
    RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Neither id column is declared NOT NULL, so the check in onValidateSchema expects them
        // nullable; adding NOT NULL here means changing that check to true as well.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `places_categories` (`category_id` INTEGER PRIMARY KEY AUTOINCREMENT, `category_name` TEXT)");
        // place_lat and place_lng are stored as TEXT, not REAL, and place_category is a plain
        // INTEGER with no foreign key to places_categories.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `places_data` (`place_id` INTEGER PRIMARY KEY AUTOINCREMENT, `place_name` TEXT, `place_city` INTEGER, `place_address` TEXT, `place_lat` TEXT, `place_lng` TEXT, `place_popular` INTEGER, `place_thumbnail` TEXT, `place_cover` TEXT, `place_category` INTEGER)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '72bab083823c6d6c200d031a6a71ba51')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops both tables before notifying callbacks of the destructive migration, so callbacks
        // find neither table present.
        _db.execSQL("DROP TABLE IF EXISTS `places_categories`");
        _db.execSQL("DROP TABLE IF EXISTS `places_data`");
        if (ZyarahDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = ZyarahDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            ZyarahDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Runs only when the file is first created, after createAllTables, passing the new
        // database to each registered callback.
        if (ZyarahDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = ZyarahDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            ZyarahDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The handle is assigned before internalInitInvalidationTracker(_db) and the callbacks, in
        // that order.
        ZyarahDatabase_Impl.this.mDatabase = _db;
        ZyarahDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (ZyarahDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = ZyarahDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            ZyarahDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // no-op
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
        // Clears Room's FTS sync triggers after a migration; neither table here is an FTS table.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsPlacesCategories = new HashMap<String, TableInfo.Column>(2);
        // category_id has not-null false and key position 1, matching a PRIMARY KEY AUTOINCREMENT
        // column declared without NOT NULL; category_name has key position 0, meaning outside the
        // key.
        _columnsPlacesCategories.put("category_id", new TableInfo.Column("category_id", "INTEGER", false, 1, null, 1));
        _columnsPlacesCategories.put("category_name", new TableInfo.Column("category_name", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPlacesCategories = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPlacesCategories = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPlacesCategories = new TableInfo("places_categories", _columnsPlacesCategories, _foreignKeysPlacesCategories, _indicesPlacesCategories);
        final TableInfo _existingPlacesCategories = TableInfo.read(_db, "places_categories");
        // Returns at the first mismatch, so a broken places_categories stops the check before
        // places_data is read.
        if (! _infoPlacesCategories.equals(_existingPlacesCategories)) {
          return new RoomOpenHelper.ValidationResult(false, "places_categories(com.zenvetor.hqalarbaeen.dalil.data.entities.Category).\n"
                  + " Expected:\n" + _infoPlacesCategories + "\n"
                  + " Found:\n" + _existingPlacesCategories);
        }
        // The capacity of 10 equals the ten columns put below; the expected layout must list
        // exactly the columns the CREATE statement declares.
        final HashMap<String, TableInfo.Column> _columnsPlacesData = new HashMap<String, TableInfo.Column>(10);
        // Only place_id has a key position, 1; every column is nullable, matching the CREATE
        // statement.
        _columnsPlacesData.put("place_id", new TableInfo.Column("place_id", "INTEGER", false, 1, null, 1));
        _columnsPlacesData.put("place_name", new TableInfo.Column("place_name", "TEXT", false, 0, null, 1));
        _columnsPlacesData.put("place_city", new TableInfo.Column("place_city", "INTEGER", false, 0, null, 1));
        _columnsPlacesData.put("place_address", new TableInfo.Column("place_address", "TEXT", false, 0, null, 1));
        _columnsPlacesData.put("place_lat", new TableInfo.Column("place_lat", "TEXT", false, 0, null, 1));
        _columnsPlacesData.put("place_lng", new TableInfo.Column("place_lng", "TEXT", false, 0, null, 1));
        _columnsPlacesData.put("place_popular", new TableInfo.Column("place_popular", "INTEGER", false, 0, null, 1));
        _columnsPlacesData.put("place_thumbnail", new TableInfo.Column("place_thumbnail", "TEXT", false, 0, null, 1));
        _columnsPlacesData.put("place_cover", new TableInfo.Column("place_cover", "TEXT", false, 0, null, 1));
        _columnsPlacesData.put("place_category", new TableInfo.Column("place_category", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPlacesData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPlacesData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPlacesData = new TableInfo("places_data", _columnsPlacesData, _foreignKeysPlacesData, _indicesPlacesData);
        final TableInfo _existingPlacesData = TableInfo.read(_db, "places_data");
        // Both the expected and the actual layout appear in the failure message to show which
        // places_data column differs.
        if (! _infoPlacesData.equals(_existingPlacesData)) {
          return new RoomOpenHelper.ValidationResult(false, "places_data(com.zenvetor.hqalarbaeen.dalil.data.entities.Data).\n"
                  + " Expected:\n" + _infoPlacesData + "\n"
                  + " Found:\n" + _existingPlacesData);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "72bab083823c6d6c200d031a6a71ba51", "3bec758404c199f12cf65acc95a60e88");
    // Sets the RoomOpenHelper as the SQLite callback, so the factory's helper routes its lifecycle
    // events to the delegate above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openHelper).build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  public void clearAllTables() {
    // Room throws if this runs on the main thread, since the deletes, checkpoint and VACUUM block
    // on disk work.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // Both tables are emptied in one transaction: a failure on either delete leaves it unmarked,
    // so endTransaction rolls back both. The AUTOINCREMENT counters survive the DELETE, so new ids
    // keep rising.
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `places_categories`");
      _db.execSQL("DELETE FROM `places_data`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The full checkpoint moves logged pages into the main file. VACUUM then compacts it, but
      // only when no outer transaction remains open, because SQLite refuses VACUUM inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No auto-migrations are declared, so the map argument is unused and the list is empty.
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Lists each DAO's required converters, so Room can check them against the converters supplied
    // when the database is built.
    _typeConvertersMap.put(CategoryDao.class, CategoryDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(PlaceDao.class, PlaceDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }
}
