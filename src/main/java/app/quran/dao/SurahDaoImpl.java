/*
 * Runs read-only queries against the surah table and maps each row into a Surah. Each method takes
 * a pooled query, binds its arguments from position 1, asserts it is not inside a suspending
 * transaction, runs the query on the shared database, and frees the cursor and query in finally.
 * Full-row methods find seven column positions by name and copy each nullable column into a boxed
 * value or String. The summary lookup reads three columns by position and leaves the other fields
 * null. Single-row methods return null when nothing matches, and list methods return an empty
 * list.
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

import quran.model.Surah;

public final class SurahDaoImpl implements SurahDao {
  /**
   * Shared database that each query below runs against.
   */
  public final RoomDatabase database;

  public SurahDaoImpl(@NonNull final RoomDatabase __db) {
    this.database = __db;
  }

  @Override
  @NonNull
  public List<Surah> searchSurahs(final String search) {
    // Each '%' || ? || '%' wraps the search text in wildcards, so a term such as "fat" matches any
    // name or English name that contains it anywhere. LIMIT 6 caps the result at six rows.
    final String _sql = "SELECT * FROM surah WHERE name LIKE '%' || ? || '%' OR name_en LIKE '%' || ? || '%' LIMIT 6";
    // There are two placeholders, one for each LIKE, and both receive the same search text.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // If search is null, both placeholders are bound to NULL. Concatenating NULL yields NULL, and
    // LIKE NULL matches nothing, so the result is an empty list.
    if (search == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, search);
    }
    // This is the second placeholder, the one compared against name_en.
    _argIndex = 2;
    if (search == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, search);
    }
    database.assertNotSuspendingTransaction();
    // false keeps the live cursor instead of an in-memory copy, and null means there is no
    // cancellation signal.
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Column positions come from names, so SELECT * keeps working if the table's columns are
      // reordered. A renamed or dropped column throws here.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfJuz = CursorUtil.getColumnIndexOrThrow(_cursor, "juz");
      final int _cursorIndexOfName_en = CursorUtil.getColumnIndexOrThrow(_cursor, "name_en");
      final int _cursorIndexOfTotalAyahs = CursorUtil.getColumnIndexOrThrow(_cursor, "total_ayahs");
      final int _cursorIndexOfSurahIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "surah_index");
      final int _cursorIndexOfSurahPageNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "surah_page_number");
      // The list is presized to the row count, which the LIMIT keeps at six or fewer.
      final List<Surah> _result = new ArrayList<Surah>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Surah _item;
        final int _tmpId;
        // id is read as a primitive with no null check, while every other column may come back
        // null.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final Integer _tmpJuz;
        if (_cursor.isNull(_cursorIndexOfJuz)) {
          _tmpJuz = null;
        } else {
          _tmpJuz = _cursor.getInt(_cursorIndexOfJuz);
        }
        final String _tmpName_en;
        if (_cursor.isNull(_cursorIndexOfName_en)) {
          _tmpName_en = null;
        } else {
          _tmpName_en = _cursor.getString(_cursorIndexOfName_en);
        }
        final Integer _tmpTotalAyahs;
        if (_cursor.isNull(_cursorIndexOfTotalAyahs)) {
          _tmpTotalAyahs = null;
        } else {
          _tmpTotalAyahs = _cursor.getInt(_cursorIndexOfTotalAyahs);
        }
        final Integer _tmpSurahIndex;
        if (_cursor.isNull(_cursorIndexOfSurahIndex)) {
          _tmpSurahIndex = null;
        } else {
          _tmpSurahIndex = _cursor.getInt(_cursorIndexOfSurahIndex);
        }
        final Integer _tmpSurahPageNumber;
        if (_cursor.isNull(_cursorIndexOfSurahPageNumber)) {
          _tmpSurahPageNumber = null;
        } else {
          _tmpSurahPageNumber = _cursor.getInt(_cursorIndexOfSurahPageNumber);
        }
        // The argument order is id, name, juz, name_en, total ayahs, surah index, page number.
        // Swapping two of the Integer arguments would still compile, so this order must stay in
        // step with the constructor.
        _item = new Surah(_tmpId,_tmpName,_tmpJuz,_tmpName_en,_tmpTotalAyahs,_tmpSurahIndex,_tmpSurahPageNumber);
        _result.add(_item);
      }
      return _result;
    } finally {
      // This runs even when a column lookup throws, so the cursor is closed and the query goes
      // back to the pool either way.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  @Nullable
  public Surah getSurahSummaryByIndex(final int index) {
    // Only name, name_en and id are fetched, and the code below reads them by position 0, 1 and 2.
    // The order of the SELECT list must match those reads.
    final String _sql = "SELECT name,name_en,id FROM surah WHERE surah_index=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The lookup uses the surah_index column, not the primary id.
    _statement.bindLong(_argIndex, index);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final Surah _result;
      // Only the first row is used, and any further rows with the same index are ignored.
      if (_cursor.moveToFirst()) {
        final String _tmpName;
        if (_cursor.isNull(0)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(0);
        }
        final String _tmpName_en;
        if (_cursor.isNull(1)) {
          _tmpName_en = null;
        } else {
          _tmpName_en = _cursor.getString(1);
        }
        final int _tmpId;
        // id is the third selected column and is read without a null check.
        _tmpId = _cursor.getInt(2);
        // Juz, total ayahs, surah index and page number are left null because this query does not
        // fetch them, so callers must not expect those fields to be filled.
        _result = new Surah(_tmpId,_tmpName,null,_tmpName_en,null,null,null);
      } else {
        // An index with no row gives null.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  @Nullable
  public Surah getSurahById(final int id) {
    // This matches on the primary id, whereas getSurahByIndex filters on surah_index.
    final String _sql = "SELECT * FROM surah WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Name-based lookups keep these reads correct whatever column order SELECT * returns.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfJuz = CursorUtil.getColumnIndexOrThrow(_cursor, "juz");
      final int _cursorIndexOfName_en = CursorUtil.getColumnIndexOrThrow(_cursor, "name_en");
      final int _cursorIndexOfTotalAyahs = CursorUtil.getColumnIndexOrThrow(_cursor, "total_ayahs");
      final int _cursorIndexOfSurahIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "surah_index");
      final int _cursorIndexOfSurahPageNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "surah_page_number");
      final Surah _result;
      // Only the first row is mapped, and an id with no row returns null.
      if (_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final Integer _tmpJuz;
        if (_cursor.isNull(_cursorIndexOfJuz)) {
          _tmpJuz = null;
        } else {
          _tmpJuz = _cursor.getInt(_cursorIndexOfJuz);
        }
        final String _tmpName_en;
        if (_cursor.isNull(_cursorIndexOfName_en)) {
          _tmpName_en = null;
        } else {
          _tmpName_en = _cursor.getString(_cursorIndexOfName_en);
        }
        final Integer _tmpTotalAyahs;
        if (_cursor.isNull(_cursorIndexOfTotalAyahs)) {
          _tmpTotalAyahs = null;
        } else {
          _tmpTotalAyahs = _cursor.getInt(_cursorIndexOfTotalAyahs);
        }
        final Integer _tmpSurahIndex;
        if (_cursor.isNull(_cursorIndexOfSurahIndex)) {
          _tmpSurahIndex = null;
        } else {
          _tmpSurahIndex = _cursor.getInt(_cursorIndexOfSurahIndex);
        }
        final Integer _tmpSurahPageNumber;
        if (_cursor.isNull(_cursorIndexOfSurahPageNumber)) {
          _tmpSurahPageNumber = null;
        } else {
          _tmpSurahPageNumber = _cursor.getInt(_cursorIndexOfSurahPageNumber);
        }
        // Same seven-argument order as in searchSurahs.
        _result = new Surah(_tmpId,_tmpName,_tmpJuz,_tmpName_en,_tmpTotalAyahs,_tmpSurahIndex,_tmpSurahPageNumber);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Releasing the query hands it back to Room's pool, so it must not be reused afterwards.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  @Nullable
  public Surah getSurahByIndex(final int index) {
    // Same mapping as getSurahById but filtered on surah_index, so the two return the same row
    // only when a surah's id and index agree.
    final String _sql = "SELECT * FROM surah WHERE surah_index=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, index);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfJuz = CursorUtil.getColumnIndexOrThrow(_cursor, "juz");
      final int _cursorIndexOfName_en = CursorUtil.getColumnIndexOrThrow(_cursor, "name_en");
      final int _cursorIndexOfTotalAyahs = CursorUtil.getColumnIndexOrThrow(_cursor, "total_ayahs");
      final int _cursorIndexOfSurahIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "surah_index");
      final int _cursorIndexOfSurahPageNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "surah_page_number");
      final Surah _result;
      // Only the first row with this index is mapped, and no row gives null.
      if (_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final Integer _tmpJuz;
        if (_cursor.isNull(_cursorIndexOfJuz)) {
          _tmpJuz = null;
        } else {
          _tmpJuz = _cursor.getInt(_cursorIndexOfJuz);
        }
        final String _tmpName_en;
        if (_cursor.isNull(_cursorIndexOfName_en)) {
          _tmpName_en = null;
        } else {
          _tmpName_en = _cursor.getString(_cursorIndexOfName_en);
        }
        final Integer _tmpTotalAyahs;
        if (_cursor.isNull(_cursorIndexOfTotalAyahs)) {
          _tmpTotalAyahs = null;
        } else {
          _tmpTotalAyahs = _cursor.getInt(_cursorIndexOfTotalAyahs);
        }
        final Integer _tmpSurahIndex;
        if (_cursor.isNull(_cursorIndexOfSurahIndex)) {
          _tmpSurahIndex = null;
        } else {
          _tmpSurahIndex = _cursor.getInt(_cursorIndexOfSurahIndex);
        }
        final Integer _tmpSurahPageNumber;
        if (_cursor.isNull(_cursorIndexOfSurahPageNumber)) {
          _tmpSurahPageNumber = null;
        } else {
          _tmpSurahPageNumber = _cursor.getInt(_cursorIndexOfSurahPageNumber);
        }
        _result = new Surah(_tmpId,_tmpName,_tmpJuz,_tmpName_en,_tmpTotalAyahs,_tmpSurahIndex,_tmpSurahPageNumber);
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
  @Nullable
  public Surah getNextSurah(final int id) {
    // Filters on ids strictly greater than the argument and keeps one row. For id 5 it returns a
    // row whose id is above 5. When 5 is the largest id, the cursor is empty and the method
    // returns null.
    final String _sql = "SELECT * FROM surah WHERE id>? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The argument is a surah id, not a surah index.
    _statement.bindLong(_argIndex, id);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfJuz = CursorUtil.getColumnIndexOrThrow(_cursor, "juz");
      final int _cursorIndexOfName_en = CursorUtil.getColumnIndexOrThrow(_cursor, "name_en");
      final int _cursorIndexOfTotalAyahs = CursorUtil.getColumnIndexOrThrow(_cursor, "total_ayahs");
      final int _cursorIndexOfSurahIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "surah_index");
      final int _cursorIndexOfSurahPageNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "surah_page_number");
      final Surah _result;
      // An empty cursor here means no later id exists.
      if (_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final Integer _tmpJuz;
        if (_cursor.isNull(_cursorIndexOfJuz)) {
          _tmpJuz = null;
        } else {
          _tmpJuz = _cursor.getInt(_cursorIndexOfJuz);
        }
        final String _tmpName_en;
        if (_cursor.isNull(_cursorIndexOfName_en)) {
          _tmpName_en = null;
        } else {
          _tmpName_en = _cursor.getString(_cursorIndexOfName_en);
        }
        final Integer _tmpTotalAyahs;
        if (_cursor.isNull(_cursorIndexOfTotalAyahs)) {
          _tmpTotalAyahs = null;
        } else {
          _tmpTotalAyahs = _cursor.getInt(_cursorIndexOfTotalAyahs);
        }
        final Integer _tmpSurahIndex;
        if (_cursor.isNull(_cursorIndexOfSurahIndex)) {
          _tmpSurahIndex = null;
        } else {
          _tmpSurahIndex = _cursor.getInt(_cursorIndexOfSurahIndex);
        }
        final Integer _tmpSurahPageNumber;
        if (_cursor.isNull(_cursorIndexOfSurahPageNumber)) {
          _tmpSurahPageNumber = null;
        } else {
          _tmpSurahPageNumber = _cursor.getInt(_cursorIndexOfSurahPageNumber);
        }
        _result = new Surah(_tmpId,_tmpName,_tmpJuz,_tmpName_en,_tmpTotalAyahs,_tmpSurahIndex,_tmpSurahPageNumber);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Cleanup runs on every path, including a throw from a column lookup.
      _statement.release();
    }
  }

  @Override
  @Nullable
  public Surah getPreviousSurah(final int id) {
    // Descending order so the closest lower id comes first
    final String _sql = "SELECT * FROM surah WHERE id<? ORDER BY id DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound once. For id 1, with no lower ids present, the cursor is empty and the
    // method returns null.
    _statement.bindLong(_argIndex, id);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfJuz = CursorUtil.getColumnIndexOrThrow(_cursor, "juz");
      final int _cursorIndexOfName_en = CursorUtil.getColumnIndexOrThrow(_cursor, "name_en");
      final int _cursorIndexOfTotalAyahs = CursorUtil.getColumnIndexOrThrow(_cursor, "total_ayahs");
      final int _cursorIndexOfSurahIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "surah_index");
      final int _cursorIndexOfSurahPageNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "surah_page_number");
      final Surah _result;
      // An empty cursor means no lower id exists.
      if (_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final Integer _tmpJuz;
        if (_cursor.isNull(_cursorIndexOfJuz)) {
          _tmpJuz = null;
        } else {
          _tmpJuz = _cursor.getInt(_cursorIndexOfJuz);
        }
        final String _tmpName_en;
        if (_cursor.isNull(_cursorIndexOfName_en)) {
          _tmpName_en = null;
        } else {
          _tmpName_en = _cursor.getString(_cursorIndexOfName_en);
        }
        final Integer _tmpTotalAyahs;
        if (_cursor.isNull(_cursorIndexOfTotalAyahs)) {
          _tmpTotalAyahs = null;
        } else {
          _tmpTotalAyahs = _cursor.getInt(_cursorIndexOfTotalAyahs);
        }
        final Integer _tmpSurahIndex;
        if (_cursor.isNull(_cursorIndexOfSurahIndex)) {
          _tmpSurahIndex = null;
        } else {
          _tmpSurahIndex = _cursor.getInt(_cursorIndexOfSurahIndex);
        }
        final Integer _tmpSurahPageNumber;
        if (_cursor.isNull(_cursorIndexOfSurahPageNumber)) {
          _tmpSurahPageNumber = null;
        } else {
          _tmpSurahPageNumber = _cursor.getInt(_cursorIndexOfSurahPageNumber);
        }
        _result = new Surah(_tmpId,_tmpName,_tmpJuz,_tmpName_en,_tmpTotalAyahs,_tmpSurahIndex,_tmpSurahPageNumber);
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
  @NonNull
  public List<Surah> getAll() {
    // There is no WHERE or LIMIT, so every surah row is loaded in one pass.
    final String _sql = "SELECT * FROM surah";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfJuz = CursorUtil.getColumnIndexOrThrow(_cursor, "juz");
      final int _cursorIndexOfName_en = CursorUtil.getColumnIndexOrThrow(_cursor, "name_en");
      final int _cursorIndexOfTotalAyahs = CursorUtil.getColumnIndexOrThrow(_cursor, "total_ayahs");
      final int _cursorIndexOfSurahIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "surah_index");
      final int _cursorIndexOfSurahPageNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "surah_page_number");
      // The list is presized to the row count, and an empty table yields an empty list, never
      // null.
      final List<Surah> _result = new ArrayList<Surah>(_cursor.getCount());
      // moveToNext starts from the position before the first row, so the loop visits each row
      // exactly once.
      while (_cursor.moveToNext()) {
        final Surah _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final Integer _tmpJuz;
        if (_cursor.isNull(_cursorIndexOfJuz)) {
          _tmpJuz = null;
        } else {
          _tmpJuz = _cursor.getInt(_cursorIndexOfJuz);
        }
        final String _tmpName_en;
        if (_cursor.isNull(_cursorIndexOfName_en)) {
          _tmpName_en = null;
        } else {
          _tmpName_en = _cursor.getString(_cursorIndexOfName_en);
        }
        final Integer _tmpTotalAyahs;
        if (_cursor.isNull(_cursorIndexOfTotalAyahs)) {
          _tmpTotalAyahs = null;
        } else {
          _tmpTotalAyahs = _cursor.getInt(_cursorIndexOfTotalAyahs);
        }
        final Integer _tmpSurahIndex;
        if (_cursor.isNull(_cursorIndexOfSurahIndex)) {
          _tmpSurahIndex = null;
        } else {
          _tmpSurahIndex = _cursor.getInt(_cursorIndexOfSurahIndex);
        }
        final Integer _tmpSurahPageNumber;
        if (_cursor.isNull(_cursorIndexOfSurahPageNumber)) {
          _tmpSurahPageNumber = null;
        } else {
          _tmpSurahPageNumber = _cursor.getInt(_cursorIndexOfSurahPageNumber);
        }
        // Each row becomes its own Surah and is added in cursor order.
        _item = new Surah(_tmpId,_tmpName,_tmpJuz,_tmpName_en,_tmpTotalAyahs,_tmpSurahIndex,_tmpSurahPageNumber);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing in finally means an exception in the middle of the loop still frees the cursor and
      // the pooled query.
      _cursor.close();
      _statement.release();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No type converter classes are listed, since all mapped columns are read as int or String.
    return Collections.emptyList();
  }
}
