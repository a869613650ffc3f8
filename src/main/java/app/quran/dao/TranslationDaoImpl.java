/*
 * Fetches the single translation row for a given verse id and lang from quran_translation and maps
 * all seven of its columns into a Translation. It follows the same sequence as the other DAOs:
 * acquire, bind, query, map, release. Columns are found by name, and nullable ones are copied into
 * boxed values or Strings.
 */
package app.quran.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.Collections;
import java.util.List;

import quran.model.Translation;

public final class TranslationDaoImpl implements TranslationDao {
  public final RoomDatabase database;

  public TranslationDaoImpl(@NonNull final RoomDatabase __db) {
    this.database = __db;
  }

  @Override
  @Nullable
  public Translation getTranslation(final int verseId, final String lang) {
    // Both filters must match, and LIMIT 1 keeps only the first row when several rows share a
    // verse id and lang.
    final String _sql = "SELECT * FROM quran_translation WHERE verse_id=? AND lang=? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Verse id fills placeholder 1 and lang fills placeholder 2, in the same order as they appear
    // in the SQL.
    _statement.bindLong(_argIndex, verseId);
    _argIndex = 2;
    // A null lang binds NULL, and lang=NULL is never true in SQL, so the method then returns null
    // rather than matching rows whose lang is empty.
    if (lang == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, lang);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Lookup by name makes these reads independent of the table's column order. A missing column
      // throws before any row is read.
      final int _cursorIndexOfTranslationId = CursorUtil.getColumnIndexOrThrow(_cursor, "translation_id");
      final int _cursorIndexOfTranslation = CursorUtil.getColumnIndexOrThrow(_cursor, "translation");
      final int _cursorIndexOfSpelling = CursorUtil.getColumnIndexOrThrow(_cursor, "spelling");
      final int _cursorIndexOfVerse = CursorUtil.getColumnIndexOrThrow(_cursor, "verse");
      final int _cursorIndexOfSurah = CursorUtil.getColumnIndexOrThrow(_cursor, "surah");
      final int _cursorIndexOfVerseId = CursorUtil.getColumnIndexOrThrow(_cursor, "verse_id");
      final int _cursorIndexOfLang = CursorUtil.getColumnIndexOrThrow(_cursor, "lang");
      final Translation _result;
      if (_cursor.moveToFirst()) {
        final int _tmpTranslation_id;
        // translation_id is the only column read as a primitive without a null check.
        _tmpTranslation_id = _cursor.getInt(_cursorIndexOfTranslationId);
        final String _tmpTranslation;
        if (_cursor.isNull(_cursorIndexOfTranslation)) {
          _tmpTranslation = null;
        } else {
          _tmpTranslation = _cursor.getString(_cursorIndexOfTranslation);
        }
        final String _tmpSpelling;
        if (_cursor.isNull(_cursorIndexOfSpelling)) {
          _tmpSpelling = null;
        } else {
          _tmpSpelling = _cursor.getString(_cursorIndexOfSpelling);
        }
        final Integer _tmpVerse;
        if (_cursor.isNull(_cursorIndexOfVerse)) {
          _tmpVerse = null;
        } else {
          _tmpVerse = _cursor.getInt(_cursorIndexOfVerse);
        }
        final Integer _tmpSurah;
        if (_cursor.isNull(_cursorIndexOfSurah)) {
          _tmpSurah = null;
        } else {
          _tmpSurah = _cursor.getInt(_cursorIndexOfSurah);
        }
        // verse_id is read back from the row as stored, even though the query already filtered on
        // it.
        final Integer _tmpVerse_id;
        if (_cursor.isNull(_cursorIndexOfVerseId)) {
          _tmpVerse_id = null;
        } else {
          _tmpVerse_id = _cursor.getInt(_cursorIndexOfVerseId);
        }
        final String _tmpLang;
        if (_cursor.isNull(_cursorIndexOfLang)) {
          _tmpLang = null;
        } else {
          _tmpLang = _cursor.getString(_cursorIndexOfLang);
        }
        // The order is translation id, text, spelling, verse, surah, verse id, lang. Verse, surah
        // and verse id are all Integer, so swapping them would compile without any error.
        _result = new Translation(_tmpTranslation_id,_tmpTranslation,_tmpSpelling,_tmpVerse,_tmpSurah,_tmpVerse_id,_tmpLang);
      } else {
        // No row for this verse and lang gives null.
        _result = null;
      }
      return _result;
    } finally {
      // Cleanup runs even if a column lookup throws, so the pooled query is always returned.
      _cursor.close();
      _statement.release();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No type converter classes are declared, since every column is read as an int or a String.
    return Collections.emptyList();
  }
}
