/*
 * Backs a Room database whose one table, places_bookmarks, holds an autoincrement bookmark_id and
 * a nullable place_id. createOpenHelper wires a RoomOpenHelper delegate that creates, drops, opens
 * and checks that table at schema version 1. Room keeps that helper as the one clearAllTables
 * reaches through getOpenHelper. getBookmarkDao lazily builds one BookmarkDaoImpl bound to this
 * database, and the invalidation tracker watches places_bookmarks so that observers hear of
 * writes.
 */
package com.zenvetor.hqalarbaeen.dalil.data;

import androidx.room.DatabaseConfiguration;
import androidx.room.RoomOpenHelper;

import androidx.room.InvalidationTracker;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import app.places.data.BookmarkDao;
import app.places.data.BookmarkDaoImpl;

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

/**
 * Database class for managing bookmark data
 */
public final class BookmarkDatabase_Impl extends BookmarkDatabase {
  /**
   * Cached DAO, null until the first getBookmarkDao call; volatile so the unlocked read in
   * getBookmarkDao sees a fully built instance once another thread has assigned it.
   */
  public volatile BookmarkDao bookmarkDao;

  @Override
  public BookmarkDao getBookmarkDao() {
    // Double-checked locking: the fast path skips the lock after creation, and the second null
    // test inside the lock means that if two threads both see null, only the first to lock builds
    // a BookmarkDaoImpl and both return that same object.
    if (bookmarkDao != null) {
      return bookmarkDao;
    } else {
      synchronized(this) {
        if(bookmarkDao == null) {
          bookmarkDao = new BookmarkDaoImpl(this);
        }
        return bookmarkDao;
      }
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // The two empty maps mean no shadow tables and no views; only places_bookmarks is observed, so
    // a table added later must also be listed here or its changes will not reach observers.
    return new InvalidationTracker(this,
        new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "places_bookmarks");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 1. The first hash passed at the end of this call equals the one written into
    // room_master_table in createAllTables(), so change both together.
    RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // place_id has no NOT NULL, so a bookmark may hold a null place; bookmark_id is assigned
        // by SQLite when inserted without one.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `places_bookmarks` (`bookmark_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `place_id` INTEGER)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Fixed row id 42 with INSERT OR REPLACE keeps exactly one identity row, which is
        // overwritten rather than duplicated on each call.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5451593d5f6ca3e451eab1db075f7c5c')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Runs during a destructive migration: the table is removed first, then every registered
        // callback is told, so callbacks see the database without its old data.
        _db.execSQL("DROP TABLE IF EXISTS `places_bookmarks`");
        if (BookmarkDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = BookmarkDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            BookmarkDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (BookmarkDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = BookmarkDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            BookmarkDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The handle is stored first, then internalInitInvalidationTracker(_db) runs, then the
        // callbacks, so later steps see the assigned handle.
        BookmarkDatabase_Impl.this.mDatabase = _db;
        BookmarkDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (BookmarkDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = BookmarkDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            BookmarkDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // no-op
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
        // Removes Room's FTS sync triggers after a migration; createAllTables creates no FTS
        // tables here, so this only clears leftovers.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsPlacesBookmarks = new HashMap<String, TableInfo.Column>(2);
        // Column arguments are name, type, not-null, primary-key position and default; bookmark_id
        // is not-null at key position 1, while place_id is nullable with 0 meaning outside the
        // key, which mirrors the CREATE statement.
        _columnsPlacesBookmarks.put("bookmark_id", new TableInfo.Column("bookmark_id", "INTEGER", true, 1, null, 1));
        _columnsPlacesBookmarks.put("place_id", new TableInfo.Column("place_id", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPlacesBookmarks = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPlacesBookmarks = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPlacesBookmarks = new TableInfo("places_bookmarks", _columnsPlacesBookmarks, _foreignKeysPlacesBookmarks, _indicesPlacesBookmarks);
        final TableInfo _existingPlacesBookmarks = TableInfo.read(_db, "places_bookmarks");
        // Any difference from the file's actual layout fails with both layouts in the message.
        // Keep this in step with the CREATE in createAllTables().
        if (! _infoPlacesBookmarks.equals(_existingPlacesBookmarks)) {
          return new RoomOpenHelper.ValidationResult(false, "places_bookmarks(com.zenvetor.hqalarbaeen.dalil.data.entities.BookmarkEntities).\n"
                  + " Expected:\n" + _infoPlacesBookmarks + "\n"
                  + " Found:\n" + _existingPlacesBookmarks);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "5451593d5f6ca3e451eab1db075f7c5c", "55b3eedaa470303bcb589648d6c3d8c6");
    // Registers the RoomOpenHelper as the SQLite callback, so the factory's helper sends create,
    // upgrade and open events to the delegate above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openHelper).build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  public void clearAllTables() {
    // Room rejects this call on the main thread, because the delete, checkpoint and VACUUM below
    // block on disk work.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // The delete runs in a transaction, and endTransaction in finally rolls it back if execSQL
    // throws before setTransactionSuccessful. DELETE leaves SQLite's AUTOINCREMENT counter as it
    // was, so new bookmark_ids continue past the old highest value.
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `places_bookmarks`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The full checkpoint copies the write-ahead log into the main file. VACUUM then shrinks the
      // file, but it is skipped while a caller's outer transaction is still open, because SQLite
      // refuses VACUUM inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No auto-migrations are declared, so this returns an empty list and schema changes need
    // manual migrations.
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
    // Maps the DAO interface to the converters its implementation needs, so Room can match them
    // against those supplied when the database is built.
    _typeConvertersMap.put(BookmarkDao.class, BookmarkDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }
}
