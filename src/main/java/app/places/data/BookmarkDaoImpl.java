/*
 * Stores and reads place bookmarks in the places_bookmarks table of a RoomDatabase, turning each
 * row into a Bookmark built from its bookmark_id and place_id columns. The constructor builds one
 * insert adapter and one shared delete statement, which insert and deleteByPlaceId reuse inside
 * their own transactions. getAll and findByPlaceId take a pooled query, read the cursor by column
 * index and release both the cursor and the query in a finally block. Each of these four methods
 * first asserts that the caller is not inside a suspending transaction.
 */
package app.places.data;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.entities.Bookmark;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BookmarkDaoImpl implements BookmarkDao {
  // The database all four operations go through; insert and deleteByPlaceId also begin and end
  // transactions on it.
  public final RoomDatabase __db;

  // Built once here and reused by every insert call, which fills the prepared INSERT through bind
  // below.
  public final EntityInsertionAdapter<Bookmark> __insertionAdapterOfBookmark;

  // Holds one prepared DELETE that deleteByPlaceId acquires, binds and releases, so the statement
  // can be reused across calls.
  public final SharedSQLiteStatement __preparedStmtOfDeleteByPlaceId;

  public BookmarkDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBookmark = new EntityInsertionAdapter<Bookmark>(__db) {
      @Override
      public String createQuery() {
        // A bookmark id of 0 is inserted as NULL.
        return "INSERT OR ABORT INTO `places_bookmarks` (`bookmark_id`,`place_id`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Bookmark value) {
        stmt.bindLong(1, value.getBookmarkId());
        // bindLong takes a primitive long, so unboxing a null place id would throw; a null Integer
        // is bound as SQL NULL instead.
        if (value.getPlaceId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getPlaceId());
        }
      }
    };
    this.__preparedStmtOfDeleteByPlaceId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM places_bookmarks WHERE place_id=?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final Bookmark bookmark) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    // If the insertion throws, setTransactionSuccessful() is skipped and endTransaction() still
    // runs in the finally block.
    try {
      // With OR ABORT, a constraint violation makes this call throw, so the transaction is never
      // marked successful and nothing is kept.
      __insertionAdapterOfBookmark.insert(bookmark);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByPlaceId(final int placeId) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is bound before beginTransaction() and handed back through release in
    // the finally block, even when executeUpdateDelete() throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByPlaceId.acquire();
    int _argIndex = 1;
    // Every row with this place id is removed; when none match, the delete changes nothing and
    // raises no error.
    _stmt.bindLong(_argIndex, placeId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByPlaceId.release(_stmt);
    }
  }

  @Override
  public List<Bookmark> getAll() {
    final String _sql = "SELECT * FROM places_bookmarks";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfBookmarkId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmark_id");
      final int _cursorIndexOfPlaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "place_id");
      // Sized to the row count up front; an empty table yields an empty list, never null.
      final List<Bookmark> _result = new ArrayList<Bookmark>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Bookmark _item;
        final int _tmpBookmarkId;
        _tmpBookmarkId = _cursor.getInt(_cursorIndexOfBookmarkId);
        final Integer _tmpPlaceId;
        if (_cursor.isNull(_cursorIndexOfPlaceId)) {
          _tmpPlaceId = null;
        } else {
          _tmpPlaceId = _cursor.getInt(_cursorIndexOfPlaceId);
        }
        _item = new Bookmark(_tmpBookmarkId,_tmpPlaceId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Bookmark findByPlaceId(final int placeId) {
    final String _sql = "SELECT * FROM places_bookmarks WHERE place_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, placeId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfBookmarkId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmark_id");
      final int _cursorIndexOfPlaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "place_id");
      final Bookmark _result;
      // Only the first row the cursor yields is mapped, so extra bookmarks for the same place are
      // ignored, and no match returns null.
      if(_cursor.moveToFirst()) {
        final int _tmpBookmarkId;
        _tmpBookmarkId = _cursor.getInt(_cursorIndexOfBookmarkId);
        final Integer _tmpPlaceId;
        if (_cursor.isNull(_cursorIndexOfPlaceId)) {
          _tmpPlaceId = null;
        } else {
          _tmpPlaceId = _cursor.getInt(_cursorIndexOfPlaceId);
        }
        _result = new Bookmark(_tmpBookmarkId,_tmpPlaceId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // This DAO needs no type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
