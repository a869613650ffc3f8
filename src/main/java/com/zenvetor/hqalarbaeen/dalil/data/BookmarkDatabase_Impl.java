package com.zenvetor.hqalarbaeen.dalil.data;

import a2.n_2;
import a2.z_2;

import androidx.room.InvalidationTracker;

import c2.g_2;

import app.places.data.BookmarkDao;
import app.places.data.BookmarkDaoImpl;

import e2.j_2;
import e2.k_2;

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
   * Volatile so the double-checked lazy creation below publishes a fully built DAO to other
   * threads.
   */
  public volatile BookmarkDao bookmarkDao;

  @Override
  public BookmarkDao getBookmarkDao() {
    // The unlocked read is the fast path. The second check under the lock ensures that only one
    // BookmarkDaoImpl is ever created.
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
  public InvalidationTracker g() {
    // Invalidation covers only places_bookmarks, and both maps are empty.
    return new InvalidationTracker(this,
        new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "places_bookmarks");
  }

  @Override
  public k_2 h(n_2 configuration) {
    // Schema version 1. The first hash passed at the end of this call equals the one written into
    // room_master_table in a(), so change both together.
    z_2 _openHelper = new z_2(configuration, new z_2.a_2(1) {
      @Override
      public void a(j_2 _db) {
        // IF NOT EXISTS and INSERT OR REPLACE make a repeat of this step harmless. Row 42 holds
        // the identity hash.
        _db.A("CREATE TABLE IF NOT EXISTS `places_bookmarks` (`bookmark_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `place_id` INTEGER)");
        _db.A("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.A("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5451593d5f6ca3e451eab1db075f7c5c')");
      }

      @Override
      public void b(j_2 _db) {
        // Drops the only table, then notifies each callback in list order. A null list skips
        // notification.
        _db.A("DROP TABLE IF EXISTS `places_bookmarks`");
        if (BookmarkDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = BookmarkDatabase_Impl.this.h.size(); _i < _size; _i++) {
            BookmarkDatabase_Impl.this.h.get(_i).b(_db);
          }
        }
      }

      @Override
      public void c(j_2 _db) {
        // Each callback gets the new database in order. Nothing happens when the list is null.
        if (BookmarkDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = BookmarkDatabase_Impl.this.h.size(); _i < _size; _i++) {
            BookmarkDatabase_Impl.this.h.get(_i).a(_db);
          }
        }
      }

      @Override
      public void d(j_2 _db) {
        // The handle is stored first, then t(_db) runs, then the callbacks, so later steps see the
        // assigned handle.
        BookmarkDatabase_Impl.this.a = _db;
        BookmarkDatabase_Impl.this.t(_db);
        if (BookmarkDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = BookmarkDatabase_Impl.this.h.size(); _i < _size; _i++) {
            BookmarkDatabase_Impl.this.h.get(_i).c(_db);
          }
        }
      }

      @Override
      public void e(j_2 _db) {
        // no-op
      }

      @Override
      public void f(j_2 _db) {
        c2.c_2.a(_db);
      }

      @Override
      public z_2.b_2 g(j_2 _db) {
        // The true/false flags mirror NOT NULL in the CREATE statement: only bookmark_id is true,
        // and place_id may be null.
        final HashMap<String, g_2.a_2> _columnsPlacesBookmarks = new HashMap<String, g_2.a_2>(2);
        _columnsPlacesBookmarks.put("bookmark_id", new g_2.a_2("bookmark_id", "INTEGER", true, 1, null, 1));
        _columnsPlacesBookmarks.put("place_id", new g_2.a_2("place_id", "INTEGER", false, 0, null, 1));
        final HashSet<g_2.b_2> _foreignKeysPlacesBookmarks = new HashSet<g_2.b_2>(0);
        final HashSet<g_2.d_2> _indicesPlacesBookmarks = new HashSet<g_2.d_2>(0);
        final g_2 _infoPlacesBookmarks = new g_2("places_bookmarks", _columnsPlacesBookmarks, _foreignKeysPlacesBookmarks, _indicesPlacesBookmarks);
        final g_2 _existingPlacesBookmarks = g_2.a(_db, "places_bookmarks");
        // Any difference from the file's actual layout fails with both layouts in the message.
        // Keep this in step with the CREATE in a().
        if (! _infoPlacesBookmarks.equals(_existingPlacesBookmarks)) {
          return new z_2.b_2(false, "places_bookmarks(com.zenvetor.hqalarbaeen.dalil.data.entities.BookmarkEntities).\n"
                  + " Expected:\n" + _infoPlacesBookmarks + "\n"
                  + " Found:\n" + _existingPlacesBookmarks);
        }
        return new z_2.b_2(true, null);
      }
    }, "5451593d5f6ca3e451eab1db075f7c5c", "55b3eedaa470303bcb589648d6c3d8c6");
    final k_2.b_2 _sqliteConfig = k_2.b_2.a(configuration.b).c(configuration.c).b(_openHelper).a();
    return configuration.a.a(_sqliteConfig);
  }

  @Override
  public List<b2.b_2> j(
      Map<Class<? extends b2.a_2>, b2.a_2> autoMigrationSpecs) {
    // There are no auto-migrations, so the list is empty.
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends b2.a_2>> n() {
    final HashSet<Class<? extends b2.a_2>> _autoMigrationSpecsSet = new HashSet<Class<? extends b2.a_2>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public Map<Class<?>, List<Class<?>>> o() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The map is keyed by DAO interface and lists the converters each implementation needs.
    _typeConvertersMap.put(BookmarkDao.class, BookmarkDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }
}
