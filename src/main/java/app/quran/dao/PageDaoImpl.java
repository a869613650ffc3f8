/*
 * Looks up one page row by page id and builds a Page from only three of its columns, leaving the
 * other fields null. The cursor and pooled query are freed in finally, whatever the outcome.
 */
package app.quran.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.Collections;
import java.util.List;

import quran.model.Page;

public final class PageDaoImpl implements PageDao {
  public final RoomDatabase database;

  public PageDaoImpl(@NonNull final RoomDatabase __db) {
    this.database = __db;
  }

  @Override
  @Nullable
  public Page getPageById(final int id) {
    // Only three columns are selected, and the code below reads them by position 0, 1 and 2.
    // Reordering this list would change which value lands in which field.
    final String _sql = "SELECT juz_number,page_id,hizib_number FROM pages WHERE page_id=? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final Page _result;
      if (_cursor.moveToFirst()) {
        final Integer _tmpJuz;
        if (_cursor.isNull(0)) {
          _tmpJuz = null;
        } else {
          _tmpJuz = _cursor.getInt(0);
        }
        final int _tmpId;
        // page_id is column 1 and is read as a primitive without a null check.
        _tmpId = _cursor.getInt(1);
        final Integer _tmpHizib;
        if (_cursor.isNull(2)) {
          _tmpHizib = null;
        } else {
          _tmpHizib = _cursor.getInt(2);
        }
        // The four nulls fill constructor slots for columns this query does not fetch. Juz and
        // hizib go in the last two slots.
        _result = new Page(_tmpId,null,null,null,null,_tmpJuz,_tmpHizib);
      } else {
        // A page id with no matching row gives null.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
