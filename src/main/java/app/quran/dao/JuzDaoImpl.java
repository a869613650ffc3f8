/*
 * Reads rows of the juz table through Room's low-level query helpers and turns each row into a Juz
 * object. Both lookups follow the same sequence: take a pooled query, bind any argument, run it on
 * the shared RoomDatabase, find column positions by name, copy each column into a value with a
 * null check, then close the cursor and hand the query back in a finally block. getJuz yields one
 * object or null. getAll yields every row in the order SQLite returns them.
 */
package app.quran.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import quran.model.Juz;

public final class JuzDaoImpl implements JuzDao {
  /**
   * Database that every query in this class runs against; it is set once in the constructor and
   * never replaced.
   */
  public final RoomDatabase database;

  public JuzDaoImpl(@NonNull final RoomDatabase __db) {
    this.database = __db;
  }

  @Override
  @Nullable
  public Juz getJuz(final int id) {
    // LIMIT 1 keeps at most one row, and only the first row is read below anyway.
    final String _sql = "SELECT * FROM juz WHERE id=? LIMIT 1";
    // Pooled query sized for one placeholder. It goes back to the pool through release() in the
    // finally block, so it must not be touched after the method returns.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Placeholders are numbered from 1, so index 1 is the single id argument.
    _statement.bindLong(_argIndex, id);
    // Room check that rejects this blocking call when it is made from inside a coroutine-based,
    // suspending transaction.
    database.assertNotSuspendingTransaction();
    // false asks for the live cursor rather than a copy held in memory, and null means the query
    // gets no cancellation signal.
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Positions are looked up by column name, so the column order of SELECT * does not matter. A
      // missing column throws here, before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfStartAyah = CursorUtil.getColumnIndexOrThrow(_cursor, "start");
      final int _cursorIndexOfStartSurah = CursorUtil.getColumnIndexOrThrow(_cursor, "surah_start");
      final int _cursorIndexOfEndAyah = CursorUtil.getColumnIndexOrThrow(_cursor, "end");
      final int _cursorIndexOfEndSurah = CursorUtil.getColumnIndexOrThrow(_cursor, "surah_end");
      final Juz _result;
      // An empty result, from an id with no juz row, returns null instead of throwing.
      if (_cursor.moveToFirst()) {
        final int _tmpId;
        // The id is read as a primitive with no null check, unlike the four boundary columns that
        // follow.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final Integer _tmpStartAyah;
        if (_cursor.isNull(_cursorIndexOfStartAyah)) {
          _tmpStartAyah = null;
        } else {
          _tmpStartAyah = _cursor.getInt(_cursorIndexOfStartAyah);
        }
        final Integer _tmpStartSurah;
        if (_cursor.isNull(_cursorIndexOfStartSurah)) {
          _tmpStartSurah = null;
        } else {
          _tmpStartSurah = _cursor.getInt(_cursorIndexOfStartSurah);
        }
        final Integer _tmpEndAyah;
        if (_cursor.isNull(_cursorIndexOfEndAyah)) {
          _tmpEndAyah = null;
        } else {
          _tmpEndAyah = _cursor.getInt(_cursorIndexOfEndAyah);
        }
        final Integer _tmpEndSurah;
        if (_cursor.isNull(_cursorIndexOfEndSurah)) {
          _tmpEndSurah = null;
        } else {
          _tmpEndSurah = _cursor.getInt(_cursorIndexOfEndSurah);
        }
        // The constructor order is id, start ayah, start surah, end ayah, end surah, so the column
        // "start" goes in second and "surah_start" goes in third.
        _result = new Juz(_tmpId,_tmpStartAyah,_tmpStartSurah,_tmpEndAyah,_tmpEndSurah);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing here also covers the case where a column lookup threw above.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  @NonNull
  public List<Juz> getAll() {
    final String _sql = "SELECT * FROM juz";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfStartAyah = CursorUtil.getColumnIndexOrThrow(_cursor, "start");
      final int _cursorIndexOfStartSurah = CursorUtil.getColumnIndexOrThrow(_cursor, "surah_start");
      final int _cursorIndexOfEndAyah = CursorUtil.getColumnIndexOrThrow(_cursor, "end");
      final int _cursorIndexOfEndSurah = CursorUtil.getColumnIndexOrThrow(_cursor, "surah_end");
      // Sizing the list to the row count means adding rows never grows the backing array. An empty
      // table gives an empty list, not null.
      final List<Juz> _result = new ArrayList<Juz>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Juz _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final Integer _tmpStartAyah;
        if (_cursor.isNull(_cursorIndexOfStartAyah)) {
          _tmpStartAyah = null;
        } else {
          _tmpStartAyah = _cursor.getInt(_cursorIndexOfStartAyah);
        }
        final Integer _tmpStartSurah;
        if (_cursor.isNull(_cursorIndexOfStartSurah)) {
          _tmpStartSurah = null;
        } else {
          _tmpStartSurah = _cursor.getInt(_cursorIndexOfStartSurah);
        }
        final Integer _tmpEndAyah;
        if (_cursor.isNull(_cursorIndexOfEndAyah)) {
          _tmpEndAyah = null;
        } else {
          _tmpEndAyah = _cursor.getInt(_cursorIndexOfEndAyah);
        }
        final Integer _tmpEndSurah;
        if (_cursor.isNull(_cursorIndexOfEndSurah)) {
          _tmpEndSurah = null;
        } else {
          _tmpEndSurah = _cursor.getInt(_cursorIndexOfEndSurah);
        }
        _item = new Juz(_tmpId,_tmpStartAyah,_tmpStartSurah,_tmpEndAyah,_tmpEndSurah);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No type converter classes are listed, since every column here is read as a plain int.
    return Collections.emptyList();
  }
}
