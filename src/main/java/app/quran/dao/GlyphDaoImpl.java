/*
 * For one page, reads the distinct pairs of sura_number and glyph_id from the glyphs table and
 * wraps each pair in a Glyph with only those two fields filled.
 */
package app.quran.dao;

import androidx.room.RoomSQLiteQuery;
import androidx.room.RoomDatabase;

import android.database.Cursor;

import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import quran.model.Glyph;

@SuppressWarnings({"unchecked", "deprecation"})
public final class GlyphDaoImpl implements GlyphDao {
  public final RoomDatabase __db;

  public GlyphDaoImpl(RoomDatabase __db) {
    this.__db = __db;
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public List<Glyph> getGlyphsByPage(int page) {
    // DISTINCT applies to the whole selected row, so duplicates are removed per (sura_number,
    // glyph_id) pair, not per sura number alone.
    final String _sql = "SELECT DISTINCT(sura_number), glyph_id FROM glyphs WHERE page_number=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, page);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<Glyph> _result = new ArrayList<Glyph>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Glyph _item;
        final Integer _tmpSura_number;
        // Columns are read by position, with 0 as sura_number and 1 as glyph_id, so reordering the
        // SELECT breaks the mapping.
        if (_cursor.isNull(0)) {
          _tmpSura_number = null;
        } else {
          _tmpSura_number = _cursor.getInt(0);
        }
        final int _tmpGlyph_id;
        _tmpGlyph_id = _cursor.getInt(1);
        // Only glyph_id and the sura number are set; the other eight constructor arguments are
        // null.
        _item = new Glyph(_tmpGlyph_id,null,null,_tmpSura_number,null,null,null,null,null,null);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
