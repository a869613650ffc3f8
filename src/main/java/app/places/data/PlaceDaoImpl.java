/*
 * Answers place queries against the places_data table through a RoomDatabase, each returning Place
 * objects built from the same ten columns. Each query method binds its arguments into a pooled
 * RoomSQLiteQuery, asserts it is not inside a suspending transaction, runs it with DBUtil.query,
 * resolves the ten column indexes by name and maps rows field by field, turning SQL NULL into
 * null. The cursor and the query are freed in a finally block. findById yields one Place or null;
 * the other four yield lists that are empty, not null, when nothing matches.
 */
package app.places.data;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.entities.Place;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PlaceDaoImpl implements PlaceDao {
  // The database every query here runs against; these methods only read from it and never open,
  // close or write through it.
  public final RoomDatabase __db;

  // Keeps the given database and prepares nothing else, since each query builds and binds its own
  // statement per call.
  public PlaceDaoImpl(RoomDatabase __db) {
    this.__db = __db;
  }

  // Returns the place with the given place_id, or null when no row has that id; the int is bound
  // as a long into the single parameter of the query.
  @Override
  public Place findById(final int placeId) {
    final String _sql = "SELECT * FROM places_data WHERE place_id=?";
    // The second argument is the parameter count and must match the number of ? marks in _sql; the
    // query object comes from Room's shared pool and goes back to it in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, placeId);
    // Fails fast when called from inside a suspending transaction, before any cursor is opened.
    __db.assertNotSuspendingTransaction();
    // false tells DBUtil not to copy the cursor first, and null passes no cancellation signal; the
    // cursor stays open until the finally block closes it.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are resolved once per call by name, so the column order of SELECT * does not
      // matter; a missing column makes getColumnIndexOrThrow throw IllegalArgumentException before
      // any row is read.
      final int _cursorIndexOfPlaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "place_id");
      final int _cursorIndexOfPlaceName = CursorUtil.getColumnIndexOrThrow(_cursor, "place_name");
      final int _cursorIndexOfPlaceCity = CursorUtil.getColumnIndexOrThrow(_cursor, "place_city");
      final int _cursorIndexOfPlaceAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "place_address");
      final int _cursorIndexOfPlaceLat = CursorUtil.getColumnIndexOrThrow(_cursor, "place_lat");
      final int _cursorIndexOfPlaceLng = CursorUtil.getColumnIndexOrThrow(_cursor, "place_lng");
      final int _cursorIndexOfPlacePopular = CursorUtil.getColumnIndexOrThrow(_cursor, "place_popular");
      final int _cursorIndexOfPlaceThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "place_thumbnail");
      final int _cursorIndexOfPlaceCover = CursorUtil.getColumnIndexOrThrow(_cursor, "place_cover");
      final int _cursorIndexOfPlaceCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "place_category");
      final Place _result;
      // moveToFirst returns false for an empty result, which leads to null; if several rows match,
      // only the first is mapped.
      if(_cursor.moveToFirst()) {
        // Each column is checked with isNull first so that SQL NULL becomes a null field; a plain
        // getInt returns a primitive and could not tell NULL from a stored 0.
        final Integer _tmpPlaceId;
        if (_cursor.isNull(_cursorIndexOfPlaceId)) {
          _tmpPlaceId = null;
        } else {
          _tmpPlaceId = _cursor.getInt(_cursorIndexOfPlaceId);
        }
        final String _tmpPlaceName;
        if (_cursor.isNull(_cursorIndexOfPlaceName)) {
          _tmpPlaceName = null;
        } else {
          _tmpPlaceName = _cursor.getString(_cursorIndexOfPlaceName);
        }
        // place_city is read with getInt into an Integer, so the Place gets a number here, not
        // text.
        final Integer _tmpPlaceCity;
        if (_cursor.isNull(_cursorIndexOfPlaceCity)) {
          _tmpPlaceCity = null;
        } else {
          _tmpPlaceCity = _cursor.getInt(_cursorIndexOfPlaceCity);
        }
        final String _tmpPlaceAddress;
        if (_cursor.isNull(_cursorIndexOfPlaceAddress)) {
          _tmpPlaceAddress = null;
        } else {
          _tmpPlaceAddress = _cursor.getString(_cursorIndexOfPlaceAddress);
        }
        // Latitude and longitude are read back as strings and passed to Place unchanged, not as
        // the doubles the area search binds.
        final String _tmpPlaceLat;
        if (_cursor.isNull(_cursorIndexOfPlaceLat)) {
          _tmpPlaceLat = null;
        } else {
          _tmpPlaceLat = _cursor.getString(_cursorIndexOfPlaceLat);
        }
        final String _tmpPlaceLng;
        if (_cursor.isNull(_cursorIndexOfPlaceLng)) {
          _tmpPlaceLng = null;
        } else {
          _tmpPlaceLng = _cursor.getString(_cursorIndexOfPlaceLng);
        }
        // Kept as a nullable Integer; getPopular below selects rows where this column equals 1.
        final Integer _tmpPlacePopular;
        if (_cursor.isNull(_cursorIndexOfPlacePopular)) {
          _tmpPlacePopular = null;
        } else {
          _tmpPlacePopular = _cursor.getInt(_cursorIndexOfPlacePopular);
        }
        final String _tmpPlaceThumbnail;
        if (_cursor.isNull(_cursorIndexOfPlaceThumbnail)) {
          _tmpPlaceThumbnail = null;
        } else {
          _tmpPlaceThumbnail = _cursor.getString(_cursorIndexOfPlaceThumbnail);
        }
        final String _tmpPlaceCover;
        if (_cursor.isNull(_cursorIndexOfPlaceCover)) {
          _tmpPlaceCover = null;
        } else {
          _tmpPlaceCover = _cursor.getString(_cursorIndexOfPlaceCover);
        }
        final Integer _tmpPlaceCategory;
        if (_cursor.isNull(_cursorIndexOfPlaceCategory)) {
          _tmpPlaceCategory = null;
        } else {
          _tmpPlaceCategory = _cursor.getInt(_cursorIndexOfPlaceCategory);
        }
        // Arguments go in the order the columns were read above; swapping two of the same type,
        // such as the String fields, would still compile and put data in the wrong field.
        _result = new Place(_tmpPlaceId,_tmpPlaceName,_tmpPlaceCity,_tmpPlaceAddress,_tmpPlaceLat,_tmpPlaceLng,_tmpPlacePopular,_tmpPlaceThumbnail,_tmpPlaceCover,_tmpPlaceCategory);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Runs whether the mapping finished or threw, so the cursor is always closed and the pooled
      // query always handed back for reuse.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every place whose name contains the given text anywhere, using SQLite LIKE, which by
  // default ignores case for ASCII letters.
  @Override
  public List<Place> findByNameLike(final String name) {
    // The bound text is wrapped as '%' || name || '%', so name "cafe" becomes '%cafe%' and matches
    // "Old Cafe". A % or _ inside name also acts as a wildcard, since no ESCAPE clause is given.
    // An empty name gives '%%', which matches every non-null place_name.
    final String _sql = "SELECT * FROM places_data WHERE place_name LIKE '%' || ? || '%'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null name is bound as SQL NULL; concatenating NULL yields NULL, LIKE against NULL is never
    // true, and the list comes back empty.
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPlaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "place_id");
      final int _cursorIndexOfPlaceName = CursorUtil.getColumnIndexOrThrow(_cursor, "place_name");
      final int _cursorIndexOfPlaceCity = CursorUtil.getColumnIndexOrThrow(_cursor, "place_city");
      final int _cursorIndexOfPlaceAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "place_address");
      final int _cursorIndexOfPlaceLat = CursorUtil.getColumnIndexOrThrow(_cursor, "place_lat");
      final int _cursorIndexOfPlaceLng = CursorUtil.getColumnIndexOrThrow(_cursor, "place_lng");
      final int _cursorIndexOfPlacePopular = CursorUtil.getColumnIndexOrThrow(_cursor, "place_popular");
      final int _cursorIndexOfPlaceThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "place_thumbnail");
      final int _cursorIndexOfPlaceCover = CursorUtil.getColumnIndexOrThrow(_cursor, "place_cover");
      final int _cursorIndexOfPlaceCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "place_category");
      // Presized with the row count; rows are added in the order SQLite returns them, since the
      // query has no ORDER BY.
      final List<Place> _result = new ArrayList<Place>(_cursor.getCount());
      // The cursor starts before the first row, so the first moveToNext lands on row one and the
      // loop stops after the last row; an empty result skips the loop.
      while(_cursor.moveToNext()) {
        final Place _item;
        final Integer _tmpPlaceId;
        if (_cursor.isNull(_cursorIndexOfPlaceId)) {
          _tmpPlaceId = null;
        } else {
          _tmpPlaceId = _cursor.getInt(_cursorIndexOfPlaceId);
        }
        final String _tmpPlaceName;
        if (_cursor.isNull(_cursorIndexOfPlaceName)) {
          _tmpPlaceName = null;
        } else {
          _tmpPlaceName = _cursor.getString(_cursorIndexOfPlaceName);
        }
        final Integer _tmpPlaceCity;
        if (_cursor.isNull(_cursorIndexOfPlaceCity)) {
          _tmpPlaceCity = null;
        } else {
          _tmpPlaceCity = _cursor.getInt(_cursorIndexOfPlaceCity);
        }
        final String _tmpPlaceAddress;
        if (_cursor.isNull(_cursorIndexOfPlaceAddress)) {
          _tmpPlaceAddress = null;
        } else {
          _tmpPlaceAddress = _cursor.getString(_cursorIndexOfPlaceAddress);
        }
        final String _tmpPlaceLat;
        if (_cursor.isNull(_cursorIndexOfPlaceLat)) {
          _tmpPlaceLat = null;
        } else {
          _tmpPlaceLat = _cursor.getString(_cursorIndexOfPlaceLat);
        }
        final String _tmpPlaceLng;
        if (_cursor.isNull(_cursorIndexOfPlaceLng)) {
          _tmpPlaceLng = null;
        } else {
          _tmpPlaceLng = _cursor.getString(_cursorIndexOfPlaceLng);
        }
        final Integer _tmpPlacePopular;
        if (_cursor.isNull(_cursorIndexOfPlacePopular)) {
          _tmpPlacePopular = null;
        } else {
          _tmpPlacePopular = _cursor.getInt(_cursorIndexOfPlacePopular);
        }
        final String _tmpPlaceThumbnail;
        if (_cursor.isNull(_cursorIndexOfPlaceThumbnail)) {
          _tmpPlaceThumbnail = null;
        } else {
          _tmpPlaceThumbnail = _cursor.getString(_cursorIndexOfPlaceThumbnail);
        }
        final String _tmpPlaceCover;
        if (_cursor.isNull(_cursorIndexOfPlaceCover)) {
          _tmpPlaceCover = null;
        } else {
          _tmpPlaceCover = _cursor.getString(_cursorIndexOfPlaceCover);
        }
        final Integer _tmpPlaceCategory;
        if (_cursor.isNull(_cursorIndexOfPlaceCategory)) {
          _tmpPlaceCategory = null;
        } else {
          _tmpPlaceCategory = _cursor.getInt(_cursorIndexOfPlaceCategory);
        }
        _item = new Place(_tmpPlaceId,_tmpPlaceName,_tmpPlaceCity,_tmpPlaceAddress,_tmpPlaceLat,_tmpPlaceLng,_tmpPlacePopular,_tmpPlaceThumbnail,_tmpPlaceCover,_tmpPlaceCategory);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns up to 20 places whose latitude lies between south and north and whose longitude lies
  // between west and east, with both bounds inclusive.
  @Override
  public List<Place> findInArea(final double south, final double north, final double west,
      final double east) {
    // BETWEEN needs the lower bound first: south=10 with north=5 becomes place_lat>=10 AND
    // place_lat<=5, which no row satisfies, and a box with west greater than east, as when it
    // crosses the 180th meridian, likewise returns nothing. limit 20 without ORDER BY caps the
    // count but does not choose which 20 rows come back.
    final String _sql = "SELECT * FROM places_data WHERE place_lat BETWEEN ? AND ? AND place_lng BETWEEN ? AND ? limit 20";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    // Indexes follow the order of the ? marks in _sql: 1 south, 2 north, 3 west, 4 east; swapping
    // them changes which bound each comparison uses.
    _statement.bindDouble(_argIndex, south);
    _argIndex = 2;
    _statement.bindDouble(_argIndex, north);
    _argIndex = 3;
    _statement.bindDouble(_argIndex, west);
    _argIndex = 4;
    _statement.bindDouble(_argIndex, east);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPlaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "place_id");
      final int _cursorIndexOfPlaceName = CursorUtil.getColumnIndexOrThrow(_cursor, "place_name");
      final int _cursorIndexOfPlaceCity = CursorUtil.getColumnIndexOrThrow(_cursor, "place_city");
      final int _cursorIndexOfPlaceAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "place_address");
      final int _cursorIndexOfPlaceLat = CursorUtil.getColumnIndexOrThrow(_cursor, "place_lat");
      final int _cursorIndexOfPlaceLng = CursorUtil.getColumnIndexOrThrow(_cursor, "place_lng");
      final int _cursorIndexOfPlacePopular = CursorUtil.getColumnIndexOrThrow(_cursor, "place_popular");
      final int _cursorIndexOfPlaceThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "place_thumbnail");
      final int _cursorIndexOfPlaceCover = CursorUtil.getColumnIndexOrThrow(_cursor, "place_cover");
      final int _cursorIndexOfPlaceCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "place_category");
      // A box holding no places, or bounds given in the wrong order, leaves the loop unentered and
      // returns an empty list; at most 20 entries are ever added.
      final List<Place> _result = new ArrayList<Place>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Place _item;
        final Integer _tmpPlaceId;
        if (_cursor.isNull(_cursorIndexOfPlaceId)) {
          _tmpPlaceId = null;
        } else {
          _tmpPlaceId = _cursor.getInt(_cursorIndexOfPlaceId);
        }
        final String _tmpPlaceName;
        if (_cursor.isNull(_cursorIndexOfPlaceName)) {
          _tmpPlaceName = null;
        } else {
          _tmpPlaceName = _cursor.getString(_cursorIndexOfPlaceName);
        }
        final Integer _tmpPlaceCity;
        if (_cursor.isNull(_cursorIndexOfPlaceCity)) {
          _tmpPlaceCity = null;
        } else {
          _tmpPlaceCity = _cursor.getInt(_cursorIndexOfPlaceCity);
        }
        final String _tmpPlaceAddress;
        if (_cursor.isNull(_cursorIndexOfPlaceAddress)) {
          _tmpPlaceAddress = null;
        } else {
          _tmpPlaceAddress = _cursor.getString(_cursorIndexOfPlaceAddress);
        }
        final String _tmpPlaceLat;
        if (_cursor.isNull(_cursorIndexOfPlaceLat)) {
          _tmpPlaceLat = null;
        } else {
          _tmpPlaceLat = _cursor.getString(_cursorIndexOfPlaceLat);
        }
        final String _tmpPlaceLng;
        if (_cursor.isNull(_cursorIndexOfPlaceLng)) {
          _tmpPlaceLng = null;
        } else {
          _tmpPlaceLng = _cursor.getString(_cursorIndexOfPlaceLng);
        }
        final Integer _tmpPlacePopular;
        if (_cursor.isNull(_cursorIndexOfPlacePopular)) {
          _tmpPlacePopular = null;
        } else {
          _tmpPlacePopular = _cursor.getInt(_cursorIndexOfPlacePopular);
        }
        final String _tmpPlaceThumbnail;
        if (_cursor.isNull(_cursorIndexOfPlaceThumbnail)) {
          _tmpPlaceThumbnail = null;
        } else {
          _tmpPlaceThumbnail = _cursor.getString(_cursorIndexOfPlaceThumbnail);
        }
        final String _tmpPlaceCover;
        if (_cursor.isNull(_cursorIndexOfPlaceCover)) {
          _tmpPlaceCover = null;
        } else {
          _tmpPlaceCover = _cursor.getString(_cursorIndexOfPlaceCover);
        }
        final Integer _tmpPlaceCategory;
        if (_cursor.isNull(_cursorIndexOfPlaceCategory)) {
          _tmpPlaceCategory = null;
        } else {
          _tmpPlaceCategory = _cursor.getInt(_cursorIndexOfPlaceCategory);
        }
        _item = new Place(_tmpPlaceId,_tmpPlaceName,_tmpPlaceCity,_tmpPlaceAddress,_tmpPlaceLat,_tmpPlaceLng,_tmpPlacePopular,_tmpPlaceThumbnail,_tmpPlaceCover,_tmpPlaceCategory);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every place whose place_category equals categoryId, with no limit on the count.
  @Override
  public List<Place> findByCategory(final long categoryId) {
    final String _sql = "SELECT * FROM places_data WHERE place_category=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // categoryId is bound as a long, while the mapping below reads place_category back through
    // getInt into an Integer.
    _statement.bindLong(_argIndex, categoryId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPlaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "place_id");
      final int _cursorIndexOfPlaceName = CursorUtil.getColumnIndexOrThrow(_cursor, "place_name");
      final int _cursorIndexOfPlaceCity = CursorUtil.getColumnIndexOrThrow(_cursor, "place_city");
      final int _cursorIndexOfPlaceAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "place_address");
      final int _cursorIndexOfPlaceLat = CursorUtil.getColumnIndexOrThrow(_cursor, "place_lat");
      final int _cursorIndexOfPlaceLng = CursorUtil.getColumnIndexOrThrow(_cursor, "place_lng");
      final int _cursorIndexOfPlacePopular = CursorUtil.getColumnIndexOrThrow(_cursor, "place_popular");
      final int _cursorIndexOfPlaceThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "place_thumbnail");
      final int _cursorIndexOfPlaceCover = CursorUtil.getColumnIndexOrThrow(_cursor, "place_cover");
      final int _cursorIndexOfPlaceCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "place_category");
      // An unknown category id matches no row and yields an empty list.
      final List<Place> _result = new ArrayList<Place>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Place _item;
        final Integer _tmpPlaceId;
        if (_cursor.isNull(_cursorIndexOfPlaceId)) {
          _tmpPlaceId = null;
        } else {
          _tmpPlaceId = _cursor.getInt(_cursorIndexOfPlaceId);
        }
        final String _tmpPlaceName;
        if (_cursor.isNull(_cursorIndexOfPlaceName)) {
          _tmpPlaceName = null;
        } else {
          _tmpPlaceName = _cursor.getString(_cursorIndexOfPlaceName);
        }
        final Integer _tmpPlaceCity;
        if (_cursor.isNull(_cursorIndexOfPlaceCity)) {
          _tmpPlaceCity = null;
        } else {
          _tmpPlaceCity = _cursor.getInt(_cursorIndexOfPlaceCity);
        }
        final String _tmpPlaceAddress;
        if (_cursor.isNull(_cursorIndexOfPlaceAddress)) {
          _tmpPlaceAddress = null;
        } else {
          _tmpPlaceAddress = _cursor.getString(_cursorIndexOfPlaceAddress);
        }
        final String _tmpPlaceLat;
        if (_cursor.isNull(_cursorIndexOfPlaceLat)) {
          _tmpPlaceLat = null;
        } else {
          _tmpPlaceLat = _cursor.getString(_cursorIndexOfPlaceLat);
        }
        final String _tmpPlaceLng;
        if (_cursor.isNull(_cursorIndexOfPlaceLng)) {
          _tmpPlaceLng = null;
        } else {
          _tmpPlaceLng = _cursor.getString(_cursorIndexOfPlaceLng);
        }
        final Integer _tmpPlacePopular;
        if (_cursor.isNull(_cursorIndexOfPlacePopular)) {
          _tmpPlacePopular = null;
        } else {
          _tmpPlacePopular = _cursor.getInt(_cursorIndexOfPlacePopular);
        }
        final String _tmpPlaceThumbnail;
        if (_cursor.isNull(_cursorIndexOfPlaceThumbnail)) {
          _tmpPlaceThumbnail = null;
        } else {
          _tmpPlaceThumbnail = _cursor.getString(_cursorIndexOfPlaceThumbnail);
        }
        final String _tmpPlaceCover;
        if (_cursor.isNull(_cursorIndexOfPlaceCover)) {
          _tmpPlaceCover = null;
        } else {
          _tmpPlaceCover = _cursor.getString(_cursorIndexOfPlaceCover);
        }
        final Integer _tmpPlaceCategory;
        // A NULL place_category never satisfies place_category=?, so for rows returned by this
        // query this branch is not taken.
        if (_cursor.isNull(_cursorIndexOfPlaceCategory)) {
          _tmpPlaceCategory = null;
        } else {
          _tmpPlaceCategory = _cursor.getInt(_cursorIndexOfPlaceCategory);
        }
        _item = new Place(_tmpPlaceId,_tmpPlaceName,_tmpPlaceCity,_tmpPlaceAddress,_tmpPlaceLat,_tmpPlaceLng,_tmpPlacePopular,_tmpPlaceThumbnail,_tmpPlaceCover,_tmpPlaceCategory);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every place flagged popular; the query takes no parameters and has no limit.
  @Override
  public List<Place> getPopular() {
    // Only rows whose place_popular equals 1 are returned; 0, NULL, 2 or any other value is left
    // out.
    final String _sql = "SELECT * FROM places_data WHERE place_popular=1";
    // 0 parameters, since _sql has no ? mark to bind.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPlaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "place_id");
      final int _cursorIndexOfPlaceName = CursorUtil.getColumnIndexOrThrow(_cursor, "place_name");
      final int _cursorIndexOfPlaceCity = CursorUtil.getColumnIndexOrThrow(_cursor, "place_city");
      final int _cursorIndexOfPlaceAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "place_address");
      final int _cursorIndexOfPlaceLat = CursorUtil.getColumnIndexOrThrow(_cursor, "place_lat");
      final int _cursorIndexOfPlaceLng = CursorUtil.getColumnIndexOrThrow(_cursor, "place_lng");
      final int _cursorIndexOfPlacePopular = CursorUtil.getColumnIndexOrThrow(_cursor, "place_popular");
      final int _cursorIndexOfPlaceThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "place_thumbnail");
      final int _cursorIndexOfPlaceCover = CursorUtil.getColumnIndexOrThrow(_cursor, "place_cover");
      final int _cursorIndexOfPlaceCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "place_category");
      final List<Place> _result = new ArrayList<Place>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Place _item;
        final Integer _tmpPlaceId;
        if (_cursor.isNull(_cursorIndexOfPlaceId)) {
          _tmpPlaceId = null;
        } else {
          _tmpPlaceId = _cursor.getInt(_cursorIndexOfPlaceId);
        }
        final String _tmpPlaceName;
        if (_cursor.isNull(_cursorIndexOfPlaceName)) {
          _tmpPlaceName = null;
        } else {
          _tmpPlaceName = _cursor.getString(_cursorIndexOfPlaceName);
        }
        final Integer _tmpPlaceCity;
        if (_cursor.isNull(_cursorIndexOfPlaceCity)) {
          _tmpPlaceCity = null;
        } else {
          _tmpPlaceCity = _cursor.getInt(_cursorIndexOfPlaceCity);
        }
        final String _tmpPlaceAddress;
        if (_cursor.isNull(_cursorIndexOfPlaceAddress)) {
          _tmpPlaceAddress = null;
        } else {
          _tmpPlaceAddress = _cursor.getString(_cursorIndexOfPlaceAddress);
        }
        final String _tmpPlaceLat;
        if (_cursor.isNull(_cursorIndexOfPlaceLat)) {
          _tmpPlaceLat = null;
        } else {
          _tmpPlaceLat = _cursor.getString(_cursorIndexOfPlaceLat);
        }
        final String _tmpPlaceLng;
        if (_cursor.isNull(_cursorIndexOfPlaceLng)) {
          _tmpPlaceLng = null;
        } else {
          _tmpPlaceLng = _cursor.getString(_cursorIndexOfPlaceLng);
        }
        final Integer _tmpPlacePopular;
        // NULL never equals 1, so for rows returned by this query place_popular is never null and
        // this branch is not taken.
        if (_cursor.isNull(_cursorIndexOfPlacePopular)) {
          _tmpPlacePopular = null;
        } else {
          _tmpPlacePopular = _cursor.getInt(_cursorIndexOfPlacePopular);
        }
        final String _tmpPlaceThumbnail;
        if (_cursor.isNull(_cursorIndexOfPlaceThumbnail)) {
          _tmpPlaceThumbnail = null;
        } else {
          _tmpPlaceThumbnail = _cursor.getString(_cursorIndexOfPlaceThumbnail);
        }
        final String _tmpPlaceCover;
        if (_cursor.isNull(_cursorIndexOfPlaceCover)) {
          _tmpPlaceCover = null;
        } else {
          _tmpPlaceCover = _cursor.getString(_cursorIndexOfPlaceCover);
        }
        final Integer _tmpPlaceCategory;
        if (_cursor.isNull(_cursorIndexOfPlaceCategory)) {
          _tmpPlaceCategory = null;
        } else {
          _tmpPlaceCategory = _cursor.getInt(_cursorIndexOfPlaceCategory);
        }
        _item = new Place(_tmpPlaceId,_tmpPlaceName,_tmpPlaceCity,_tmpPlaceAddress,_tmpPlaceLat,_tmpPlaceLng,_tmpPlacePopular,_tmpPlaceThumbnail,_tmpPlaceCover,_tmpPlaceCategory);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even when a read in the loop throws, so the pooled query is still returned for reuse.
      _cursor.close();
      _statement.release();
    }
  }

  // This DAO needs no type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
