package com.zenvetor.haqibatelmomenquran.data;

import a2.n_2;
import a2.z_2;

import c2.g_2;

import app.quran.dao.BookmarkDao;
import app.quran.dao.BookmarkDaoImpl;

import e2.j_2;
import e2.k_2;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Database with a single bookmarks table whose DAO is created lazily on first request.
 */
public final class BookmarkDatabase_Impl extends BookmarkDatabase {
  public volatile BookmarkDao _bookmarkDao;

  @Override
  public androidx.room.c_2 g() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only the bookmarks table is listed, with no shadow tables or views.
    return new androidx.room.c_2(this, _shadowTablesMap, _viewTables, "bookmarks");
  }

  @Override
  public k_2 h(final n_2 configuration) {
    // The first hash passed below must equal the identity hash inserted into room_master_table;
    // change both together with the schema.
    final z_2 _openCallback = new z_2(configuration, new z_2.a_2(2) {
      @Override
      public void a(final j_2 db) {
        // Edit this statement and the column map in g together, or the check there reports a
        // mismatch.
        db.A("CREATE TABLE IF NOT EXISTS `bookmarks` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `surah` INTEGER, `ayah` INTEGER, `pageNumber` INTEGER)");
        db.A("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Fixed id 42 with INSERT OR REPLACE keeps exactly one row however often this runs.
        db.A("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '826d57d59e828ad8535c85d7f3ca2166')");
      }

      @Override
      public void b(final j_2 db) {
        // Dropping the table discards every stored bookmark.
        db.A("DROP TABLE IF EXISTS `bookmarks`");
        if (BookmarkDatabase_Impl.this.h != null) {
          final int _size = BookmarkDatabase_Impl.this.h.size();
          for (int _i = 0; _i < _size; _i++) {
            BookmarkDatabase_Impl.this.h.get(_i).b(db);
          }
        }
      }

      @Override
      public void c(final j_2 db) {
        if (BookmarkDatabase_Impl.this.h != null) {
          final int _size = BookmarkDatabase_Impl.this.h.size();
          for (int _i = 0; _i < _size; _i++) {
            BookmarkDatabase_Impl.this.h.get(_i).a(db);
          }
        }
      }

      @Override
      public void d(final j_2 db) {
        BookmarkDatabase_Impl.this.a = db;
        BookmarkDatabase_Impl.this.t(db);
        if (BookmarkDatabase_Impl.this.h != null) {
          final int _size = BookmarkDatabase_Impl.this.h.size();
          for (int _i = 0; _i < _size; _i++) {
            BookmarkDatabase_Impl.this.h.get(_i).c(db);
          }
        }
      }

      @Override
      public void e(final j_2 db) {
      }

      @Override
      public void f(final j_2 db) {
        c2.c_2.a(db);
      }

      @Override
      public z_2.b_2 g(final j_2 db) {
        final HashMap<String, g_2.a_2> _columnsBookmarks = new HashMap<String, g_2.a_2>(4);
        _columnsBookmarks.put("id", new g_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsBookmarks.put("surah", new g_2.a_2("surah", "INTEGER", false, 0, null, 1));
        _columnsBookmarks.put("ayah", new g_2.a_2("ayah", "INTEGER", false, 0, null, 1));
        _columnsBookmarks.put("pageNumber", new g_2.a_2("pageNumber", "INTEGER", false, 0, null, 1));
        final HashSet<g_2.b_2> _foreignKeysBookmarks = new HashSet<g_2.b_2>(0);
        final HashSet<g_2.d_2> _indicesBookmarks = new HashSet<g_2.d_2>(0);
        final g_2 _infoBookmarks = new g_2("bookmarks", _columnsBookmarks, _foreignKeysBookmarks, _indicesBookmarks);
        final g_2 _existingBookmarks = g_2.a(db, "bookmarks");
        // Compares the expected layout with the table actually in db; a mismatch returns false
        // with both printed.
        if (! _infoBookmarks.equals(_existingBookmarks)) {
          return new z_2.b_2(false, "bookmarks(com.zenvetor.haqibatelmomenquran.data.entities.Bookmark).\n"
                  + " Expected:\n" + _infoBookmarks + "\n"
                  + " Found:\n" + _existingBookmarks);
        }
        return new z_2.b_2(true, null);
      }
    }, "826d57d59e828ad8535c85d7f3ca2166", "621246d4f823a4e1f8a8ed1866aeea34");
    final k_2.b_2 _sqliteConfigBuilder = k_2.b_2.a(configuration.b)
        .c(configuration.c)
        .b(_openCallback)
        .a();
    final k_2 _helper = configuration.a.a(_sqliteConfigBuilder);
    return _helper;
  }

  @Override
  public List<b2.b_2> j(
      final Map<Class<? extends b2.a_2>, b2.a_2> autoMigrationSpecsMap) {
    // No automatic migrations are supplied: an empty list here and an empty set in n.
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends b2.a_2>> n() {
    final HashSet<Class<? extends b2.a_2>> _autoMigrationSpecs = new HashSet<Class<? extends b2.a_2>>();
    return _autoMigrationSpecs;
  }

  @Override
  public Map<Class<?>, List<Class<?>>> o() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(BookmarkDao.class, BookmarkDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public BookmarkDao bookmarkDao() {
    // Double-checked lazy creation: the volatile field lets the unlocked read see a fully built
    // instance, and the lock ensures only one BookmarkDaoImpl is made.
    if (_bookmarkDao != null) {
      return _bookmarkDao;
    } else {
      synchronized(this) {
        if(_bookmarkDao == null) {
          _bookmarkDao = new BookmarkDaoImpl(this);
        }
        return _bookmarkDao;
      }
    }
  }
}
