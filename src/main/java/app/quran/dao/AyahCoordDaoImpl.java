/*
 * Loads every ayahs_coords row for one page into AyahCoords objects through a Room database.
 * getCoordsByPage binds the page as argument 1 and runs the query. It resolves the seventeen
 * column indexes by name once, before the loop, then walks the cursor row by row, turning each
 * nullable column into an Integer or null and passing all seventeen values to the AyahCoords
 * constructor. The list keeps the SQL order: surah, then ayah, then line, all ascending.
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

import quran.model.AyahCoords;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AyahCoordDaoImpl implements AyahCoordDao {
  // Database the query runs against; it is set once in the constructor and shared by every call.
  public final RoomDatabase __db;

  public AyahCoordDaoImpl(RoomDatabase __db) {
    this.__db = __db;
  }

  // Returns an empty, immutable list, because no converter classes are needed for these int
  // columns.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public List<AyahCoords> getCoordsByPage(int page) {
    // Rows sort by surah, then ayah, then line, so (2,5,3), (2,5,1) and (1,7,9) come back as
    // (1,7,9), (2,5,1) and (2,5,3).
    final String _sql = "SELECT * FROM ayahs_coords WHERE page_number=? ORDER BY surah, ayah, line ASC";
    // Reserves exactly one bind slot, which the page number fills at 1-based index 1.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, page);
    // Throws if called from inside a suspending transaction, before any query is run.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each index lookup throws IllegalArgumentException when its column is missing, and is done
      // once rather than per row.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPageNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "page_number");
      final int _cursorIndexOfLine = CursorUtil.getColumnIndexOrThrow(_cursor, "line");
      final int _cursorIndexOfSurah = CursorUtil.getColumnIndexOrThrow(_cursor, "surah");
      final int _cursorIndexOfAyah = CursorUtil.getColumnIndexOrThrow(_cursor, "ayah");
      final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      final int _cursorIndexOfX = CursorUtil.getColumnIndexOrThrow(_cursor, "x");
      final int _cursorIndexOfY = CursorUtil.getColumnIndexOrThrow(_cursor, "y");
      final int _cursorIndexOfUpperLeftX = CursorUtil.getColumnIndexOrThrow(_cursor, "upper_left_x");
      final int _cursorIndexOfUpperLeftY = CursorUtil.getColumnIndexOrThrow(_cursor, "upper_left_y");
      final int _cursorIndexOfUpperRightX = CursorUtil.getColumnIndexOrThrow(_cursor, "upper_right_x");
      final int _cursorIndexOfUpperRightY = CursorUtil.getColumnIndexOrThrow(_cursor, "upper_right_y");
      final int _cursorIndexOfLowerRightX = CursorUtil.getColumnIndexOrThrow(_cursor, "lower_right_x");
      final int _cursorIndexOfLowerRightY = CursorUtil.getColumnIndexOrThrow(_cursor, "lower_right_y");
      // Here the y index is looked up before the x, and the constructor call below passes the
      // lower-left values in that same y-then-x order, so the two must stay in step with the
      // AyahCoords parameter order.
      final int _cursorIndexOfLowerLeftY = CursorUtil.getColumnIndexOrThrow(_cursor, "lower_left_y");
      final int _cursorIndexOfLowerLeftX = CursorUtil.getColumnIndexOrThrow(_cursor, "lower_left_x");
      // A page with no rows yields an empty list, not null.
      final List<AyahCoords> _result = new ArrayList<AyahCoords>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AyahCoords _item;
        final int _tmpId;
        // The id is read as a plain int with no null check, unlike every column after it.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final Integer _tmpPage_number;
        // A NULL page_number becomes a null Integer, while a stored 604 is boxed as Integer 604;
        // every column below follows the same pattern.
        if (_cursor.isNull(_cursorIndexOfPageNumber)) {
          _tmpPage_number = null;
        } else {
          _tmpPage_number = _cursor.getInt(_cursorIndexOfPageNumber);
        }
        final Integer _tmpLine;
        if (_cursor.isNull(_cursorIndexOfLine)) {
          _tmpLine = null;
        } else {
          _tmpLine = _cursor.getInt(_cursorIndexOfLine);
        }
        final Integer _tmpSurah;
        if (_cursor.isNull(_cursorIndexOfSurah)) {
          _tmpSurah = null;
        } else {
          _tmpSurah = _cursor.getInt(_cursorIndexOfSurah);
        }
        final Integer _tmpAyah;
        if (_cursor.isNull(_cursorIndexOfAyah)) {
          _tmpAyah = null;
        } else {
          _tmpAyah = _cursor.getInt(_cursorIndexOfAyah);
        }
        final Integer _tmpWidth;
        if (_cursor.isNull(_cursorIndexOfWidth)) {
          _tmpWidth = null;
        } else {
          _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
        }
        final Integer _tmpHeight;
        if (_cursor.isNull(_cursorIndexOfHeight)) {
          _tmpHeight = null;
        } else {
          _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
        }
        final Integer _tmpX;
        if (_cursor.isNull(_cursorIndexOfX)) {
          _tmpX = null;
        } else {
          _tmpX = _cursor.getInt(_cursorIndexOfX);
        }
        final Integer _tmpY;
        if (_cursor.isNull(_cursorIndexOfY)) {
          _tmpY = null;
        } else {
          _tmpY = _cursor.getInt(_cursorIndexOfY);
        }
        final Integer _tmpUpper_left_x;
        if (_cursor.isNull(_cursorIndexOfUpperLeftX)) {
          _tmpUpper_left_x = null;
        } else {
          _tmpUpper_left_x = _cursor.getInt(_cursorIndexOfUpperLeftX);
        }
        final Integer _tmpUpper_left_y;
        if (_cursor.isNull(_cursorIndexOfUpperLeftY)) {
          _tmpUpper_left_y = null;
        } else {
          _tmpUpper_left_y = _cursor.getInt(_cursorIndexOfUpperLeftY);
        }
        final Integer _tmpUpper_right_x;
        if (_cursor.isNull(_cursorIndexOfUpperRightX)) {
          _tmpUpper_right_x = null;
        } else {
          _tmpUpper_right_x = _cursor.getInt(_cursorIndexOfUpperRightX);
        }
        final Integer _tmpUpper_right_y;
        if (_cursor.isNull(_cursorIndexOfUpperRightY)) {
          _tmpUpper_right_y = null;
        } else {
          _tmpUpper_right_y = _cursor.getInt(_cursorIndexOfUpperRightY);
        }
        final Integer _tmpLower_right_x;
        if (_cursor.isNull(_cursorIndexOfLowerRightX)) {
          _tmpLower_right_x = null;
        } else {
          _tmpLower_right_x = _cursor.getInt(_cursorIndexOfLowerRightX);
        }
        final Integer _tmpLower_right_y;
        if (_cursor.isNull(_cursorIndexOfLowerRightY)) {
          _tmpLower_right_y = null;
        } else {
          _tmpLower_right_y = _cursor.getInt(_cursorIndexOfLowerRightY);
        }
        final Integer _tmpLower_left_y;
        if (_cursor.isNull(_cursorIndexOfLowerLeftY)) {
          _tmpLower_left_y = null;
        } else {
          _tmpLower_left_y = _cursor.getInt(_cursorIndexOfLowerLeftY);
        }
        final Integer _tmpLower_left_x;
        if (_cursor.isNull(_cursorIndexOfLowerLeftX)) {
          _tmpLower_left_x = null;
        } else {
          _tmpLower_left_x = _cursor.getInt(_cursorIndexOfLowerLeftX);
        }
        // The arguments are positional and follow exactly the order of the index lookups above,
        // starting with id and ending with the lower-left y and then x.
        _item = new AyahCoords(_tmpId,_tmpPage_number,_tmpLine,_tmpSurah,_tmpAyah,_tmpWidth,_tmpHeight,_tmpX,_tmpY,_tmpUpper_left_x,_tmpUpper_left_y,_tmpUpper_right_x,_tmpUpper_right_y,_tmpLower_right_x,_tmpLower_right_y,_tmpLower_left_y,_tmpLower_left_x);
        // Items are added in cursor order, so the list keeps the SQL sort.
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even if reading a row throws, so the cursor is closed and the statement released on
      // every path.
      _cursor.close();
      _statement.release();
    }
  }
}
