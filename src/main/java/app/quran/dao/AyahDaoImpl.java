/*
 * Reads rows of the ayah table through Room and turns them into Ayah objects, some of them paired
 * with a row of the surah table as AyahWithSurah. Each query method binds any arguments to a
 * pooled RoomSQLiteQuery, runs it on the shared __db and maps columns by name, with SQL NULL
 * becoming Java null. Cleanup happens in finally blocks: the cursor is closed and the statement
 * released. Methods returning AyahWithSurah read one cursor twice inside a transaction: first to
 * gather distinct ayah_surah_index keys, then, after __fetchRelationshipsurahAsquranModelSurah has
 * filled those keys with Surah objects from one IN query (batched above 999 keys), to build the
 * results. Methods returning bare Ayah values run one query with no transaction; single-row
 * methods give null when nothing matches and list methods an empty list.
 */
package app.quran.dao;

import androidx.room.RoomSQLiteQuery;
import androidx.room.RoomDatabase;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import android.database.Cursor;

import androidx.collection.LongSparseArray;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import quran.model.Ayah;
import quran.model.Surah;
import com.zenvetor.haqibatelmomenquran.data.models.AyahWithSurah;

/**
 * Implements QuranDao on top of one RoomDatabase and keeps no state besides __db. Each query
 * method acquires, uses and releases its own statement and cursor, so no call depends on an
 * earlier one having run.
 */
public final class AyahDaoImpl implements QuranDao {
    /**
     * Database that every query and transaction in this class goes through; assigned once by the
     * constructor and never replaced afterwards.
     */
    public final RoomDatabase __db;

    /**
     * Returns an immutable empty list: every column read in this class is mapped straight through
     * getInt, getLong or getString, and no converter classes are listed.
     */
    public static List<Class<?>> getRequiredConverters() { return Collections.emptyList(); }

    /**
     * Stores the database exactly as given. There is no null check, so a null argument only shows
     * up when a query method first touches __db.
     */
    public AyahDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
    }

    /**
     * Finds ayahs whose ar_text or text contains the keyword anywhere and pairs each with its
     * surah. The same keyword fills both placeholders, so a row matches when either column
     * contains it; for keyword "rah" both patterns become '%rah%'. The SQL has no ORDER BY, so
     * rows come back in whatever order SQLite produces.
     */
    @Override
    public List<AyahWithSurah> searchSurahs(final String keyword) {
        // The keyword is not escaped before it goes into the pattern, so a % or _ inside it acts
        // as a LIKE wildcard rather than a literal character. SQLite's LIKE folds case only for
        // ASCII letters by default, so other scripts are matched exactly as stored.
        final String _sql = "SELECT * FROM ayah WHERE ar_text LIKE '%' || ? || '%' OR text LIKE '%' || ? || '%'";
        // Acquires a pooled statement with two argument slots, one per ? in the SQL; it goes back
        // to the pool through release() in the inner finally.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        // Placeholders are numbered from 1 in the order they appear in the SQL: slot 1 is the
        // ar_text pattern and slot 2 the text pattern.
        int _argIndex = 1;
        // A null keyword takes the bindNull branch for both placeholders instead of being passed as
        // text through bindString.
        if (keyword == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, keyword);
        }
        // Slot 2 receives the same keyword as slot 1, so both columns are searched for the same
        // substring.
        _argIndex = 2;
        // With a null keyword, '%' || NULL || '%' evaluates to NULL in SQLite, so neither LIKE is
        // true for any row and the method returns an empty list rather than every row.
        if (keyword == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, keyword);
        }
        // beginTransaction() is paired with endTransaction() in the outer finally.
        // setTransactionSuccessful() is reached only after the whole result is built, so an
        // exception while reading skips setTransactionSuccessful() but still reaches
        // endTransaction().
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The cursor is opened inside the transaction, so the ayah rows and the surah rows
            // fetched below are read within the same transaction.
            final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
            try {
                // Column positions are resolved by name once, before any row is read.
                // getColumnIndexOrThrow throws if a name is absent from the result, so renaming an
                // ayah column without updating these strings fails here rather than during
                // mapping.
                final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
                final int _cursorIndexOfArText = CursorUtil.getColumnIndexOrThrow(_cursor, "ar_text");
                final int _cursorIndexOfSid = CursorUtil.getColumnIndexOrThrow(_cursor, "sid");
                final int _cursorIndexOfAnum = CursorUtil.getColumnIndexOrThrow(_cursor, "anum");
                final int _cursorIndexOfAyahSurahIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "ayah_surah_index");
                final int _cursorIndexOfAyahPageNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "ayah_page_number");
                final int _cursorIndexOfAyahJuzNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "ayah_juz_number");
                final int _cursorIndexOfAyahHizibNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "ayah_hizib_number");
                final int _cursorIndexOfUnicodeText = CursorUtil.getColumnIndexOrThrow(_cursor, "unicode_text");
                // Keys are ayah_surah_index values. Each value starts as a null placeholder and is
                // replaced by a Surah only if the lookup finds a surah row with that surah_index.
                final LongSparseArray<Surah> _longSparseArray = new LongSparseArray<Surah>();
                // First pass over the rows: collects each distinct non-null ayah_surah_index. A
                // put on an existing key only overwrites the null, so rows with indexes 2, 2 and 7
                // leave exactly two keys, 2 and 7.
                while (_cursor.moveToNext()) {
                    if (!_cursor.isNull(_cursorIndexOfAyahSurahIndex)) {
                        // Read as a long because LongSparseArray keys are long, although the Ayah
                        // field built later uses getInt on the same column.
                        final long _tmpKey = _cursor.getLong(_cursorIndexOfAyahSurahIndex);
                        _longSparseArray.put(_tmpKey, null);
                    }
                }
                // Rewinds to before the first row. Without it, the second moveToNext loop would
                // start after the last row and the method would return an empty list even when
                // rows matched.
                _cursor.moveToPosition(-1);
                // Runs while the ayah cursor is still open and resolves every gathered key in one
                // IN query, or in batches for very large key sets, instead of one surah query per
                // row.
                __fetchRelationshipsurahAsquranModelSurah(_longSparseArray);
                // The initial capacity is the cursor's row count, which equals the number of items
                // the loop below adds, one per row.
                final List<AyahWithSurah> _result = new ArrayList<AyahWithSurah>(_cursor.getCount());
                // Second pass: builds one AyahWithSurah per row in cursor order, looking up the
                // Surah already placed in the map.
                while (_cursor.moveToNext()) {
                    final AyahWithSurah _item;
                    final Ayah _tmpAyah;
                    // An Ayah is built unless all ten columns are NULL. A row with at least one
                    // non-null column is converted, and each NULL column in it becomes null in the
                    // matching field.
                    if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfText) && _cursor.isNull(_cursorIndexOfArText) && _cursor.isNull(_cursorIndexOfSid) && _cursor.isNull(_cursorIndexOfAnum) && _cursor.isNull(_cursorIndexOfAyahSurahIndex) && _cursor.isNull(_cursorIndexOfAyahPageNumber) && _cursor.isNull(_cursorIndexOfAyahJuzNumber) && _cursor.isNull(_cursorIndexOfAyahHizibNumber) && _cursor.isNull(_cursorIndexOfUnicodeText))) {
                        final int _tmpId;
                        // id is read as a primitive int with no isNull branch, unlike the nine
                        // columns that follow.
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final String _tmpText;
                        // text and ar_text are separate columns, each mapped on its own; one can
                        // be null while the other holds a string.
                        if (_cursor.isNull(_cursorIndexOfText)) {
                            _tmpText = null;
                        } else {
                            _tmpText = _cursor.getString(_cursorIndexOfText);
                        }
                        final String _tmpArText;
                        if (_cursor.isNull(_cursorIndexOfArText)) {
                            _tmpArText = null;
                        } else {
                            _tmpArText = _cursor.getString(_cursorIndexOfArText);
                        }
                        // sid and the other integer columns are boxed as Integer so that a NULL
                        // column is carried as null instead of turning into 0.
                        final Integer _tmpSid;
                        if (_cursor.isNull(_cursorIndexOfSid)) {
                            _tmpSid = null;
                        } else {
                            _tmpSid = _cursor.getInt(_cursorIndexOfSid);
                        }
                        final Integer _tmpAnum;
                        if (_cursor.isNull(_cursorIndexOfAnum)) {
                            _tmpAnum = null;
                        } else {
                            _tmpAnum = _cursor.getInt(_cursorIndexOfAnum);
                        }
                        final Integer _tmpAyahSurahIndex;
                        // The surah index is stored in the Ayah as an Integer here and read again
                        // below as a long for the map lookup; both reads come from the same column
                        // of the same row.
                        if (_cursor.isNull(_cursorIndexOfAyahSurahIndex)) {
                            _tmpAyahSurahIndex = null;
                        } else {
                            _tmpAyahSurahIndex = _cursor.getInt(_cursorIndexOfAyahSurahIndex);
                        }
                        final Integer _tmpAyahPageNumber;
                        if (_cursor.isNull(_cursorIndexOfAyahPageNumber)) {
                            _tmpAyahPageNumber = null;
                        } else {
                            _tmpAyahPageNumber = _cursor.getInt(_cursorIndexOfAyahPageNumber);
                        }
                        final Integer _tmpAyahJuzNumber;
                        if (_cursor.isNull(_cursorIndexOfAyahJuzNumber)) {
                            _tmpAyahJuzNumber = null;
                        } else {
                            _tmpAyahJuzNumber = _cursor.getInt(_cursorIndexOfAyahJuzNumber);
                        }
                        final Integer _tmpAyahHizibNumber;
                        if (_cursor.isNull(_cursorIndexOfAyahHizibNumber)) {
                            _tmpAyahHizibNumber = null;
                        } else {
                            _tmpAyahHizibNumber = _cursor.getInt(_cursorIndexOfAyahHizibNumber);
                        }
                        // unicode_text is the last of the ten columns and follows the same
                        // NULL-to-null rule as text and ar_text.
                        final String _tmpUnicodeText;
                        if (_cursor.isNull(_cursorIndexOfUnicodeText)) {
                            _tmpUnicodeText = null;
                        } else {
                            _tmpUnicodeText = _cursor.getString(_cursorIndexOfUnicodeText);
                        }
                        // Arguments follow the order of the column lookups: id, text, ar_text,
                        // sid, anum, surah index, page number, juz number, hizib number,
                        // unicode_text.
                        _tmpAyah = new Ayah(_tmpId,_tmpText,_tmpArText,_tmpSid,_tmpAnum,_tmpAyahSurahIndex,_tmpAyahPageNumber,_tmpAyahJuzNumber,_tmpAyahHizibNumber,_tmpUnicodeText);
                    }  else  {
                        _tmpAyah = null;
                    }
                    final Surah _tmpSurah;
                    // The Surah is matched through ayah_surah_index, the same key gathered in the
                    // first pass. A key with no surah row still holds its null placeholder, and a
                    // NULL index never entered the map, so both cases give a null Surah.
                    if (!_cursor.isNull(_cursorIndexOfAyahSurahIndex)) {
                        final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfAyahSurahIndex);
                        _tmpSurah = _longSparseArray.get(_tmpKey_1);
                    }  else  {
                        _tmpSurah = null;
                    }
                    // The pair is added even when its Ayah and Surah are both null, so the list
                    // length always equals the number of matched rows.
                    _item = new AyahWithSurah(_tmpAyah, _tmpSurah);
                    _result.add(_item);
                }
                // Marks the transaction successful only after every row has been converted; the
                // actual end comes from endTransaction in the outer finally.
                __db.setTransactionSuccessful();
                // Returning from inside the try still runs both finally blocks in turn: first the
                // cursor close and statement release, then endTransaction.
                return _result;
            } finally {
                // The cursor and _statement are released here whether the method returns or
                // throws. This happens before __db.endTransaction() runs in the outer finally.
                _cursor.close();
                // After release() the statement may be handed to another query from the pool, so
                // it must not be used past this point.
                _statement.release();
            }
        } finally {
            // Runs on every path out of the method, whether the result was returned or an
            // exception was thrown while reading.
            __db.endTransaction();
        }
    }

    /**
     * Looks up one ayah by its id column and pairs it with its surah, or returns null when no row
     * has that id.
     */
    @Override
    public AyahWithSurah getSurah(final int ayahId) {
        // LIMIT 1 caps the cursor at one row, so the loops below see at most a single ayah.
        final String _sql = "SELECT * FROM ayah WHERE id=? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The int is widened to long for bindLong; slot 1 is the only placeholder in this SQL.
        _statement.bindLong(_argIndex, ayahId);
        __db.assertNotSuspendingTransaction();
        // A transaction is opened even for a single row, so the ayah query and the surah query
        // that follows both run inside it.
        __db.beginTransaction();
        try {
            // The cursor comes back positioned before its first row; nothing has been read yet.
            final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
            try {
                final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
                final int _cursorIndexOfArText = CursorUtil.getColumnIndexOrThrow(_cursor, "ar_text");
                final int _cursorIndexOfSid = CursorUtil.getColumnIndexOrThrow(_cursor, "sid");
                final int _cursorIndexOfAnum = CursorUtil.getColumnIndexOrThrow(_cursor, "anum");
                final int _cursorIndexOfAyahSurahIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "ayah_surah_index");
                final int _cursorIndexOfAyahPageNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "ayah_page_number");
                final int _cursorIndexOfAyahJuzNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "ayah_juz_number");
                final int _cursorIndexOfAyahHizibNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "ayah_hizib_number");
                final int _cursorIndexOfUnicodeText = CursorUtil.getColumnIndexOrThrow(_cursor, "unicode_text");
                // Holds at most one key here, because the query returns at most one row.
                final LongSparseArray<Surah> _longSparseArray = new LongSparseArray<Surah>();
                // With LIMIT 1 this pass sees zero or one row, so the surah lookup binds at most
                // one argument, or is skipped entirely when the row is missing or its
                // ayah_surah_index is NULL.
                while (_cursor.moveToNext()) {
                    if (!_cursor.isNull(_cursorIndexOfAyahSurahIndex)) {
                        final long _tmpKey = _cursor.getLong(_cursorIndexOfAyahSurahIndex);
                        _longSparseArray.put(_tmpKey, null);
                    }
                }
                // After the rewind, moveToFirst below lands on the single row if there is one and
                // returns false for an empty result.
                _cursor.moveToPosition(-1);
                // Must run before the row is mapped, because the Surah read below is taken from
                // the map this call fills.
                __fetchRelationshipsurahAsquranModelSurah(_longSparseArray);
                final AyahWithSurah _result;
                // False here means no ayah has the requested id, and the result is then null
                // rather than an AyahWithSurah holding two nulls.
                if (_cursor.moveToFirst()) {
                    final Ayah _tmpAyah;
                    // Same all-NULL rule as the list methods: only a row whose ten columns are all
                    // NULL yields a null Ayah inside a non-null pair.
                    if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfText) && _cursor.isNull(_cursorIndexOfArText) && _cursor.isNull(_cursorIndexOfSid) && _cursor.isNull(_cursorIndexOfAnum) && _cursor.isNull(_cursorIndexOfAyahSurahIndex) && _cursor.isNull(_cursorIndexOfAyahPageNumber) && _cursor.isNull(_cursorIndexOfAyahJuzNumber) && _cursor.isNull(_cursorIndexOfAyahHizibNumber) && _cursor.isNull(_cursorIndexOfUnicodeText))) {
                        final int _tmpId;
                        // id is taken without a null check, the same as in every other mapping in
                        // this class.
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final String _tmpText;
                        if (_cursor.isNull(_cursorIndexOfText)) {
                            _tmpText = null;
                        } else {
                            _tmpText = _cursor.getString(_cursorIndexOfText);
                        }
                        final String _tmpArText;
                        if (_cursor.isNull(_cursorIndexOfArText)) {
                            _tmpArText = null;
                        } else {
                            _tmpArText = _cursor.getString(_cursorIndexOfArText);
                        }
                        final Integer _tmpSid;
                        if (_cursor.isNull(_cursorIndexOfSid)) {
                            _tmpSid = null;
                        } else {
                            _tmpSid = _cursor.getInt(_cursorIndexOfSid);
                        }
                        final Integer _tmpAnum;
                        if (_cursor.isNull(_cursorIndexOfAnum)) {
                            _tmpAnum = null;
                        } else {
                            _tmpAnum = _cursor.getInt(_cursorIndexOfAnum);
                        }
                        final Integer _tmpAyahSurahIndex;
                        if (_cursor.isNull(_cursorIndexOfAyahSurahIndex)) {
                            _tmpAyahSurahIndex = null;
                        } else {
                            _tmpAyahSurahIndex = _cursor.getInt(_cursorIndexOfAyahSurahIndex);
                        }
                        final Integer _tmpAyahPageNumber;
                        if (_cursor.isNull(_cursorIndexOfAyahPageNumber)) {
                            _tmpAyahPageNumber = null;
                        } else {
                            _tmpAyahPageNumber = _cursor.getInt(_cursorIndexOfAyahPageNumber);
                        }
                        final Integer _tmpAyahJuzNumber;
                        if (_cursor.isNull(_cursorIndexOfAyahJuzNumber)) {
                            _tmpAyahJuzNumber = null;
                        } else {
                            _tmpAyahJuzNumber = _cursor.getInt(_cursorIndexOfAyahJuzNumber);
                        }
                        final Integer _tmpAyahHizibNumber;
                        if (_cursor.isNull(_cursorIndexOfAyahHizibNumber)) {
                            _tmpAyahHizibNumber = null;
                        } else {
                            _tmpAyahHizibNumber = _cursor.getInt(_cursorIndexOfAyahHizibNumber);
                        }
                        final String _tmpUnicodeText;
                        if (_cursor.isNull(_cursorIndexOfUnicodeText)) {
                            _tmpUnicodeText = null;
                        } else {
                            _tmpUnicodeText = _cursor.getString(_cursorIndexOfUnicodeText);
                        }
                        _tmpAyah = new Ayah(_tmpId,_tmpText,_tmpArText,_tmpSid,_tmpAnum,_tmpAyahSurahIndex,_tmpAyahPageNumber,_tmpAyahJuzNumber,_tmpAyahHizibNumber,_tmpUnicodeText);
                    }  else  {
                        _tmpAyah = null;
                    }
                    final Surah _tmpSurah;
                    // The key is read again from the cursor rather than from the Ayah, so the
                    // lookup still works when the Ayah itself is null.
                    if (!_cursor.isNull(_cursorIndexOfAyahSurahIndex)) {
                        final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfAyahSurahIndex);
                        _tmpSurah = _longSparseArray.get(_tmpKey_1);
                    }  else  {
                        _tmpSurah = null;
                    }
                    // Built from whatever the map held for this row's key; a surah missing from
                    // the surah table leaves the Surah part null.
                    _result = new AyahWithSurah(_tmpAyah, _tmpSurah);
                } else {
                    // An empty cursor gives a null result, not an empty pair; callers have to
                    // check for null.
                    _result = null;
                }
                // Committed only once the result is fully built; an exception in any earlier step
                // reaches endTransaction without this call.
                __db.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
                _statement.release();
            }
        } finally {
            // Ends the transaction on every exit, after the cursor and statement have already been
            // cleaned up by the inner finally.
            __db.endTransaction();
        }
    }

    /**
     * Returns every ayah whose ayah_surah_index equals the argument, each paired with its surah,
     * sorted by sid and then anum; an empty list when none match.
     */
    @Override
    public List<AyahWithSurah> getSurahsByJuz(final int queryText) {
        // Without a direction, anum sorts ascending like sid. Rows (sid 1, anum 3), (sid 1, anum
        // 1) and (sid 2, anum 1) come back as (1,1), (1,3), (2,1).
        final String _sql = "SELECT * FROM ayah WHERE ayah_surah_index=? ORDER BY sid ASC, anum";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // queryText is bound as the ayah_surah_index number, not as text to search for.
        _statement.bindLong(_argIndex, queryText);
        __db.assertNotSuspendingTransaction();
        // The transaction spans the ayah query and the surah lookup so that both read inside it.
        __db.beginTransaction();
        try {
            final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
            try {
                final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
                final int _cursorIndexOfArText = CursorUtil.getColumnIndexOrThrow(_cursor, "ar_text");
                final int _cursorIndexOfSid = CursorUtil.getColumnIndexOrThrow(_cursor, "sid");
                final int _cursorIndexOfAnum = CursorUtil.getColumnIndexOrThrow(_cursor, "anum");
                final int _cursorIndexOfAyahSurahIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "ayah_surah_index");
                final int _cursorIndexOfAyahPageNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "ayah_page_number");
                final int _cursorIndexOfAyahJuzNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "ayah_juz_number");
                final int _cursorIndexOfAyahHizibNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "ayah_hizib_number");
                final int _cursorIndexOfUnicodeText = CursorUtil.getColumnIndexOrThrow(_cursor, "unicode_text");
                final LongSparseArray<Surah> _longSparseArray = new LongSparseArray<Surah>();
                // Every row here matched the same ayah_surah_index, so this pass leaves at most
                // one key however many rows there are.
                while (_cursor.moveToNext()) {
                    if (!_cursor.isNull(_cursorIndexOfAyahSurahIndex)) {
                        final long _tmpKey = _cursor.getLong(_cursorIndexOfAyahSurahIndex);
                        _longSparseArray.put(_tmpKey, null);
                    }
                }
                _cursor.moveToPosition(-1);
                // With one key the surah query is a single-parameter IN lookup; with none it
                // returns at once without touching the database.
                __fetchRelationshipsurahAsquranModelSurah(_longSparseArray);
                // Capacity equals the row count; each row adds exactly one item below.
                final List<AyahWithSurah> _result = new ArrayList<AyahWithSurah>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    final AyahWithSurah _item;
                    final Ayah _tmpAyah;
                    // A row whose ten columns are all NULL still produces a list entry, only with
                    // a null Ayah inside it.
                    if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfText) && _cursor.isNull(_cursorIndexOfArText) && _cursor.isNull(_cursorIndexOfSid) && _cursor.isNull(_cursorIndexOfAnum) && _cursor.isNull(_cursorIndexOfAyahSurahIndex) && _cursor.isNull(_cursorIndexOfAyahPageNumber) && _cursor.isNull(_cursorIndexOfAyahJuzNumber) && _cursor.isNull(_cursorIndexOfAyahHizibNumber) && _cursor.isNull(_cursorIndexOfUnicodeText))) {
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final String _tmpText;
                        if (_cursor.isNull(_cursorIndexOfText)) {
                            _tmpText = null;
                        } else {
                            _tmpText = _cursor.getString(_cursorIndexOfText);
                        }
                        final String _tmpArText;
                        if (_cursor.isNull(_cursorIndexOfArText)) {
                            _tmpArText = null;
                        } else {
                            _tmpArText = _cursor.getString(_cursorIndexOfArText);
                        }
                        final Integer _tmpSid;
                        if (_cursor.isNull(_cursorIndexOfSid)) {
                            _tmpSid = null;
                        } else {
                            _tmpSid = _cursor.getInt(_cursorIndexOfSid);
                        }
                        final Integer _tmpAnum;
                        if (_cursor.isNull(_cursorIndexOfAnum)) {
                            _tmpAnum = null;
                        } else {
                            _tmpAnum = _cursor.getInt(_cursorIndexOfAnum);
                        }
                        final Integer _tmpAyahSurahIndex;
                        if (_cursor.isNull(_cursorIndexOfAyahSurahIndex)) {
                            _tmpAyahSurahIndex = null;
                        } else {
                            _tmpAyahSurahIndex = _cursor.getInt(_cursorIndexOfAyahSurahIndex);
                        }
                        final Integer _tmpAyahPageNumber;
                        if (_cursor.isNull(_cursorIndexOfAyahPageNumber)) {
                            _tmpAyahPageNumber = null;
                        } else {
                            _tmpAyahPageNumber = _cursor.getInt(_cursorIndexOfAyahPageNumber);
                        }
                        final Integer _tmpAyahJuzNumber;
                        if (_cursor.isNull(_cursorIndexOfAyahJuzNumber)) {
                            _tmpAyahJuzNumber = null;
                        } else {
                            _tmpAyahJuzNumber = _cursor.getInt(_cursorIndexOfAyahJuzNumber);
                        }
                        final Integer _tmpAyahHizibNumber;
                        if (_cursor.isNull(_cursorIndexOfAyahHizibNumber)) {
                            _tmpAyahHizibNumber = null;
                        } else {
                            _tmpAyahHizibNumber = _cursor.getInt(_cursorIndexOfAyahHizibNumber);
                        }
                        final String _tmpUnicodeText;
                        if (_cursor.isNull(_cursorIndexOfUnicodeText)) {
                            _tmpUnicodeText = null;
                        } else {
                            _tmpUnicodeText = _cursor.getString(_cursorIndexOfUnicodeText);
                        }
                        _tmpAyah = new Ayah(_tmpId,_tmpText,_tmpArText,_tmpSid,_tmpAnum,_tmpAyahSurahIndex,_tmpAyahPageNumber,_tmpAyahJuzNumber,_tmpAyahHizibNumber,_tmpUnicodeText);
                    }  else  {
                        _tmpAyah = null;
                    }
                    final Surah _tmpSurah;
                    if (!_cursor.isNull(_cursorIndexOfAyahSurahIndex)) {
                        final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfAyahSurahIndex);
                        // All rows share one key here, so every AyahWithSurah in the list receives
                        // the same Surah instance from the map.
                        _tmpSurah = _longSparseArray.get(_tmpKey_1);
                    }  else  {
                        _tmpSurah = null;
                    }
                    // Each pair is built in sid, anum order, as produced by the ORDER BY clause.
                    _item = new AyahWithSurah(_tmpAyah, _tmpSurah);
                    _result.add(_item);
                }
                // Reached only when every row converted without an exception; otherwise the outer
                // finally ends the transaction without this mark.
                __db.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
                _statement.release();
            }
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Returns one ayah picked by SQLite's RANDOM() ordering, or null if the ayah table is empty.
     * It reads no surah data.
     */
    @Override
    public Ayah getAllAyahs() {
        // Each call shuffles the whole table anew, so two calls in a row need not return the same
        // ayah.
        final String _sql = "SELECT * FROM ayah ORDER BY RANDOM() LIMIT 1";
        // No placeholders in this SQL, so nothing is bound before the query runs.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // No beginTransaction(), setTransactionSuccessful() or endTransaction() calls and no surah
        // lookup here: one cursor is read and closed.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Lookups by name mean the order of the ayah table's columns in SELECT * does not
            // affect this mapping.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
            final int _cursorIndexOfArText = CursorUtil.getColumnIndexOrThrow(_cursor, "ar_text");
            final int _cursorIndexOfSid = CursorUtil.getColumnIndexOrThrow(_cursor, "sid");
            final int _cursorIndexOfAnum = CursorUtil.getColumnIndexOrThrow(_cursor, "anum");
            final int _cursorIndexOfAyahSurahIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "ayah_surah_index");
            final int _cursorIndexOfAyahPageNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "ayah_page_number");
            final int _cursorIndexOfAyahJuzNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "ayah_juz_number");
            final int _cursorIndexOfAyahHizibNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "ayah_hizib_number");
            final int _cursorIndexOfUnicodeText = CursorUtil.getColumnIndexOrThrow(_cursor, "unicode_text");
            final Ayah _result;
            // Unlike the AyahWithSurah methods, there is no all-NULL check here, so any row that
            // is found becomes an Ayah.
            if (_cursor.moveToFirst()) {
                final int _tmpId;
                // id is read as a primitive int, while every other field below keeps SQL NULL as
                // null.
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final String _tmpText;
                if (_cursor.isNull(_cursorIndexOfText)) {
                    _tmpText = null;
                } else {
                    _tmpText = _cursor.getString(_cursorIndexOfText);
                }
                final String _tmpArText;
                if (_cursor.isNull(_cursorIndexOfArText)) {
                    _tmpArText = null;
                } else {
                    _tmpArText = _cursor.getString(_cursorIndexOfArText);
                }
                final Integer _tmpSid;
                if (_cursor.isNull(_cursorIndexOfSid)) {
                    _tmpSid = null;
                } else {
                    _tmpSid = _cursor.getInt(_cursorIndexOfSid);
                }
                final Integer _tmpAnum;
                if (_cursor.isNull(_cursorIndexOfAnum)) {
                    _tmpAnum = null;
                } else {
                    _tmpAnum = _cursor.getInt(_cursorIndexOfAnum);
                }
                final Integer _tmpAyahSurahIndex;
                if (_cursor.isNull(_cursorIndexOfAyahSurahIndex)) {
                    _tmpAyahSurahIndex = null;
                } else {
                    _tmpAyahSurahIndex = _cursor.getInt(_cursorIndexOfAyahSurahIndex);
                }
                final Integer _tmpAyahPageNumber;
                if (_cursor.isNull(_cursorIndexOfAyahPageNumber)) {
                    _tmpAyahPageNumber = null;
                } else {
                    _tmpAyahPageNumber = _cursor.getInt(_cursorIndexOfAyahPageNumber);
                }
                final Integer _tmpAyahJuzNumber;
                if (_cursor.isNull(_cursorIndexOfAyahJuzNumber)) {
                    _tmpAyahJuzNumber = null;
                } else {
                    _tmpAyahJuzNumber = _cursor.getInt(_cursorIndexOfAyahJuzNumber);
                }
                final Integer _tmpAyahHizibNumber;
                if (_cursor.isNull(_cursorIndexOfAyahHizibNumber)) {
                    _tmpAyahHizibNumber = null;
                } else {
                    _tmpAyahHizibNumber = _cursor.getInt(_cursorIndexOfAyahHizibNumber);
                }
                final String _tmpUnicodeText;
                if (_cursor.isNull(_cursorIndexOfUnicodeText)) {
                    _tmpUnicodeText = null;
                } else {
                    _tmpUnicodeText = _cursor.getString(_cursorIndexOfUnicodeText);
                }
                // Field order matches the Ayah constructor call used by every other method in this
                // class.
                _result = new Ayah(_tmpId,_tmpText,_tmpArText,_tmpSid,_tmpAnum,_tmpAyahSurahIndex,_tmpAyahPageNumber,_tmpAyahJuzNumber,_tmpAyahHizibNumber,_tmpUnicodeText);
            } else {
                // Only an empty table leads here, since RANDOM() ordering with LIMIT 1 returns a
                // row whenever one exists.
                _result = null;
            }
            // The finally block runs after this value is computed and before the caller receives
            // it.
            return _result;
        } finally {
            // Closing and releasing happen even if getColumnIndexOrThrow throws because a column
            // is missing.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns every ayah whose ayah_juz_number equals the argument, with its surah, sorted by sid
     * and then anum; an empty list when nothing matches.
     */
    @Override
    public List<AyahWithSurah> getAyahsBySurah(final int queryText) {
        // sid is the major sort key, so rows are grouped by sid first and anum orders them within
        // each group.
        final String _sql = "SELECT * FROM ayah WHERE ayah_juz_number=? ORDER BY sid, anum";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // queryText fills the single ayah_juz_number placeholder.
        _statement.bindLong(_argIndex, queryText);
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
            try {
                final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
                final int _cursorIndexOfArText = CursorUtil.getColumnIndexOrThrow(_cursor, "ar_text");
                final int _cursorIndexOfSid = CursorUtil.getColumnIndexOrThrow(_cursor, "sid");
                final int _cursorIndexOfAnum = CursorUtil.getColumnIndexOrThrow(_cursor, "anum");
                final int _cursorIndexOfAyahSurahIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "ayah_surah_index");
                final int _cursorIndexOfAyahPageNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "ayah_page_number");
                final int _cursorIndexOfAyahJuzNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "ayah_juz_number");
                final int _cursorIndexOfAyahHizibNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "ayah_hizib_number");
                final int _cursorIndexOfUnicodeText = CursorUtil.getColumnIndexOrThrow(_cursor, "unicode_text");
                final LongSparseArray<Surah> _longSparseArray = new LongSparseArray<Surah>();
                // Rows here can carry different ayah_surah_index values, so the map may hold
                // several keys. For indexes 2, 2 and 3 it ends with keys 2 and 3, and the surah
                // query binds two arguments.
                while (_cursor.moveToNext()) {
                    if (!_cursor.isNull(_cursorIndexOfAyahSurahIndex)) {
                        final long _tmpKey = _cursor.getLong(_cursorIndexOfAyahSurahIndex);
                        _longSparseArray.put(_tmpKey, null);
                    }
                }
                _cursor.moveToPosition(-1);
                // One IN query resolves all gathered keys together; a row whose index has no surah
                // row later receives a null Surah.
                __fetchRelationshipsurahAsquranModelSurah(_longSparseArray);
                // Sized from the row count; the result holds one entry per row.
                final List<AyahWithSurah> _result = new ArrayList<AyahWithSurah>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    final AyahWithSurah _item;
                    final Ayah _tmpAyah;
                    // A row with at least one non-null column is mapped field by field; only a
                    // fully NULL row yields a null Ayah.
                    if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfText) && _cursor.isNull(_cursorIndexOfArText) && _cursor.isNull(_cursorIndexOfSid) && _cursor.isNull(_cursorIndexOfAnum) && _cursor.isNull(_cursorIndexOfAyahSurahIndex) && _cursor.isNull(_cursorIndexOfAyahPageNumber) && _cursor.isNull(_cursorIndexOfAyahJuzNumber) && _cursor.isNull(_cursorIndexOfAyahHizibNumber) && _cursor.isNull(_cursorIndexOfUnicodeText))) {
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final String _tmpText;
                        if (_cursor.isNull(_cursorIndexOfText)) {
                            _tmpText = null;
                        } else {
                            _tmpText = _cursor.getString(_cursorIndexOfText);
                        }
                        final String _tmpArText;
                        if (_cursor.isNull(_cursorIndexOfArText)) {
                            _tmpArText = null;
                        } else {
                            _tmpArText = _cursor.getString(_cursorIndexOfArText);
                        }
                        final Integer _tmpSid;
                        if (_cursor.isNull(_cursorIndexOfSid)) {
                            _tmpSid = null;
                        } else {
                            _tmpSid = _cursor.getInt(_cursorIndexOfSid);
                        }
                        final Integer _tmpAnum;
                        if (_cursor.isNull(_cursorIndexOfAnum)) {
                            _tmpAnum = null;
                        } else {
                            _tmpAnum = _cursor.getInt(_cursorIndexOfAnum);
                        }
                        final Integer _tmpAyahSurahIndex;
                        if (_cursor.isNull(_cursorIndexOfAyahSurahIndex)) {
                            _tmpAyahSurahIndex = null;
                        } else {
                            _tmpAyahSurahIndex = _cursor.getInt(_cursorIndexOfAyahSurahIndex);
                        }
                        final Integer _tmpAyahPageNumber;
                        if (_cursor.isNull(_cursorIndexOfAyahPageNumber)) {
                            _tmpAyahPageNumber = null;
                        } else {
                            _tmpAyahPageNumber = _cursor.getInt(_cursorIndexOfAyahPageNumber);
                        }
                        final Integer _tmpAyahJuzNumber;
                        if (_cursor.isNull(_cursorIndexOfAyahJuzNumber)) {
                            _tmpAyahJuzNumber = null;
                        } else {
                            _tmpAyahJuzNumber = _cursor.getInt(_cursorIndexOfAyahJuzNumber);
                        }
                        final Integer _tmpAyahHizibNumber;
                        if (_cursor.isNull(_cursorIndexOfAyahHizibNumber)) {
                            _tmpAyahHizibNumber = null;
                        } else {
                            _tmpAyahHizibNumber = _cursor.getInt(_cursorIndexOfAyahHizibNumber);
                        }
                        final String _tmpUnicodeText;
                        if (_cursor.isNull(_cursorIndexOfUnicodeText)) {
                            _tmpUnicodeText = null;
                        } else {
                            _tmpUnicodeText = _cursor.getString(_cursorIndexOfUnicodeText);
                        }
                        _tmpAyah = new Ayah(_tmpId,_tmpText,_tmpArText,_tmpSid,_tmpAnum,_tmpAyahSurahIndex,_tmpAyahPageNumber,_tmpAyahJuzNumber,_tmpAyahHizibNumber,_tmpUnicodeText);
                    }  else  {
                        _tmpAyah = null;
                    }
                    final Surah _tmpSurah;
                    if (!_cursor.isNull(_cursorIndexOfAyahSurahIndex)) {
                        final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfAyahSurahIndex);
                        // Rows with equal ayah_surah_index values share the one Surah object held
                        // in the map under that key.
                        _tmpSurah = _longSparseArray.get(_tmpKey_1);
                    }  else  {
                        _tmpSurah = null;
                    }
                    _item = new AyahWithSurah(_tmpAyah, _tmpSurah);
                    _result.add(_item);
                }
                // If the surah lookup or a row conversion throws, this call is skipped and
                // endTransaction ends the transaction without marking it successful.
                __db.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
                _statement.release();
            }
        } finally {
            // Runs after the inner finally has already closed the cursor and released the
            // statement.
            __db.endTransaction();
        }
    }

    /**
     * Returns the ayah with the lowest anum among rows whose ayah_surah_index equals the argument,
     * without its surah, or null when there is none.
     */
    @Override
    public Ayah getAyahsByPage(final int juz) {
        // LIMIT 1 after ORDER BY anum ASC keeps only the smallest anum: for anum values 5, 1 and 3
        // the row with 1 is returned. SQLite sorts NULL before any number in ascending order, so a
        // row with NULL anum would come first.
        final String _sql = "SELECT * FROM ayah WHERE ayah_surah_index=? ORDER BY anum ASC LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The parameter juz is bound as the ayah_surah_index value.
        _statement.bindLong(_argIndex, juz);
        __db.assertNotSuspendingTransaction();
        // A single statement with no relation lookup, so no transaction is opened and the third
        // argument is false.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
            final int _cursorIndexOfArText = CursorUtil.getColumnIndexOrThrow(_cursor, "ar_text");
            final int _cursorIndexOfSid = CursorUtil.getColumnIndexOrThrow(_cursor, "sid");
            final int _cursorIndexOfAnum = CursorUtil.getColumnIndexOrThrow(_cursor, "anum");
            final int _cursorIndexOfAyahSurahIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "ayah_surah_index");
            final int _cursorIndexOfAyahPageNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "ayah_page_number");
            final int _cursorIndexOfAyahJuzNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "ayah_juz_number");
            final int _cursorIndexOfAyahHizibNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "ayah_hizib_number");
            final int _cursorIndexOfUnicodeText = CursorUtil.getColumnIndexOrThrow(_cursor, "unicode_text");
            final Ayah _result;
            // moveToFirst returns false on an empty cursor, which is the only way the result
            // becomes null.
            if (_cursor.moveToFirst()) {
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final String _tmpText;
                if (_cursor.isNull(_cursorIndexOfText)) {
                    _tmpText = null;
                } else {
                    _tmpText = _cursor.getString(_cursorIndexOfText);
                }
                final String _tmpArText;
                if (_cursor.isNull(_cursorIndexOfArText)) {
                    _tmpArText = null;
                } else {
                    _tmpArText = _cursor.getString(_cursorIndexOfArText);
                }
                final Integer _tmpSid;
                if (_cursor.isNull(_cursorIndexOfSid)) {
                    _tmpSid = null;
                } else {
                    _tmpSid = _cursor.getInt(_cursorIndexOfSid);
                }
                final Integer _tmpAnum;
                if (_cursor.isNull(_cursorIndexOfAnum)) {
                    _tmpAnum = null;
                } else {
                    _tmpAnum = _cursor.getInt(_cursorIndexOfAnum);
                }
                final Integer _tmpAyahSurahIndex;
                if (_cursor.isNull(_cursorIndexOfAyahSurahIndex)) {
                    _tmpAyahSurahIndex = null;
                } else {
                    _tmpAyahSurahIndex = _cursor.getInt(_cursorIndexOfAyahSurahIndex);
                }
                final Integer _tmpAyahPageNumber;
                if (_cursor.isNull(_cursorIndexOfAyahPageNumber)) {
                    _tmpAyahPageNumber = null;
                } else {
                    _tmpAyahPageNumber = _cursor.getInt(_cursorIndexOfAyahPageNumber);
                }
                final Integer _tmpAyahJuzNumber;
                if (_cursor.isNull(_cursorIndexOfAyahJuzNumber)) {
                    _tmpAyahJuzNumber = null;
                } else {
                    _tmpAyahJuzNumber = _cursor.getInt(_cursorIndexOfAyahJuzNumber);
                }
                final Integer _tmpAyahHizibNumber;
                if (_cursor.isNull(_cursorIndexOfAyahHizibNumber)) {
                    _tmpAyahHizibNumber = null;
                } else {
                    _tmpAyahHizibNumber = _cursor.getInt(_cursorIndexOfAyahHizibNumber);
                }
                final String _tmpUnicodeText;
                if (_cursor.isNull(_cursorIndexOfUnicodeText)) {
                    _tmpUnicodeText = null;
                } else {
                    _tmpUnicodeText = _cursor.getString(_cursorIndexOfUnicodeText);
                }
                _result = new Ayah(_tmpId,_tmpText,_tmpArText,_tmpSid,_tmpAnum,_tmpAyahSurahIndex,_tmpAyahPageNumber,_tmpAyahJuzNumber,_tmpAyahHizibNumber,_tmpUnicodeText);
            } else {
                // Reached when no ayah has the requested ayah_surah_index.
                _result = null;
            }
            return _result;
        } finally {
            // Both cleanup calls run on every exit, including an exception from
            // getColumnIndexOrThrow.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the single ayah at a given ayah_surah_index and anum, without its surah, or null if
     * there is none.
     */
    @Override
    public Ayah getAyahsInRange(final int juz, final int start) {
        // Both conditions must hold: with juz 2 and start 5, only a row whose ayah_surah_index is
        // 2 and anum is 5 qualifies. If several rows match, LIMIT 1 keeps one, and no ORDER BY
        // decides which.
        final String _sql = "SELECT * FROM ayah WHERE ayah_surah_index=? AND anum=? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // juz fills the first placeholder (ayah_surah_index) and start the second (anum); swapping
        // them changes which row matches.
        _statement.bindLong(_argIndex, juz);
        _argIndex = 2;
        // Slot 2 is the anum value; both slots must be bound before the query runs.
        _statement.bindLong(_argIndex, start);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
            final int _cursorIndexOfArText = CursorUtil.getColumnIndexOrThrow(_cursor, "ar_text");
            final int _cursorIndexOfSid = CursorUtil.getColumnIndexOrThrow(_cursor, "sid");
            final int _cursorIndexOfAnum = CursorUtil.getColumnIndexOrThrow(_cursor, "anum");
            final int _cursorIndexOfAyahSurahIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "ayah_surah_index");
            final int _cursorIndexOfAyahPageNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "ayah_page_number");
            final int _cursorIndexOfAyahJuzNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "ayah_juz_number");
            final int _cursorIndexOfAyahHizibNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "ayah_hizib_number");
            final int _cursorIndexOfUnicodeText = CursorUtil.getColumnIndexOrThrow(_cursor, "unicode_text");
            final Ayah _result;
            // At most one row can be present because of LIMIT 1.
            if (_cursor.moveToFirst()) {
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final String _tmpText;
                if (_cursor.isNull(_cursorIndexOfText)) {
                    _tmpText = null;
                } else {
                    _tmpText = _cursor.getString(_cursorIndexOfText);
                }
                final String _tmpArText;
                if (_cursor.isNull(_cursorIndexOfArText)) {
                    _tmpArText = null;
                } else {
                    _tmpArText = _cursor.getString(_cursorIndexOfArText);
                }
                final Integer _tmpSid;
                if (_cursor.isNull(_cursorIndexOfSid)) {
                    _tmpSid = null;
                } else {
                    _tmpSid = _cursor.getInt(_cursorIndexOfSid);
                }
                final Integer _tmpAnum;
                if (_cursor.isNull(_cursorIndexOfAnum)) {
                    _tmpAnum = null;
                } else {
                    _tmpAnum = _cursor.getInt(_cursorIndexOfAnum);
                }
                final Integer _tmpAyahSurahIndex;
                if (_cursor.isNull(_cursorIndexOfAyahSurahIndex)) {
                    _tmpAyahSurahIndex = null;
                } else {
                    _tmpAyahSurahIndex = _cursor.getInt(_cursorIndexOfAyahSurahIndex);
                }
                final Integer _tmpAyahPageNumber;
                if (_cursor.isNull(_cursorIndexOfAyahPageNumber)) {
                    _tmpAyahPageNumber = null;
                } else {
                    _tmpAyahPageNumber = _cursor.getInt(_cursorIndexOfAyahPageNumber);
                }
                final Integer _tmpAyahJuzNumber;
                if (_cursor.isNull(_cursorIndexOfAyahJuzNumber)) {
                    _tmpAyahJuzNumber = null;
                } else {
                    _tmpAyahJuzNumber = _cursor.getInt(_cursorIndexOfAyahJuzNumber);
                }
                final Integer _tmpAyahHizibNumber;
                if (_cursor.isNull(_cursorIndexOfAyahHizibNumber)) {
                    _tmpAyahHizibNumber = null;
                } else {
                    _tmpAyahHizibNumber = _cursor.getInt(_cursorIndexOfAyahHizibNumber);
                }
                final String _tmpUnicodeText;
                if (_cursor.isNull(_cursorIndexOfUnicodeText)) {
                    _tmpUnicodeText = null;
                } else {
                    _tmpUnicodeText = _cursor.getString(_cursorIndexOfUnicodeText);
                }
                _result = new Ayah(_tmpId,_tmpText,_tmpArText,_tmpSid,_tmpAnum,_tmpAyahSurahIndex,_tmpAyahPageNumber,_tmpAyahJuzNumber,_tmpAyahHizibNumber,_tmpUnicodeText);
            } else {
                // No row has that ayah_surah_index and anum together, so the result is null.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the ayah with the lowest anum among rows whose ayah_page_number equals the argument,
     * or null for a page with no rows.
     */
    @Override
    public Ayah getAyahsByJuz(final int revelationType) {
        // Ordering uses anum alone, not sid, so when one page holds several sids the smallest anum
        // wins. With (sid 2, anum 6) and (sid 3, anum 1) on the page, the sid 3 row is returned.
        final String _sql = "SELECT * FROM ayah WHERE ayah_page_number=? ORDER BY anum ASC LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // revelationType is bound as the ayah_page_number value.
        _statement.bindLong(_argIndex, revelationType);
        __db.assertNotSuspendingTransaction();
        // One query and no surah lookup, so no transaction is opened around it.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
            final int _cursorIndexOfArText = CursorUtil.getColumnIndexOrThrow(_cursor, "ar_text");
            final int _cursorIndexOfSid = CursorUtil.getColumnIndexOrThrow(_cursor, "sid");
            final int _cursorIndexOfAnum = CursorUtil.getColumnIndexOrThrow(_cursor, "anum");
            final int _cursorIndexOfAyahSurahIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "ayah_surah_index");
            final int _cursorIndexOfAyahPageNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "ayah_page_number");
            final int _cursorIndexOfAyahJuzNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "ayah_juz_number");
            final int _cursorIndexOfAyahHizibNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "ayah_hizib_number");
            final int _cursorIndexOfUnicodeText = CursorUtil.getColumnIndexOrThrow(_cursor, "unicode_text");
            final Ayah _result;
            // Only the first row is read; LIMIT 1 means there is no second one.
            if (_cursor.moveToFirst()) {
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final String _tmpText;
                if (_cursor.isNull(_cursorIndexOfText)) {
                    _tmpText = null;
                } else {
                    _tmpText = _cursor.getString(_cursorIndexOfText);
                }
                final String _tmpArText;
                if (_cursor.isNull(_cursorIndexOfArText)) {
                    _tmpArText = null;
                } else {
                    _tmpArText = _cursor.getString(_cursorIndexOfArText);
                }
                final Integer _tmpSid;
                if (_cursor.isNull(_cursorIndexOfSid)) {
                    _tmpSid = null;
                } else {
                    _tmpSid = _cursor.getInt(_cursorIndexOfSid);
                }
                final Integer _tmpAnum;
                if (_cursor.isNull(_cursorIndexOfAnum)) {
                    _tmpAnum = null;
                } else {
                    _tmpAnum = _cursor.getInt(_cursorIndexOfAnum);
                }
                final Integer _tmpAyahSurahIndex;
                if (_cursor.isNull(_cursorIndexOfAyahSurahIndex)) {
                    _tmpAyahSurahIndex = null;
                } else {
                    _tmpAyahSurahIndex = _cursor.getInt(_cursorIndexOfAyahSurahIndex);
                }
                final Integer _tmpAyahPageNumber;
                if (_cursor.isNull(_cursorIndexOfAyahPageNumber)) {
                    _tmpAyahPageNumber = null;
                } else {
                    _tmpAyahPageNumber = _cursor.getInt(_cursorIndexOfAyahPageNumber);
                }
                final Integer _tmpAyahJuzNumber;
                if (_cursor.isNull(_cursorIndexOfAyahJuzNumber)) {
                    _tmpAyahJuzNumber = null;
                } else {
                    _tmpAyahJuzNumber = _cursor.getInt(_cursorIndexOfAyahJuzNumber);
                }
                final Integer _tmpAyahHizibNumber;
                if (_cursor.isNull(_cursorIndexOfAyahHizibNumber)) {
                    _tmpAyahHizibNumber = null;
                } else {
                    _tmpAyahHizibNumber = _cursor.getInt(_cursorIndexOfAyahHizibNumber);
                }
                final String _tmpUnicodeText;
                if (_cursor.isNull(_cursorIndexOfUnicodeText)) {
                    _tmpUnicodeText = null;
                } else {
                    _tmpUnicodeText = _cursor.getString(_cursorIndexOfUnicodeText);
                }
                _result = new Ayah(_tmpId,_tmpText,_tmpArText,_tmpSid,_tmpAnum,_tmpAyahSurahIndex,_tmpAyahPageNumber,_tmpAyahJuzNumber,_tmpAyahHizibNumber,_tmpUnicodeText);
            } else {
                // The page has no rows, so null is returned instead of an Ayah.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the ayah matching an ayah_surah_index and anum pair, with its surah, or null when no
     * row matches.
     */
    @Override
    public AyahWithSurah getAyahByPosition(final int ayahId, final int surahId) {
        // Same SQL as getAyahsInRange; this method also resolves the surah.
        final String _sql = "SELECT * FROM ayah WHERE ayah_surah_index=? AND anum=? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // ayahId is bound to ayah_surah_index and surahId to anum, in placeholder order.
        _statement.bindLong(_argIndex, ayahId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, surahId);
        __db.assertNotSuspendingTransaction();
        // Opened so the ayah query and the surah lookup both run within one transaction.
        __db.beginTransaction();
        try {
            final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
            try {
                final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
                final int _cursorIndexOfArText = CursorUtil.getColumnIndexOrThrow(_cursor, "ar_text");
                final int _cursorIndexOfSid = CursorUtil.getColumnIndexOrThrow(_cursor, "sid");
                final int _cursorIndexOfAnum = CursorUtil.getColumnIndexOrThrow(_cursor, "anum");
                final int _cursorIndexOfAyahSurahIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "ayah_surah_index");
                final int _cursorIndexOfAyahPageNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "ayah_page_number");
                final int _cursorIndexOfAyahJuzNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "ayah_juz_number");
                final int _cursorIndexOfAyahHizibNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "ayah_hizib_number");
                final int _cursorIndexOfUnicodeText = CursorUtil.getColumnIndexOrThrow(_cursor, "unicode_text");
                final LongSparseArray<Surah> _longSparseArray = new LongSparseArray<Surah>();
                // At most one row. Its ayah_surah_index equals the ayahId just bound, so the surah
                // loaded is the one whose surah_index equals ayahId.
                while (_cursor.moveToNext()) {
                    if (!_cursor.isNull(_cursorIndexOfAyahSurahIndex)) {
                        final long _tmpKey = _cursor.getLong(_cursorIndexOfAyahSurahIndex);
                        _longSparseArray.put(_tmpKey, null);
                    }
                }
                _cursor.moveToPosition(-1);
                __fetchRelationshipsurahAsquranModelSurah(_longSparseArray);
                final AyahWithSurah _result;
                // False when no row matches the pair; the result is then null.
                if (_cursor.moveToFirst()) {
                    final Ayah _tmpAyah;
                    if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfText) && _cursor.isNull(_cursorIndexOfArText) && _cursor.isNull(_cursorIndexOfSid) && _cursor.isNull(_cursorIndexOfAnum) && _cursor.isNull(_cursorIndexOfAyahSurahIndex) && _cursor.isNull(_cursorIndexOfAyahPageNumber) && _cursor.isNull(_cursorIndexOfAyahJuzNumber) && _cursor.isNull(_cursorIndexOfAyahHizibNumber) && _cursor.isNull(_cursorIndexOfUnicodeText))) {
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final String _tmpText;
                        if (_cursor.isNull(_cursorIndexOfText)) {
                            _tmpText = null;
                        } else {
                            _tmpText = _cursor.getString(_cursorIndexOfText);
                        }
                        final String _tmpArText;
                        if (_cursor.isNull(_cursorIndexOfArText)) {
                            _tmpArText = null;
                        } else {
                            _tmpArText = _cursor.getString(_cursorIndexOfArText);
                        }
                        final Integer _tmpSid;
                        if (_cursor.isNull(_cursorIndexOfSid)) {
                            _tmpSid = null;
                        } else {
                            _tmpSid = _cursor.getInt(_cursorIndexOfSid);
                        }
                        final Integer _tmpAnum;
                        if (_cursor.isNull(_cursorIndexOfAnum)) {
                            _tmpAnum = null;
                        } else {
                            _tmpAnum = _cursor.getInt(_cursorIndexOfAnum);
                        }
                        final Integer _tmpAyahSurahIndex;
                        if (_cursor.isNull(_cursorIndexOfAyahSurahIndex)) {
                            _tmpAyahSurahIndex = null;
                        } else {
                            _tmpAyahSurahIndex = _cursor.getInt(_cursorIndexOfAyahSurahIndex);
                        }
                        final Integer _tmpAyahPageNumber;
                        if (_cursor.isNull(_cursorIndexOfAyahPageNumber)) {
                            _tmpAyahPageNumber = null;
                        } else {
                            _tmpAyahPageNumber = _cursor.getInt(_cursorIndexOfAyahPageNumber);
                        }
                        final Integer _tmpAyahJuzNumber;
                        if (_cursor.isNull(_cursorIndexOfAyahJuzNumber)) {
                            _tmpAyahJuzNumber = null;
                        } else {
                            _tmpAyahJuzNumber = _cursor.getInt(_cursorIndexOfAyahJuzNumber);
                        }
                        final Integer _tmpAyahHizibNumber;
                        if (_cursor.isNull(_cursorIndexOfAyahHizibNumber)) {
                            _tmpAyahHizibNumber = null;
                        } else {
                            _tmpAyahHizibNumber = _cursor.getInt(_cursorIndexOfAyahHizibNumber);
                        }
                        final String _tmpUnicodeText;
                        if (_cursor.isNull(_cursorIndexOfUnicodeText)) {
                            _tmpUnicodeText = null;
                        } else {
                            _tmpUnicodeText = _cursor.getString(_cursorIndexOfUnicodeText);
                        }
                        _tmpAyah = new Ayah(_tmpId,_tmpText,_tmpArText,_tmpSid,_tmpAnum,_tmpAyahSurahIndex,_tmpAyahPageNumber,_tmpAyahJuzNumber,_tmpAyahHizibNumber,_tmpUnicodeText);
                    }  else  {
                        _tmpAyah = null;
                    }
                    final Surah _tmpSurah;
                    if (!_cursor.isNull(_cursorIndexOfAyahSurahIndex)) {
                        final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfAyahSurahIndex);
                        // The key read here is the same value bound as ayahId, since the row was
                        // selected by it.
                        _tmpSurah = _longSparseArray.get(_tmpKey_1);
                    }  else  {
                        _tmpSurah = null;
                    }
                    _result = new AyahWithSurah(_tmpAyah, _tmpSurah);
                } else {
                    // No match gives null, not a pair of nulls.
                    _result = null;
                }
                __db.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
                _statement.release();
            }
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Returns the ayah with the given sid and anum, without its surah, or null if there is none.
     * Matching is on sid rather than ayah_surah_index.
     */
    @Override
    public Ayah getAyahRange(final int uid, final int position) {
        // Same SQL as getSurahByPosition; this method returns the bare Ayah without any surah
        // lookup.
        final String _sql = "SELECT * FROM ayah WHERE sid=? AND anum=? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // uid fills the sid placeholder and position the anum placeholder.
        _statement.bindLong(_argIndex, uid);
        _argIndex = 2;
        _statement.bindLong(_argIndex, position);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
            final int _cursorIndexOfArText = CursorUtil.getColumnIndexOrThrow(_cursor, "ar_text");
            final int _cursorIndexOfSid = CursorUtil.getColumnIndexOrThrow(_cursor, "sid");
            final int _cursorIndexOfAnum = CursorUtil.getColumnIndexOrThrow(_cursor, "anum");
            final int _cursorIndexOfAyahSurahIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "ayah_surah_index");
            final int _cursorIndexOfAyahPageNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "ayah_page_number");
            final int _cursorIndexOfAyahJuzNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "ayah_juz_number");
            final int _cursorIndexOfAyahHizibNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "ayah_hizib_number");
            final int _cursorIndexOfUnicodeText = CursorUtil.getColumnIndexOrThrow(_cursor, "unicode_text");
            final Ayah _result;
            // A single moveToFirst is enough, because LIMIT 1 caps the cursor at one row.
            if (_cursor.moveToFirst()) {
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final String _tmpText;
                if (_cursor.isNull(_cursorIndexOfText)) {
                    _tmpText = null;
                } else {
                    _tmpText = _cursor.getString(_cursorIndexOfText);
                }
                final String _tmpArText;
                if (_cursor.isNull(_cursorIndexOfArText)) {
                    _tmpArText = null;
                } else {
                    _tmpArText = _cursor.getString(_cursorIndexOfArText);
                }
                final Integer _tmpSid;
                if (_cursor.isNull(_cursorIndexOfSid)) {
                    _tmpSid = null;
                } else {
                    _tmpSid = _cursor.getInt(_cursorIndexOfSid);
                }
                final Integer _tmpAnum;
                if (_cursor.isNull(_cursorIndexOfAnum)) {
                    _tmpAnum = null;
                } else {
                    _tmpAnum = _cursor.getInt(_cursorIndexOfAnum);
                }
                final Integer _tmpAyahSurahIndex;
                if (_cursor.isNull(_cursorIndexOfAyahSurahIndex)) {
                    _tmpAyahSurahIndex = null;
                } else {
                    _tmpAyahSurahIndex = _cursor.getInt(_cursorIndexOfAyahSurahIndex);
                }
                final Integer _tmpAyahPageNumber;
                if (_cursor.isNull(_cursorIndexOfAyahPageNumber)) {
                    _tmpAyahPageNumber = null;
                } else {
                    _tmpAyahPageNumber = _cursor.getInt(_cursorIndexOfAyahPageNumber);
                }
                final Integer _tmpAyahJuzNumber;
                if (_cursor.isNull(_cursorIndexOfAyahJuzNumber)) {
                    _tmpAyahJuzNumber = null;
                } else {
                    _tmpAyahJuzNumber = _cursor.getInt(_cursorIndexOfAyahJuzNumber);
                }
                final Integer _tmpAyahHizibNumber;
                if (_cursor.isNull(_cursorIndexOfAyahHizibNumber)) {
                    _tmpAyahHizibNumber = null;
                } else {
                    _tmpAyahHizibNumber = _cursor.getInt(_cursorIndexOfAyahHizibNumber);
                }
                final String _tmpUnicodeText;
                if (_cursor.isNull(_cursorIndexOfUnicodeText)) {
                    _tmpUnicodeText = null;
                } else {
                    _tmpUnicodeText = _cursor.getString(_cursorIndexOfUnicodeText);
                }
                _result = new Ayah(_tmpId,_tmpText,_tmpArText,_tmpSid,_tmpAnum,_tmpAyahSurahIndex,_tmpAyahPageNumber,_tmpAyahJuzNumber,_tmpAyahHizibNumber,_tmpUnicodeText);
            } else {
                // Reached when no row has both the requested sid and anum.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Same filter as getAyahRange on sid and anum, but it also loads the surah, through
     * ayah_surah_index, a different column from the sid used to find the row.
     */
    @Override
    public AyahWithSurah getSurahByPosition(final int uid, final int position) {
        // LIMIT 1 leaves at most one row for both passes.
        final String _sql = "SELECT * FROM ayah WHERE sid=? AND anum=? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, uid);
        _argIndex = 2;
        _statement.bindLong(_argIndex, position);
        __db.assertNotSuspendingTransaction();
        // The transaction covers the ayah query and the surah lookup below.
        __db.beginTransaction();
        try {
            final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
            try {
                final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
                final int _cursorIndexOfArText = CursorUtil.getColumnIndexOrThrow(_cursor, "ar_text");
                final int _cursorIndexOfSid = CursorUtil.getColumnIndexOrThrow(_cursor, "sid");
                final int _cursorIndexOfAnum = CursorUtil.getColumnIndexOrThrow(_cursor, "anum");
                final int _cursorIndexOfAyahSurahIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "ayah_surah_index");
                final int _cursorIndexOfAyahPageNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "ayah_page_number");
                final int _cursorIndexOfAyahJuzNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "ayah_juz_number");
                final int _cursorIndexOfAyahHizibNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "ayah_hizib_number");
                final int _cursorIndexOfUnicodeText = CursorUtil.getColumnIndexOrThrow(_cursor, "unicode_text");
                final LongSparseArray<Surah> _longSparseArray = new LongSparseArray<Surah>();
                // The collected key is ayah_surah_index, not the sid bound above; if the row's
                // ayah_surah_index is NULL no key is added and the result carries a null Surah.
                while (_cursor.moveToNext()) {
                    if (!_cursor.isNull(_cursorIndexOfAyahSurahIndex)) {
                        final long _tmpKey = _cursor.getLong(_cursorIndexOfAyahSurahIndex);
                        _longSparseArray.put(_tmpKey, null);
                    }
                }
                _cursor.moveToPosition(-1);
                // With one key this is a one-argument IN query; with no key it returns without
                // querying.
                __fetchRelationshipsurahAsquranModelSurah(_longSparseArray);
                final AyahWithSurah _result;
                // False when no ayah has that sid and anum; the method then returns null.
                if (_cursor.moveToFirst()) {
                    final Ayah _tmpAyah;
                    if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfText) && _cursor.isNull(_cursorIndexOfArText) && _cursor.isNull(_cursorIndexOfSid) && _cursor.isNull(_cursorIndexOfAnum) && _cursor.isNull(_cursorIndexOfAyahSurahIndex) && _cursor.isNull(_cursorIndexOfAyahPageNumber) && _cursor.isNull(_cursorIndexOfAyahJuzNumber) && _cursor.isNull(_cursorIndexOfAyahHizibNumber) && _cursor.isNull(_cursorIndexOfUnicodeText))) {
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final String _tmpText;
                        if (_cursor.isNull(_cursorIndexOfText)) {
                            _tmpText = null;
                        } else {
                            _tmpText = _cursor.getString(_cursorIndexOfText);
                        }
                        final String _tmpArText;
                        if (_cursor.isNull(_cursorIndexOfArText)) {
                            _tmpArText = null;
                        } else {
                            _tmpArText = _cursor.getString(_cursorIndexOfArText);
                        }
                        final Integer _tmpSid;
                        if (_cursor.isNull(_cursorIndexOfSid)) {
                            _tmpSid = null;
                        } else {
                            _tmpSid = _cursor.getInt(_cursorIndexOfSid);
                        }
                        final Integer _tmpAnum;
                        if (_cursor.isNull(_cursorIndexOfAnum)) {
                            _tmpAnum = null;
                        } else {
                            _tmpAnum = _cursor.getInt(_cursorIndexOfAnum);
                        }
                        final Integer _tmpAyahSurahIndex;
                        if (_cursor.isNull(_cursorIndexOfAyahSurahIndex)) {
                            _tmpAyahSurahIndex = null;
                        } else {
                            _tmpAyahSurahIndex = _cursor.getInt(_cursorIndexOfAyahSurahIndex);
                        }
                        final Integer _tmpAyahPageNumber;
                        if (_cursor.isNull(_cursorIndexOfAyahPageNumber)) {
                            _tmpAyahPageNumber = null;
                        } else {
                            _tmpAyahPageNumber = _cursor.getInt(_cursorIndexOfAyahPageNumber);
                        }
                        final Integer _tmpAyahJuzNumber;
                        if (_cursor.isNull(_cursorIndexOfAyahJuzNumber)) {
                            _tmpAyahJuzNumber = null;
                        } else {
                            _tmpAyahJuzNumber = _cursor.getInt(_cursorIndexOfAyahJuzNumber);
                        }
                        final Integer _tmpAyahHizibNumber;
                        if (_cursor.isNull(_cursorIndexOfAyahHizibNumber)) {
                            _tmpAyahHizibNumber = null;
                        } else {
                            _tmpAyahHizibNumber = _cursor.getInt(_cursorIndexOfAyahHizibNumber);
                        }
                        final String _tmpUnicodeText;
                        if (_cursor.isNull(_cursorIndexOfUnicodeText)) {
                            _tmpUnicodeText = null;
                        } else {
                            _tmpUnicodeText = _cursor.getString(_cursorIndexOfUnicodeText);
                        }
                        _tmpAyah = new Ayah(_tmpId,_tmpText,_tmpArText,_tmpSid,_tmpAnum,_tmpAyahSurahIndex,_tmpAyahPageNumber,_tmpAyahJuzNumber,_tmpAyahHizibNumber,_tmpUnicodeText);
                    }  else  {
                        _tmpAyah = null;
                    }
                    final Surah _tmpSurah;
                    // Looks up by the row's ayah_surah_index; it returns null if the surah table
                    // has no row with that surah_index.
                    if (!_cursor.isNull(_cursorIndexOfAyahSurahIndex)) {
                        final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfAyahSurahIndex);
                        _tmpSurah = _longSparseArray.get(_tmpKey_1);
                    }  else  {
                        _tmpSurah = null;
                    }
                    _result = new AyahWithSurah(_tmpAyah, _tmpSurah);
                } else {
                    // An empty cursor gives null here, as in the other single-row methods.
                    _result = null;
                }
                __db.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
                _statement.release();
            }
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Returns every ayah on the given ayah_page_number with its surah, sorted by sid and then
     * anum, or an empty list for a page without rows.
     */
    @Override
    public List<AyahWithSurah> getSurahsByPage(final int pageNumber) {
        // Same query as getAyahListsByPage. This one loads surahs; that one returns bare Ayah
        // objects.
        final String _sql = "SELECT * FROM ayah WHERE ayah_page_number=? ORDER BY sid ASC, anum";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // pageNumber fills the single ayah_page_number placeholder.
        _statement.bindLong(_argIndex, pageNumber);
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
            try {
                final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
                final int _cursorIndexOfArText = CursorUtil.getColumnIndexOrThrow(_cursor, "ar_text");
                final int _cursorIndexOfSid = CursorUtil.getColumnIndexOrThrow(_cursor, "sid");
                final int _cursorIndexOfAnum = CursorUtil.getColumnIndexOrThrow(_cursor, "anum");
                final int _cursorIndexOfAyahSurahIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "ayah_surah_index");
                final int _cursorIndexOfAyahPageNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "ayah_page_number");
                final int _cursorIndexOfAyahJuzNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "ayah_juz_number");
                final int _cursorIndexOfAyahHizibNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "ayah_hizib_number");
                final int _cursorIndexOfUnicodeText = CursorUtil.getColumnIndexOrThrow(_cursor, "unicode_text");
                final LongSparseArray<Surah> _longSparseArray = new LongSparseArray<Surah>();
                // A page can span several ayah_surah_index values; each distinct value becomes a
                // key exactly once.
                while (_cursor.moveToNext()) {
                    if (!_cursor.isNull(_cursorIndexOfAyahSurahIndex)) {
                        final long _tmpKey = _cursor.getLong(_cursorIndexOfAyahSurahIndex);
                        _longSparseArray.put(_tmpKey, null);
                    }
                }
                _cursor.moveToPosition(-1);
                // All keys for the page are resolved before the second pass starts reading rows.
                __fetchRelationshipsurahAsquranModelSurah(_longSparseArray);
                // One entry per row, so the list is exactly as long as the cursor.
                final List<AyahWithSurah> _result = new ArrayList<AyahWithSurah>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    final AyahWithSurah _item;
                    final Ayah _tmpAyah;
                    // A fully NULL row still yields an entry whose Ayah is null.
                    if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfText) && _cursor.isNull(_cursorIndexOfArText) && _cursor.isNull(_cursorIndexOfSid) && _cursor.isNull(_cursorIndexOfAnum) && _cursor.isNull(_cursorIndexOfAyahSurahIndex) && _cursor.isNull(_cursorIndexOfAyahPageNumber) && _cursor.isNull(_cursorIndexOfAyahJuzNumber) && _cursor.isNull(_cursorIndexOfAyahHizibNumber) && _cursor.isNull(_cursorIndexOfUnicodeText))) {
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final String _tmpText;
                        if (_cursor.isNull(_cursorIndexOfText)) {
                            _tmpText = null;
                        } else {
                            _tmpText = _cursor.getString(_cursorIndexOfText);
                        }
                        final String _tmpArText;
                        if (_cursor.isNull(_cursorIndexOfArText)) {
                            _tmpArText = null;
                        } else {
                            _tmpArText = _cursor.getString(_cursorIndexOfArText);
                        }
                        final Integer _tmpSid;
                        if (_cursor.isNull(_cursorIndexOfSid)) {
                            _tmpSid = null;
                        } else {
                            _tmpSid = _cursor.getInt(_cursorIndexOfSid);
                        }
                        final Integer _tmpAnum;
                        if (_cursor.isNull(_cursorIndexOfAnum)) {
                            _tmpAnum = null;
                        } else {
                            _tmpAnum = _cursor.getInt(_cursorIndexOfAnum);
                        }
                        final Integer _tmpAyahSurahIndex;
                        if (_cursor.isNull(_cursorIndexOfAyahSurahIndex)) {
                            _tmpAyahSurahIndex = null;
                        } else {
                            _tmpAyahSurahIndex = _cursor.getInt(_cursorIndexOfAyahSurahIndex);
                        }
                        final Integer _tmpAyahPageNumber;
                        if (_cursor.isNull(_cursorIndexOfAyahPageNumber)) {
                            _tmpAyahPageNumber = null;
                        } else {
                            _tmpAyahPageNumber = _cursor.getInt(_cursorIndexOfAyahPageNumber);
                        }
                        final Integer _tmpAyahJuzNumber;
                        if (_cursor.isNull(_cursorIndexOfAyahJuzNumber)) {
                            _tmpAyahJuzNumber = null;
                        } else {
                            _tmpAyahJuzNumber = _cursor.getInt(_cursorIndexOfAyahJuzNumber);
                        }
                        final Integer _tmpAyahHizibNumber;
                        if (_cursor.isNull(_cursorIndexOfAyahHizibNumber)) {
                            _tmpAyahHizibNumber = null;
                        } else {
                            _tmpAyahHizibNumber = _cursor.getInt(_cursorIndexOfAyahHizibNumber);
                        }
                        final String _tmpUnicodeText;
                        if (_cursor.isNull(_cursorIndexOfUnicodeText)) {
                            _tmpUnicodeText = null;
                        } else {
                            _tmpUnicodeText = _cursor.getString(_cursorIndexOfUnicodeText);
                        }
                        _tmpAyah = new Ayah(_tmpId,_tmpText,_tmpArText,_tmpSid,_tmpAnum,_tmpAyahSurahIndex,_tmpAyahPageNumber,_tmpAyahJuzNumber,_tmpAyahHizibNumber,_tmpUnicodeText);
                    }  else  {
                        _tmpAyah = null;
                    }
                    final Surah _tmpSurah;
                    if (!_cursor.isNull(_cursorIndexOfAyahSurahIndex)) {
                        final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfAyahSurahIndex);
                        // Rows of the same surah index receive the same Surah instance from the
                        // map.
                        _tmpSurah = _longSparseArray.get(_tmpKey_1);
                    }  else  {
                        _tmpSurah = null;
                    }
                    _item = new AyahWithSurah(_tmpAyah, _tmpSurah);
                    _result.add(_item);
                }
                __db.setTransactionSuccessful();
                return _result;
            } finally {
                // Runs before endTransaction, so the cursor never stays open past the transaction.
                _cursor.close();
                _statement.release();
            }
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Returns every ayah on the given ayah_page_number as bare Ayah objects, ordered by sid and
     * then anum, or an empty list if there are none.
     */
    @Override
    public List<Ayah> getAyahListsByPage(final int pageNumber) {
        // Identical SQL to getSurahsByPage, so both methods return the same rows in the same
        // order.
        final String _sql = "SELECT * FROM ayah WHERE ayah_page_number=? ORDER BY sid ASC, anum";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, pageNumber);
        __db.assertNotSuspendingTransaction();
        // No surah lookup runs here, so there is no key pass, no rewind, and no beginTransaction(),
        // setTransactionSuccessful() or endTransaction() calls.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
            final int _cursorIndexOfArText = CursorUtil.getColumnIndexOrThrow(_cursor, "ar_text");
            final int _cursorIndexOfSid = CursorUtil.getColumnIndexOrThrow(_cursor, "sid");
            final int _cursorIndexOfAnum = CursorUtil.getColumnIndexOrThrow(_cursor, "anum");
            final int _cursorIndexOfAyahSurahIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "ayah_surah_index");
            final int _cursorIndexOfAyahPageNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "ayah_page_number");
            final int _cursorIndexOfAyahJuzNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "ayah_juz_number");
            final int _cursorIndexOfAyahHizibNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "ayah_hizib_number");
            final int _cursorIndexOfUnicodeText = CursorUtil.getColumnIndexOrThrow(_cursor, "unicode_text");
            // Sized from the row count; exactly one Ayah is added per row.
            final List<Ayah> _result = new ArrayList<Ayah>(_cursor.getCount());
            // A single pass only; no rewind is needed because nothing reads the rows beforehand.
            while (_cursor.moveToNext()) {
                final Ayah _item;
                final int _tmpId;
                // This loop has no all-NULL check, so every row produces a non-null Ayah and the
                // list never contains null.
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final String _tmpText;
                if (_cursor.isNull(_cursorIndexOfText)) {
                    _tmpText = null;
                } else {
                    _tmpText = _cursor.getString(_cursorIndexOfText);
                }
                final String _tmpArText;
                if (_cursor.isNull(_cursorIndexOfArText)) {
                    _tmpArText = null;
                } else {
                    _tmpArText = _cursor.getString(_cursorIndexOfArText);
                }
                final Integer _tmpSid;
                if (_cursor.isNull(_cursorIndexOfSid)) {
                    _tmpSid = null;
                } else {
                    _tmpSid = _cursor.getInt(_cursorIndexOfSid);
                }
                final Integer _tmpAnum;
                if (_cursor.isNull(_cursorIndexOfAnum)) {
                    _tmpAnum = null;
                } else {
                    _tmpAnum = _cursor.getInt(_cursorIndexOfAnum);
                }
                final Integer _tmpAyahSurahIndex;
                if (_cursor.isNull(_cursorIndexOfAyahSurahIndex)) {
                    _tmpAyahSurahIndex = null;
                } else {
                    _tmpAyahSurahIndex = _cursor.getInt(_cursorIndexOfAyahSurahIndex);
                }
                final Integer _tmpAyahPageNumber;
                if (_cursor.isNull(_cursorIndexOfAyahPageNumber)) {
                    _tmpAyahPageNumber = null;
                } else {
                    _tmpAyahPageNumber = _cursor.getInt(_cursorIndexOfAyahPageNumber);
                }
                final Integer _tmpAyahJuzNumber;
                if (_cursor.isNull(_cursorIndexOfAyahJuzNumber)) {
                    _tmpAyahJuzNumber = null;
                } else {
                    _tmpAyahJuzNumber = _cursor.getInt(_cursorIndexOfAyahJuzNumber);
                }
                final Integer _tmpAyahHizibNumber;
                if (_cursor.isNull(_cursorIndexOfAyahHizibNumber)) {
                    _tmpAyahHizibNumber = null;
                } else {
                    _tmpAyahHizibNumber = _cursor.getInt(_cursorIndexOfAyahHizibNumber);
                }
                final String _tmpUnicodeText;
                if (_cursor.isNull(_cursorIndexOfUnicodeText)) {
                    _tmpUnicodeText = null;
                } else {
                    _tmpUnicodeText = _cursor.getString(_cursorIndexOfUnicodeText);
                }
                // Built in the same constructor order used throughout the class.
                _item = new Ayah(_tmpId,_tmpText,_tmpArText,_tmpSid,_tmpAnum,_tmpAyahSurahIndex,_tmpAyahPageNumber,_tmpAyahJuzNumber,_tmpAyahHizibNumber,_tmpUnicodeText);
                _result.add(_item);
            }
            // Cleanup in the finally below runs before the list reaches the caller.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns all ayahs with the given sid, sorted by anum, each paired with the surah its
     * ayah_surah_index points to.
     */
    @Override
    public List<AyahWithSurah> getSurahsByRevelation(final int surahId) {
        // sid is fixed by the filter, so only anum orders the rows; ties in anum come back in an
        // order SQLite does not define.
        final String _sql = "SELECT * FROM ayah WHERE sid=? ORDER BY anum ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // surahId is bound to sid, not to ayah_surah_index.
        _statement.bindLong(_argIndex, surahId);
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
            try {
                final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
                final int _cursorIndexOfArText = CursorUtil.getColumnIndexOrThrow(_cursor, "ar_text");
                final int _cursorIndexOfSid = CursorUtil.getColumnIndexOrThrow(_cursor, "sid");
                final int _cursorIndexOfAnum = CursorUtil.getColumnIndexOrThrow(_cursor, "anum");
                final int _cursorIndexOfAyahSurahIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "ayah_surah_index");
                final int _cursorIndexOfAyahPageNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "ayah_page_number");
                final int _cursorIndexOfAyahJuzNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "ayah_juz_number");
                final int _cursorIndexOfAyahHizibNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "ayah_hizib_number");
                final int _cursorIndexOfUnicodeText = CursorUtil.getColumnIndexOrThrow(_cursor, "unicode_text");
                final LongSparseArray<Surah> _longSparseArray = new LongSparseArray<Surah>();
                // Rows sharing one sid may still differ in ayah_surah_index; the map ends up with
                // one key per distinct value among them.
                while (_cursor.moveToNext()) {
                    if (!_cursor.isNull(_cursorIndexOfAyahSurahIndex)) {
                        final long _tmpKey = _cursor.getLong(_cursorIndexOfAyahSurahIndex);
                        _longSparseArray.put(_tmpKey, null);
                    }
                }
                _cursor.moveToPosition(-1);
                // The surah is chosen by each row's ayah_surah_index, not by the sid passed in.
                __fetchRelationshipsurahAsquranModelSurah(_longSparseArray);
                final List<AyahWithSurah> _result = new ArrayList<AyahWithSurah>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    final AyahWithSurah _item;
                    final Ayah _tmpAyah;
                    // Only a row whose ten columns are all NULL gives a null Ayah.
                    if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfText) && _cursor.isNull(_cursorIndexOfArText) && _cursor.isNull(_cursorIndexOfSid) && _cursor.isNull(_cursorIndexOfAnum) && _cursor.isNull(_cursorIndexOfAyahSurahIndex) && _cursor.isNull(_cursorIndexOfAyahPageNumber) && _cursor.isNull(_cursorIndexOfAyahJuzNumber) && _cursor.isNull(_cursorIndexOfAyahHizibNumber) && _cursor.isNull(_cursorIndexOfUnicodeText))) {
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final String _tmpText;
                        if (_cursor.isNull(_cursorIndexOfText)) {
                            _tmpText = null;
                        } else {
                            _tmpText = _cursor.getString(_cursorIndexOfText);
                        }
                        final String _tmpArText;
                        if (_cursor.isNull(_cursorIndexOfArText)) {
                            _tmpArText = null;
                        } else {
                            _tmpArText = _cursor.getString(_cursorIndexOfArText);
                        }
                        final Integer _tmpSid;
                        if (_cursor.isNull(_cursorIndexOfSid)) {
                            _tmpSid = null;
                        } else {
                            _tmpSid = _cursor.getInt(_cursorIndexOfSid);
                        }
                        final Integer _tmpAnum;
                        if (_cursor.isNull(_cursorIndexOfAnum)) {
                            _tmpAnum = null;
                        } else {
                            _tmpAnum = _cursor.getInt(_cursorIndexOfAnum);
                        }
                        final Integer _tmpAyahSurahIndex;
                        if (_cursor.isNull(_cursorIndexOfAyahSurahIndex)) {
                            _tmpAyahSurahIndex = null;
                        } else {
                            _tmpAyahSurahIndex = _cursor.getInt(_cursorIndexOfAyahSurahIndex);
                        }
                        final Integer _tmpAyahPageNumber;
                        if (_cursor.isNull(_cursorIndexOfAyahPageNumber)) {
                            _tmpAyahPageNumber = null;
                        } else {
                            _tmpAyahPageNumber = _cursor.getInt(_cursorIndexOfAyahPageNumber);
                        }
                        final Integer _tmpAyahJuzNumber;
                        if (_cursor.isNull(_cursorIndexOfAyahJuzNumber)) {
                            _tmpAyahJuzNumber = null;
                        } else {
                            _tmpAyahJuzNumber = _cursor.getInt(_cursorIndexOfAyahJuzNumber);
                        }
                        final Integer _tmpAyahHizibNumber;
                        if (_cursor.isNull(_cursorIndexOfAyahHizibNumber)) {
                            _tmpAyahHizibNumber = null;
                        } else {
                            _tmpAyahHizibNumber = _cursor.getInt(_cursorIndexOfAyahHizibNumber);
                        }
                        final String _tmpUnicodeText;
                        if (_cursor.isNull(_cursorIndexOfUnicodeText)) {
                            _tmpUnicodeText = null;
                        } else {
                            _tmpUnicodeText = _cursor.getString(_cursorIndexOfUnicodeText);
                        }
                        _tmpAyah = new Ayah(_tmpId,_tmpText,_tmpArText,_tmpSid,_tmpAnum,_tmpAyahSurahIndex,_tmpAyahPageNumber,_tmpAyahJuzNumber,_tmpAyahHizibNumber,_tmpUnicodeText);
                    }  else  {
                        _tmpAyah = null;
                    }
                    final Surah _tmpSurah;
                    if (!_cursor.isNull(_cursorIndexOfAyahSurahIndex)) {
                        final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfAyahSurahIndex);
                        // The map lookup returns null for an index no surah row carries.
                        _tmpSurah = _longSparseArray.get(_tmpKey_1);
                    }  else  {
                        _tmpSurah = null;
                    }
                    _item = new AyahWithSurah(_tmpAyah, _tmpSurah);
                    _result.add(_item);
                }
                // Commits only after the whole list is built.
                __db.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
                _statement.release();
            }
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Returns all ayahs with the given ayah_hizib_number, with their surahs, ordered by sid and
     * then anum.
     */
    @Override
    public List<AyahWithSurah> getSurahsByHizb(final int hizibNumber) {
        // Without a direction, both sort keys are ascending.
        final String _sql = "SELECT * FROM ayah WHERE ayah_hizib_number=? ORDER BY sid, anum";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // hizibNumber is the only bound value; a number that matches no row gives an empty list,
        // not null.
        _statement.bindLong(_argIndex, hizibNumber);
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
            try {
                final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
                final int _cursorIndexOfArText = CursorUtil.getColumnIndexOrThrow(_cursor, "ar_text");
                final int _cursorIndexOfSid = CursorUtil.getColumnIndexOrThrow(_cursor, "sid");
                final int _cursorIndexOfAnum = CursorUtil.getColumnIndexOrThrow(_cursor, "anum");
                final int _cursorIndexOfAyahSurahIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "ayah_surah_index");
                final int _cursorIndexOfAyahPageNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "ayah_page_number");
                final int _cursorIndexOfAyahJuzNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "ayah_juz_number");
                final int _cursorIndexOfAyahHizibNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "ayah_hizib_number");
                final int _cursorIndexOfUnicodeText = CursorUtil.getColumnIndexOrThrow(_cursor, "unicode_text");
                final LongSparseArray<Surah> _longSparseArray = new LongSparseArray<Surah>();
                // Several surah indexes can appear among the matched rows; each distinct one is
                // stored once.
                while (_cursor.moveToNext()) {
                    if (!_cursor.isNull(_cursorIndexOfAyahSurahIndex)) {
                        final long _tmpKey = _cursor.getLong(_cursorIndexOfAyahSurahIndex);
                        _longSparseArray.put(_tmpKey, null);
                    }
                }
                _cursor.moveToPosition(-1);
                // Fills every gathered key in place before the rows are mapped.
                __fetchRelationshipsurahAsquranModelSurah(_longSparseArray);
                // Capacity equals the row count; the loop adds one entry per row.
                final List<AyahWithSurah> _result = new ArrayList<AyahWithSurah>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    final AyahWithSurah _item;
                    final Ayah _tmpAyah;
                    // A row with any non-null column is converted; a fully NULL row yields a null
                    // Ayah.
                    if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfText) && _cursor.isNull(_cursorIndexOfArText) && _cursor.isNull(_cursorIndexOfSid) && _cursor.isNull(_cursorIndexOfAnum) && _cursor.isNull(_cursorIndexOfAyahSurahIndex) && _cursor.isNull(_cursorIndexOfAyahPageNumber) && _cursor.isNull(_cursorIndexOfAyahJuzNumber) && _cursor.isNull(_cursorIndexOfAyahHizibNumber) && _cursor.isNull(_cursorIndexOfUnicodeText))) {
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final String _tmpText;
                        if (_cursor.isNull(_cursorIndexOfText)) {
                            _tmpText = null;
                        } else {
                            _tmpText = _cursor.getString(_cursorIndexOfText);
                        }
                        final String _tmpArText;
                        if (_cursor.isNull(_cursorIndexOfArText)) {
                            _tmpArText = null;
                        } else {
                            _tmpArText = _cursor.getString(_cursorIndexOfArText);
                        }
                        final Integer _tmpSid;
                        if (_cursor.isNull(_cursorIndexOfSid)) {
                            _tmpSid = null;
                        } else {
                            _tmpSid = _cursor.getInt(_cursorIndexOfSid);
                        }
                        final Integer _tmpAnum;
                        if (_cursor.isNull(_cursorIndexOfAnum)) {
                            _tmpAnum = null;
                        } else {
                            _tmpAnum = _cursor.getInt(_cursorIndexOfAnum);
                        }
                        final Integer _tmpAyahSurahIndex;
                        if (_cursor.isNull(_cursorIndexOfAyahSurahIndex)) {
                            _tmpAyahSurahIndex = null;
                        } else {
                            _tmpAyahSurahIndex = _cursor.getInt(_cursorIndexOfAyahSurahIndex);
                        }
                        final Integer _tmpAyahPageNumber;
                        if (_cursor.isNull(_cursorIndexOfAyahPageNumber)) {
                            _tmpAyahPageNumber = null;
                        } else {
                            _tmpAyahPageNumber = _cursor.getInt(_cursorIndexOfAyahPageNumber);
                        }
                        final Integer _tmpAyahJuzNumber;
                        if (_cursor.isNull(_cursorIndexOfAyahJuzNumber)) {
                            _tmpAyahJuzNumber = null;
                        } else {
                            _tmpAyahJuzNumber = _cursor.getInt(_cursorIndexOfAyahJuzNumber);
                        }
                        final Integer _tmpAyahHizibNumber;
                        if (_cursor.isNull(_cursorIndexOfAyahHizibNumber)) {
                            _tmpAyahHizibNumber = null;
                        } else {
                            _tmpAyahHizibNumber = _cursor.getInt(_cursorIndexOfAyahHizibNumber);
                        }
                        final String _tmpUnicodeText;
                        if (_cursor.isNull(_cursorIndexOfUnicodeText)) {
                            _tmpUnicodeText = null;
                        } else {
                            _tmpUnicodeText = _cursor.getString(_cursorIndexOfUnicodeText);
                        }
                        _tmpAyah = new Ayah(_tmpId,_tmpText,_tmpArText,_tmpSid,_tmpAnum,_tmpAyahSurahIndex,_tmpAyahPageNumber,_tmpAyahJuzNumber,_tmpAyahHizibNumber,_tmpUnicodeText);
                    }  else  {
                        _tmpAyah = null;
                    }
                    final Surah _tmpSurah;
                    if (!_cursor.isNull(_cursorIndexOfAyahSurahIndex)) {
                        final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfAyahSurahIndex);
                        // Equal keys give the same Surah object; a missing surah gives null.
                        _tmpSurah = _longSparseArray.get(_tmpKey_1);
                    }  else  {
                        _tmpSurah = null;
                    }
                    _item = new AyahWithSurah(_tmpAyah, _tmpSurah);
                    _result.add(_item);
                }
                // As in the other AyahWithSurah methods, setTransactionSuccessful() runs only once
                // the list is complete; endTransaction() in the outer finally runs on every path.
                __db.setTransactionSuccessful();
                return _result;
            } finally {
                // Closed on every exit, before endTransaction runs in the outer finally.
                _cursor.close();
                _statement.release();
            }
        } finally {
            __db.endTransaction();
        }
    }

    // Fills the map's values with the surahs whose surah_index matches each key.
    public final void __fetchRelationshipsurahAsquranModelSurah(final LongSparseArray<Surah> _map) {
        // Nothing to look up when the outer cursor yielded no non-null keys; returning here also
        // avoids building an IN () list with no placeholders.
        if (_map.isEmpty()) {
            return;
        }
        // Large maps are split. With 2,500 keys the loop sends batches of 999, 999 and 502 keys,
        // each through a recursive call that takes the single-query path.
        if (_map.size() > 999) {
            // Query the keys in batches of at most 999.
            LongSparseArray<Surah> _tmpInnerMap = new LongSparseArray<Surah>(999);
            // _tmpIndex counts keys in the current batch, while _mapIndex walks the whole map.
            int _tmpIndex = 0;
            int _mapIndex = 0;
            // Captured once before the loop. _map's key set does not change while batching,
            // because putAll only writes keys already present in it, so positions stay stable for
            // keyAt.
            final int _limit = _map.size();
            // Keys are read by position 0 to _limit - 1 through _map.keyAt, so every key lands in
            // exactly one batch, in the map's own order.
            while (_mapIndex < _limit) {
                // Each key enters the batch with a null value, the same placeholder form the
                // callers use.
                _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
                _mapIndex++;
                _tmpIndex++;
                // A full batch re-enters this method with exactly 999 keys, which is not more than
                // 999, so it takes the direct query path below instead of splitting again. Its
                // values are then handed to _map.putAll before a fresh batch starts.
                if (_tmpIndex == 999) {
                    __fetchRelationshipsurahAsquranModelSurah(_tmpInnerMap);
                    _map.putAll(_tmpInnerMap);
                    // A new map for the next batch, so the keys just handed over are not looked up
                    // again.
                    _tmpInnerMap = new LongSparseArray<Surah>(999);
                    _tmpIndex = 0;
                }
            }
            // The final partial batch: with 2,500 keys, _tmpIndex is 502 here. When the key count
            // is an exact multiple of 999 it is 0 and this block is skipped.
            if (_tmpIndex > 0) {
                __fetchRelationshipsurahAsquranModelSurah(_tmpInnerMap);
                _map.putAll(_tmpInnerMap);
            }
            // The batched path ends here; the direct query below only handles maps of 999 keys or
            // fewer.
            return;
        }
        // The SQL is assembled at run time because the number of placeholders depends on the map
        // size.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // The column order in this SELECT fixes the positional indexes 0 to 6 used further down;
        // the two have to be changed together.
        _stringBuilder.append("SELECT `id`,`name`,`juz`,`name_en`,`total_ayahs`,`surah_index`,`surah_page_number` FROM `surah` WHERE `surah_index` IN (");
        final int _inputSize = _map.size();
        // Writes one ? per key, separated by commas; for three keys the list reads ?,?,?.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // One bound argument per key. The statement size, the count given to
        // RoomSQLiteQuery.acquire and the binding loop all come from the same map size, and they
        // must stay equal or placeholders and values drift apart.
        final int _argCount = 0 + _inputSize;
        // The pooled query is sized to the key count; it is never sized for zero, because empty
        // maps returned earlier.
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // LongSparseArray keeps its keys sorted, so they are bound in ascending key order; the
        // order does not affect which rows match.
        for (int i = 0; i < _map.size(); i++) {
            final long _item = _map.keyAt(i);
            _stmt.bindLong(_argIndex, _item);
            _argIndex = _argIndex + 1;
        }
        // This lookup passes false to DBUtil.query, while every outer query that calls this method
        // passes true.
        final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
        try {
            // getColumnIndex, unlike getColumnIndexOrThrow, returns -1 for a missing column.
            // Because surah_index is the sixth selected column, it resolves to index 5 here.
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "surah_index");
            // If the key column were absent, every value would stay null and callers would receive
            // pairs with a null Surah.
            if (_itemKeyIndex == -1) {
                return;
            }
            // Positions are fixed rather than looked up by name because the SELECT list above
            // names each column explicitly.
            final int _cursorIndexOfId = 0;
            final int _cursorIndexOfName = 1;
            final int _cursorIndexOfJuz = 2;
            final int _cursorIndexOfNameEn = 3;
            final int _cursorIndexOfTotalAyahs = 4;
            final int _cursorIndexOfSurahIndex = 5;
            final int _cursorIndexOfSurahPageNumber = 6;
            // Each surah row is matched against the map by its surah_index; rows arrive in no
            // defined order because the query has no ORDER BY.
            while (_cursor.moveToNext()) {
                // A NULL surah_index cannot match any key, so that row is skipped.
                if (!_cursor.isNull(_itemKeyIndex)) {
                    final long _tmpKey = _cursor.getLong(_itemKeyIndex);
                    // Only surah_index values for which _map.containsKey returns true produce a
                    // Surah, so surah rows the caller did not ask for are ignored.
                    if (_map.containsKey(_tmpKey)) {
                        final Surah _item_1;
                        final int _tmpId;
                        // Surah id is read without a null check; the six columns after it keep
                        // NULL as null.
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
                        final String _tmpNameEn;
                        if (_cursor.isNull(_cursorIndexOfNameEn)) {
                            _tmpNameEn = null;
                        } else {
                            _tmpNameEn = _cursor.getString(_cursorIndexOfNameEn);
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
                        // Constructor arguments follow the SELECT order: id, name, juz, name_en,
                        // total_ayahs, surah_index, surah_page_number.
                        _item_1 = new Surah(_tmpId, _tmpName, _tmpJuz, _tmpNameEn, _tmpTotalAyahs, _tmpSurahIndex, _tmpSurahPageNumber);
                        // Overwrites the null placeholder. If two surah rows share a surah_index,
                        // the one read last is what the map keeps.
                        _map.put(_tmpKey, _item_1);
                    }
                }
            }
        } finally {
            // Runs on every exit, including the early return when the key column is absent.
            _cursor.close();
        }
    }
}
