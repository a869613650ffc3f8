package com.zenvetor.hqalarbaeen.dalil.data;

import a2.n_2;
import a2.z_2;

import androidx.room.InvalidationTracker;

import c2.g_2;

import app.places.data.CategoryDao;
import app.places.data.CategoryDaoImpl;
import app.places.data.PlaceDao;
import app.places.data.PlaceDaoImpl;

import e2.j_2;
import e2.k_2;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ZyarahDatabase_Impl extends ZyarahDatabase {
  /**
   * Each DAO field is volatile for its own double-checked lazy creation.
   */
  public volatile CategoryDao categoryDao;

  public volatile PlaceDao placeDao;

  /**
   * Only one CategoryDaoImpl is created. Both getters lock on this, so they also wait on each
   * other.
   */
  @Override
  public CategoryDao getZyarahDao() {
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
   * Same pattern as getZyarahDao, but it builds a single PlaceDaoImpl.
   */
  @Override
  public PlaceDao getZyarahExtraDao() {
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
  public InvalidationTracker g() {
    // Both tables are tracked, so a change to either can invalidate observers.
    return new InvalidationTracker(this,
        new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "places_categories","places_data");
  }

  @Override
  public k_2 h(n_2 configuration) {
    // Schema version 3. The first hash at the end of this call must equal the one inserted in a().
    z_2 _openHelper = new z_2(configuration, new z_2.a_2(3) {
      @Override
      public void a(j_2 _db) {
        // Unlike places_bookmarks, these primary keys lack NOT NULL. That is why validation marks
        // category_id and place_id false.
        _db.A("CREATE TABLE IF NOT EXISTS `places_categories` (`category_id` INTEGER PRIMARY KEY AUTOINCREMENT, `category_name` TEXT)");
        _db.A("CREATE TABLE IF NOT EXISTS `places_data` (`place_id` INTEGER PRIMARY KEY AUTOINCREMENT, `place_name` TEXT, `place_city` INTEGER, `place_address` TEXT, `place_lat` TEXT, `place_lng` TEXT, `place_popular` INTEGER, `place_thumbnail` TEXT, `place_cover` TEXT, `place_category` INTEGER)");
        _db.A("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.A("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '72bab083823c6d6c200d031a6a71ba51')");
      }

      @Override
      public void b(j_2 _db) {
        // Both tables are dropped before callbacks run, and a null callback list is skipped.
        _db.A("DROP TABLE IF EXISTS `places_categories`");
        _db.A("DROP TABLE IF EXISTS `places_data`");
        if (ZyarahDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = ZyarahDatabase_Impl.this.h.size(); _i < _size; _i++) {
            ZyarahDatabase_Impl.this.h.get(_i).b(_db);
          }
        }
      }

      @Override
      public void c(j_2 _db) {
        if (ZyarahDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = ZyarahDatabase_Impl.this.h.size(); _i < _size; _i++) {
            ZyarahDatabase_Impl.this.h.get(_i).a(_db);
          }
        }
      }

      @Override
      public void d(j_2 _db) {
        // The handle is assigned before t(_db) and the callbacks, in that order.
        ZyarahDatabase_Impl.this.a = _db;
        ZyarahDatabase_Impl.this.t(_db);
        if (ZyarahDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = ZyarahDatabase_Impl.this.h.size(); _i < _size; _i++) {
            ZyarahDatabase_Impl.this.h.get(_i).c(_db);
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
        // The capacity matches the column count: 2 here and 10 for places_data below.
        final HashMap<String, g_2.a_2> _columnsPlacesCategories = new HashMap<String, g_2.a_2>(2);
        _columnsPlacesCategories.put("category_id", new g_2.a_2("category_id", "INTEGER", false, 1, null, 1));
        _columnsPlacesCategories.put("category_name", new g_2.a_2("category_name", "TEXT", false, 0, null, 1));
        final HashSet<g_2.b_2> _foreignKeysPlacesCategories = new HashSet<g_2.b_2>(0);
        final HashSet<g_2.d_2> _indicesPlacesCategories = new HashSet<g_2.d_2>(0);
        final g_2 _infoPlacesCategories = new g_2("places_categories", _columnsPlacesCategories, _foreignKeysPlacesCategories, _indicesPlacesCategories);
        final g_2 _existingPlacesCategories = g_2.a(_db, "places_categories");
        // Validation returns at the first mismatch, so places_data is not checked when
        // places_categories differs.
        if (! _infoPlacesCategories.equals(_existingPlacesCategories)) {
          return new z_2.b_2(false, "places_categories(com.zenvetor.hqalarbaeen.dalil.data.entities.Category).\n"
                  + " Expected:\n" + _infoPlacesCategories + "\n"
                  + " Found:\n" + _existingPlacesCategories);
        }
        // All ten columns are nullable. place_lat and place_lng are stored as TEXT, so any numeric
        // parsing happens elsewhere.
        final HashMap<String, g_2.a_2> _columnsPlacesData = new HashMap<String, g_2.a_2>(10);
        _columnsPlacesData.put("place_id", new g_2.a_2("place_id", "INTEGER", false, 1, null, 1));
        _columnsPlacesData.put("place_name", new g_2.a_2("place_name", "TEXT", false, 0, null, 1));
        _columnsPlacesData.put("place_city", new g_2.a_2("place_city", "INTEGER", false, 0, null, 1));
        _columnsPlacesData.put("place_address", new g_2.a_2("place_address", "TEXT", false, 0, null, 1));
        _columnsPlacesData.put("place_lat", new g_2.a_2("place_lat", "TEXT", false, 0, null, 1));
        _columnsPlacesData.put("place_lng", new g_2.a_2("place_lng", "TEXT", false, 0, null, 1));
        _columnsPlacesData.put("place_popular", new g_2.a_2("place_popular", "INTEGER", false, 0, null, 1));
        _columnsPlacesData.put("place_thumbnail", new g_2.a_2("place_thumbnail", "TEXT", false, 0, null, 1));
        _columnsPlacesData.put("place_cover", new g_2.a_2("place_cover", "TEXT", false, 0, null, 1));
        _columnsPlacesData.put("place_category", new g_2.a_2("place_category", "INTEGER", false, 0, null, 1));
        // Empty set: place_category declares no foreign key to places_categories, so the database
        // does not enforce that link.
        final HashSet<g_2.b_2> _foreignKeysPlacesData = new HashSet<g_2.b_2>(0);
        final HashSet<g_2.d_2> _indicesPlacesData = new HashSet<g_2.d_2>(0);
        final g_2 _infoPlacesData = new g_2("places_data", _columnsPlacesData, _foreignKeysPlacesData, _indicesPlacesData);
        final g_2 _existingPlacesData = g_2.a(_db, "places_data");
        if (! _infoPlacesData.equals(_existingPlacesData)) {
          return new z_2.b_2(false, "places_data(com.zenvetor.hqalarbaeen.dalil.data.entities.Data).\n"
                  + " Expected:\n" + _infoPlacesData + "\n"
                  + " Found:\n" + _existingPlacesData);
        }
        // This is reached only when both tables match the expected layout exactly.
        return new z_2.b_2(true, null);
      }
    }, "72bab083823c6d6c200d031a6a71ba51", "3bec758404c199f12cf65acc95a60e88");
    final k_2.b_2 _sqliteConfig = k_2.b_2.a(configuration.b).c(configuration.c).b(_openHelper).a();
    return configuration.a.a(_sqliteConfig);
  }

  @Override
  public List<b2.b_2> j(
      Map<Class<? extends b2.a_2>, b2.a_2> autoMigrationSpecs) {
    // There are no auto-migrations between versions, so the list is empty.
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends b2.a_2>> n() {
    // Empty set: no auto-migration spec classes are needed.
    final HashSet<Class<? extends b2.a_2>> _autoMigrationSpecsSet = new HashSet<Class<? extends b2.a_2>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public Map<Class<?>, List<Class<?>>> o() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Both DAOs register their converters under their own interface keys.
    _typeConvertersMap.put(CategoryDao.class, CategoryDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(PlaceDao.class, PlaceDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }
}
