package app.quran.dao;

import a2.a0_2;
import a2.p_2;
import a2.q_2;
import a2.x_2;

import android.database.Cursor;

import c2.b_2;
import c2.c_2;

import e2.n_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import quran.model.Bookmark;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BookmarkDaoImpl implements BookmarkDao {
  public final x_2 __db;

  public final q_2<Bookmark> __insertionAdapterOfBookmark;

  public final p_2<Bookmark> __deletionAdapterOfBookmark;

  public BookmarkDaoImpl(x_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfBookmark = new q_2<Bookmark>(__db) {
      // SQL of the insert statement
      @Override
      public String d() {
        // nullif(?, 0) stores NULL in place of an id of 0, while a nonzero id is kept as given; OR
        // ABORT fails the statement on a constraint conflict instead of replacing the existing
        // row.
        return "INSERT OR ABORT INTO `bookmarks` (`id`,`surah`,`ayah`,`pageNumber`) VALUES (nullif(?, 0),?,?,?)";
      }

      // binds the bookmark's columns to the statement
      @Override
      public void g(n_2 stmt, Bookmark value) {
        // The id is bound with no null check, while each of the three nullable fields below goes
        // through C0 when null.
        stmt.T(1, value.getId());
        if (value.getSurah() == null) {
          stmt.C0(2);
        } else {
          stmt.T(2, value.getSurah());
        }
        if (value.getAyah() == null) {
          stmt.C0(3);
        } else {
          stmt.T(3, value.getAyah());
        }
        if (value.getPageNumber() == null) {
          stmt.C0(4);
        } else {
          stmt.T(4, value.getPageNumber());
        }
      }
    };
    this.__deletionAdapterOfBookmark = new p_2<Bookmark>(__db) {
      // SQL of the delete statement
      @Override
      public String d() {
        return "DELETE FROM `bookmarks` WHERE `id` = ?";
      }

      // binds the bookmark's id to the statement
      @Override
      public void g(n_2 stmt, Bookmark value) {
        // Only the id is bound, so the row whose id matches is deleted whatever its surah, ayah or
        // page.
        stmt.T(1, value.getId());
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public List<Bookmark> getAll() {
    final String _sql = "SELECT * FROM bookmarks";
    final a0_2 _statement = a0_2.q(_sql, 0);
    __db.d();
    final Cursor _cursor = c_2.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = b_2.e(_cursor, "id");
      final int _cursorIndexOfSurah = b_2.e(_cursor, "surah");
      final int _cursorIndexOfAyah = b_2.e(_cursor, "ayah");
      final int _cursorIndexOfPageNumber = b_2.e(_cursor, "pageNumber");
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
      _statement.C();
    }
  }

  @Override
  public void delete(Bookmark bookmark) {
    __db.d();
    __db.e();
    // A() is reached only when the adapter call returns normally, while i() in the finally block
    // runs in every case.
    try {
      __deletionAdapterOfBookmark.h(bookmark);
      __db.A();
    } finally {
      __db.i();
    }
  }

  @Override
  public List<Bookmark> getBookmarksByPage(int pageNumber) {
    // A row whose pageNumber is NULL never equals the argument, so it is never returned here.
    final String _sql = "SELECT * FROM bookmarks WHERE pageNumber=?";
    final a0_2 _statement = a0_2.q(_sql, 1);
    int _argIndex = 1;
    _statement.T(_argIndex, pageNumber);
    __db.d();
    final Cursor _cursor = c_2.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = b_2.e(_cursor, "id");
      final int _cursorIndexOfSurah = b_2.e(_cursor, "surah");
      final int _cursorIndexOfAyah = b_2.e(_cursor, "ayah");
      final int _cursorIndexOfPageNumber = b_2.e(_cursor, "pageNumber");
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
      _statement.C();
    }
  }

  @Override
  public Bookmark getBookmark(int surah, int ayah) {
    // With no ORDER BY, if several bookmarks share a surah and ayah, which one comes back is up to
    // the database.
    final String _sql = "SELECT * FROM bookmarks where surah=? and ayah=? LIMIT 1";
    final a0_2 _statement = a0_2.q(_sql, 2);
    int _argIndex = 1;
    _statement.T(_argIndex, surah);
    _argIndex = 2;
    _statement.T(_argIndex, ayah);
    __db.d();
    final Cursor _cursor = c_2.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = b_2.e(_cursor, "id");
      final int _cursorIndexOfSurah = b_2.e(_cursor, "surah");
      final int _cursorIndexOfAyah = b_2.e(_cursor, "ayah");
      final int _cursorIndexOfPageNumber = b_2.e(_cursor, "pageNumber");
      final Bookmark _result;
      // Returns null when no bookmark matches.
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
      _statement.C();
    }
  }

  // Same pattern as delete: A() only on success, i() always.
  @Override
  public void insert(Bookmark bookmark) {
    __db.d();
    __db.e();
    try {
      __insertionAdapterOfBookmark.h(bookmark);
      __db.A();
    } finally {
      __db.i();
    }
  }
}
