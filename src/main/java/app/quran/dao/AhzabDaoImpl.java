package app.quran.dao;

import a2.a0_2;
import a2.x_2;

import android.database.Cursor;

import c2.b_2;
import c2.c_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import quran.model.Hizib;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AhzabDaoImpl implements AhzabDao {
  public final x_2 __db;

  public AhzabDaoImpl(x_2 __db) {
    this.__db = __db;
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Hizib getAhzab(int id) {
    // Returns at most one row; an unknown id gives null.
    final String _sql = "SELECT * FROM ahzab WHERE id=? LIMIT 1";
    final a0_2 _statement = a0_2.q(_sql, 1);
    int _argIndex = 1;
    _statement.T(_argIndex, id);
    __db.d();
    final Cursor _cursor = c_2.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = b_2.e(_cursor, "id");
      final int _cursorIndexOfStart = b_2.e(_cursor, "start");
      final int _cursorIndexOfSurah = b_2.e(_cursor, "surah");
      final Hizib _result;
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final Integer _tmpStart;
        // A NULL start or surah becomes null, not 0.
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
      _statement.C();
    }
  }

  @Override
  public List<Hizib> getAll() {
    // No ORDER BY, so the order of the list is whatever the database returns.
    final String _sql = "SELECT * FROM ahzab";
    final a0_2 _statement = a0_2.q(_sql, 0);
    __db.d();
    final Cursor _cursor = c_2.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = b_2.e(_cursor, "id");
      final int _cursorIndexOfStart = b_2.e(_cursor, "start");
      final int _cursorIndexOfSurah = b_2.e(_cursor, "surah");
      // An empty table yields an empty list, never null.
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
      _statement.C();
    }
  }
}
