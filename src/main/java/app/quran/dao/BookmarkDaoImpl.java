/*
 * Stores and reads Bookmark rows in the bookmarks table through a Room database. Each read builds
 * a RoomSQLiteQuery, binds its int arguments by position and runs it. It then maps the id, surah,
 * ayah and pageNumber columns into Bookmark objects and, in a finally block, closes the cursor and
 * releases the statement. Writes go through two adapters that the constructor builds once over the
 * same database. insert and delete each wrap their adapter call in a transaction.
 */
package app.quran.dao;

import androidx.room.RoomSQLiteQuery;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import android.database.Cursor;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import quran.model.Bookmark;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BookmarkDaoImpl implements BookmarkDao {
  // Database shared by both adapters and every query, set once in the constructor.
  public final RoomDatabase __db;

  // Built once and reused by insert; its SQL comes from createQuery.
  public final EntityInsertionAdapter<Bookmark> __insertionAdapterOfBookmark;

  public final EntityDeletionOrUpdateAdapter<Bookmark> __deletionAdapterOfBookmark;

  public BookmarkDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBookmark = new EntityInsertionAdapter<Bookmark>(__db) {
      // SQL of the insert statement
      @Override
      public String createQuery() {
        // nullif(?, 0) binds NULL when the id is 0 and the id itself otherwise, so id 0 goes in as
        // NULL and id 7 goes in as 7. OR ABORT makes a constraint conflict fail the statement and
        // throw, leaving existing rows as they were.
        return "INSERT OR ABORT INTO `bookmarks` (`id`,`surah`,`ayah`,`pageNumber`) VALUES (nullif(?, 0),?,?,?)";
      }

      // binds the bookmark's columns to the statement
      @Override
      public void bind(SupportSQLiteStatement stmt, Bookmark value) {
        // The id is bound with no null check, while each of the three nullable fields below goes
        // through bindNull when null.
        stmt.bindLong(1, value.getId());
        // Positions 2 to 4 follow the column list surah, ayah, pageNumber in the INSERT above.
        if (value.getSurah() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getSurah());
        }
        if (value.getAyah() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getAyah());
        }
        if (value.getPageNumber() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getPageNumber());
        }
      }
    };
    // Only the id is bound, so any Bookmark whose id matches a row deletes that row, whatever its
    // surah, ayah or page.
    this.__deletionAdapterOfBookmark = new EntityDeletionOrUpdateAdapter<Bookmark>(__db) {
      // SQL of the delete statement
      @Override
      public String createQuery() {
        // A Bookmark whose id matches no row deletes nothing and raises no error.
        return "DELETE FROM `bookmarks` WHERE `id` = ?";
      }

      // binds the bookmark's id to the statement
      @Override
      public void bind(SupportSQLiteStatement stmt, Bookmark value) {
        stmt.bindLong(1, value.getId());
      }
    };
  }

  // Returns an empty, immutable list, because no converter classes are needed here.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public List<Bookmark> getAll() {
    final String _sql = "SELECT * FROM bookmarks";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Throws if called inside a suspending transaction, before the query runs.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSurah = CursorUtil.getColumnIndexOrThrow(_cursor, "surah");
      final int _cursorIndexOfAyah = CursorUtil.getColumnIndexOrThrow(_cursor, "ayah");
      final int _cursorIndexOfPageNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "pageNumber");
      // The list is sized from the row count, so an empty table gives an empty list; with no ORDER
      // BY, rows come in whatever order SQLite returns them.
      final List<Bookmark> _result = new ArrayList<Bookmark>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Bookmark _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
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
        final Integer _tmpPageNumber;
        if (_cursor.isNull(_cursorIndexOfPageNumber)) {
          _tmpPageNumber = null;
        } else {
          _tmpPageNumber = _cursor.getInt(_cursorIndexOfPageNumber);
        }
        _item = new Bookmark(_tmpId,_tmpSurah,_tmpAyah,_tmpPageNumber);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void delete(Bookmark bookmark) {
    // The check runs before beginTransaction, so a misuse throws before any transaction is opened.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    // setTransactionSuccessful() is reached only when the adapter call returns normally, while
    // endTransaction() in the finally block runs in every case.
    try {
      // Binds the bookmark's id into the DELETE and executes it inside the open transaction.
      __deletionAdapterOfBookmark.handle(bookmark);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Bookmark> getBookmarksByPage(int pageNumber) {
    // Rows whose pageNumber is NULL never match, since NULL = ? is not true in SQL.
    final String _sql = "SELECT * FROM bookmarks WHERE pageNumber=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, pageNumber);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSurah = CursorUtil.getColumnIndexOrThrow(_cursor, "surah");
      final int _cursorIndexOfAyah = CursorUtil.getColumnIndexOrThrow(_cursor, "ayah");
      final int _cursorIndexOfPageNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "pageNumber");
      // A page with no bookmarks yields an empty list, not null.
      final List<Bookmark> _result = new ArrayList<Bookmark>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Bookmark _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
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
        final Integer _tmpPageNumber;
        if (_cursor.isNull(_cursorIndexOfPageNumber)) {
          _tmpPageNumber = null;
        } else {
          _tmpPageNumber = _cursor.getInt(_cursorIndexOfPageNumber);
        }
        _item = new Bookmark(_tmpId,_tmpSurah,_tmpAyah,_tmpPageNumber);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Bookmark getBookmark(int surah, int ayah) {
    // Surah is bound at index 1 and ayah at index 2. If several rows share both values, LIMIT 1
    // returns just one of them, and no ORDER BY picks which.
    final String _sql = "SELECT * FROM bookmarks where surah=? and ayah=? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, surah);
    _argIndex = 2;
    _statement.bindLong(_argIndex, ayah);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSurah = CursorUtil.getColumnIndexOrThrow(_cursor, "surah");
      final int _cursorIndexOfAyah = CursorUtil.getColumnIndexOrThrow(_cursor, "ayah");
      final int _cursorIndexOfPageNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "pageNumber");
      final Bookmark _result;
      // Returns null when no bookmark exists for this surah and ayah.
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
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
        final Integer _tmpPageNumber;
        if (_cursor.isNull(_cursorIndexOfPageNumber)) {
          _tmpPageNumber = null;
        } else {
          _tmpPageNumber = _cursor.getInt(_cursorIndexOfPageNumber);
        }
        _result = new Bookmark(_tmpId,_tmpSurah,_tmpAyah,_tmpPageNumber);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Same pattern as delete: setTransactionSuccessful() only on success, endTransaction() always.
  @Override
  public void insert(Bookmark bookmark) {
    // Checked before the transaction opens, as in delete.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insert returns nothing, so the caller is not told which id SQLite stored for the row.
      __insertionAdapterOfBookmark.insert(bookmark);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
