/*
 * Reads Hizib rows from the ahzab table through a Room database, for the two queries AhzabDao
 * declares. Each method acquires a RoomSQLiteQuery, binds its arguments, checks that it is not
 * inside a suspending transaction, runs the query and resolves column indexes by name. It then
 * maps each row into a Hizib and, in a finally block, closes the cursor and releases the
 * statement. The start and surah columns may be NULL and become null Integers, while id is read as
 * a plain int.
 */
package app.quran.dao;

import androidx.room.RoomSQLiteQuery;
import androidx.room.RoomDatabase;

import android.database.Cursor;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import quran.model.Hizib;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AhzabDaoImpl implements AhzabDao {
  // Database every query runs against; it is set once in the constructor.
  public final RoomDatabase __db;

  public AhzabDaoImpl(RoomDatabase __db) {
    this.__db = __db;
  }

  // Returns an empty, immutable list, because no converter classes are needed here.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Hizib getAhzab(int id) {
    final String _sql = "SELECT * FROM ahzab WHERE id=? LIMIT 1";
    // Reserves one bind slot, and because SQLite arguments are 1-based the id goes to index 1.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are resolved by name, so a missing column throws IllegalArgumentException instead
      // of reading the wrong column.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfStart = CursorUtil.getColumnIndexOrThrow(_cursor, "start");
      final int _cursorIndexOfSurah = CursorUtil.getColumnIndexOrThrow(_cursor, "surah");
      final Hizib _result;
      // Only the first row is read, and when no row has this id the method returns null.
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final Integer _tmpStart;
        // The isNull check keeps a NULL start as a null Integer rather than a number taken from
        // getInt.
        if (_cursor.isNull(_cursorIndexOfStart)) {
          _tmpStart = null;
        } else {
          _tmpStart = _cursor.getInt(_cursorIndexOfStart);
        }
        final Integer _tmpSurah;
        if (_cursor.isNull(_cursorIndexOfSurah)) {
          _tmpSurah = null;
        } else {
          _tmpSurah = _cursor.getInt(_cursorIndexOfSurah);
        }
        _result = new Hizib(_tmpId,_tmpStart,_tmpSurah);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Hizib> getAll() {
    final String _sql = "SELECT * FROM ahzab";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfStart = CursorUtil.getColumnIndexOrThrow(_cursor, "start");
      final int _cursorIndexOfSurah = CursorUtil.getColumnIndexOrThrow(_cursor, "surah");
      // The list is sized from the row count, so an empty table gives an empty list, never null.
      final List<Hizib> _result = new ArrayList<Hizib>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Hizib _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final Integer _tmpStart;
        if (_cursor.isNull(_cursorIndexOfStart)) {
          _tmpStart = null;
        } else {
          _tmpStart = _cursor.getInt(_cursorIndexOfStart);
        }
        final Integer _tmpSurah;
        if (_cursor.isNull(_cursorIndexOfSurah)) {
          _tmpSurah = null;
        } else {
          _tmpSurah = _cursor.getInt(_cursorIndexOfSurah);
        }
        _item = new Hizib(_tmpId,_tmpStart,_tmpSurah);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
