/*
 * Backs a Room database of eight Quran tables: it creates, drops, validates and clears them, and
 * hands out eight cached DAOs. createOpenHelper wraps a schema-version-19 delegate in a
 * RoomOpenHelper, and that delegate's callbacks run on create, open and migration while sharing
 * the inherited mCallbacks list and mDatabase field with the outer instance. The same eight table
 * names appear in createAllTables, dropAllTables, onValidateSchema, createInvalidationTracker and
 * clearAllTables, so adding or renaming a table means editing every one of those lists together.
 * Each DAO getter builds its implementation on first call under the instance lock and returns that
 * same object afterwards.
 */
package com.zenvetor.haqibatelmomenquran.data;

import androidx.room.DatabaseConfiguration;
import androidx.room.RoomOpenHelper;


import androidx.room.util.TableInfo;

import app.quran.dao.AhzabDao;
import app.quran.dao.AhzabDaoImpl;
import app.quran.dao.AyahCoordDao;
import app.quran.dao.AyahCoordDaoImpl;
import app.quran.dao.AyahDaoImpl;
import app.quran.dao.GlyphDao;
import app.quran.dao.GlyphDaoImpl;
import app.quran.dao.JuzDao;
import app.quran.dao.JuzDaoImpl;
import app.quran.dao.PageDao;
import app.quran.dao.PageDaoImpl;
import app.quran.dao.QuranDao;
import app.quran.dao.SurahDao;
import app.quran.dao.SurahDaoImpl;
import app.quran.dao.TranslationDao;
import app.quran.dao.TranslationDaoImpl;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.room.InvalidationTracker;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Each volatile field below caches one DAO for its getter and is named after the type it holds;
 * for example, surahDao holds the SurahDao returned by surahDao().
 */
public final class QuranDatabase_Impl extends QuranDatabase {
    public volatile SurahDao surahDao;

    public volatile JuzDao juzDao;

    /**
     * Unlike the other fields, this one is filled by ayahDao() rather than by a getter of the same
     * name, and the object it holds is an AyahDaoImpl.
     */
    public volatile QuranDao quranDao;

    public volatile GlyphDao glyphDao;

    public volatile TranslationDao translationDao;

    public volatile AyahCoordDao ayahCoordDao;

    /**
     * Filled by hizbDao(), whose name matches neither this field nor its type; it holds the
     * AhzabDaoImpl built there.
     */
    public volatile AhzabDao ahzabDao;

    public volatile PageDao pageDao;

    /**
     * Builds the InvalidationTracker over the same eight tables created in createAllTables(). A
     * table created there but left out of this list gets no change tracking. The two empty maps mean no shadow
     * tables and no views are declared.
     */
    @Override
    public InvalidationTracker createInvalidationTracker() {
        HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "surah",
                "juz", "ayah", "glyphs", "quran_translation", "ayahs_coords", "ahzab",
                "pages");
    }

    /**
     * Wraps the schema callbacks below into a RoomOpenHelper and builds the returned
     * SupportSQLiteOpenHelper from that callback plus config.context and config.name. The helper
     * created here runs whatever the callback defines.
     */
    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The anonymous subclass holds all table definitions. createAllTables(),
        // onValidateSchema() and the DROP list in dropAllTables() must describe the same eight
        // tables, or the checks in onValidateSchema() will report a mismatch.
        final RoomOpenHelper openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(19) {
            // Because every statement uses IF NOT EXISTS, running this where a table already
            // exists leaves that table's columns and rows untouched. A table with an older column
            // list therefore survives unchanged and is reported by onValidateSchema rather than
            // being rebuilt here.
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Every table has only a NOT NULL INTEGER primary key. All other columns are
                // nullable and unindexed, which is what the column descriptions in
                // onValidateSchema() expect.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `surah` (`id` INTEGER NOT NULL, `name` TEXT, `juz` INTEGER, `name_en` TEXT, `total_ayahs` INTEGER, `surah_index` INTEGER, `surah_page_number` INTEGER, PRIMARY KEY(`id`))");
                // Every identifier is backquoted, which lets a column named after an SQL keyword,
                // such as end here, be declared and later queried without a syntax error.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `juz` (`id` INTEGER NOT NULL, `start` INTEGER, `surah_start` INTEGER, `end` INTEGER, `surah_end` INTEGER, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `ayah` (`id` INTEGER NOT NULL, `text` TEXT, `ar_text` TEXT, `sid` INTEGER, `anum` INTEGER, `ayah_surah_index` INTEGER, `ayah_page_number` INTEGER, `ayah_juz_number` INTEGER, `ayah_hizib_number` INTEGER, `unicode_text` TEXT, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `glyphs` (`glyph_id` INTEGER NOT NULL, `page_number` INTEGER, `line_number` INTEGER, `sura_number` INTEGER, `ayah_number` INTEGER, `position` INTEGER, `min_x` INTEGER, `max_x` INTEGER, `min_y` INTEGER, `max_y` INTEGER, PRIMARY KEY(`glyph_id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `quran_translation` (`translation_id` INTEGER NOT NULL, `translation` TEXT, `spelling` TEXT, `verse` INTEGER, `surah` INTEGER, `verse_id` INTEGER, `lang` TEXT, PRIMARY KEY(`translation_id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `ayahs_coords` (`id` INTEGER NOT NULL, `page_number` INTEGER, `line` INTEGER, `surah` INTEGER, `ayah` INTEGER, `width` INTEGER, `height` INTEGER, `x` INTEGER, `y` INTEGER, `upper_left_x` INTEGER, `upper_left_y` INTEGER, `upper_right_x` INTEGER, `upper_right_y` INTEGER, `lower_right_x` INTEGER, `lower_right_y` INTEGER, `lower_left_y` INTEGER, `lower_left_x` INTEGER, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `ahzab` (`id` INTEGER NOT NULL, `start` INTEGER, `surah` INTEGER, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `pages` (`page_id` INTEGER NOT NULL, `page_first_verse` INTEGER, `page_first_surah` INTEGER, `page_last_verse` INTEGER, `page_last_surah` INTEGER, `juz_number` INTEGER, `hizib_number` INTEGER, PRIMARY KEY(`page_id`))");
                // The hash inserted here must equal the first hash string passed to the
                // RoomOpenHelper constructor at the end of this call. A schema edit must update
                // both strings together.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE overwrites a row with the same id instead of failing on the
                // primary key, so running this again leaves a single row for that id holding the
                // hash.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7d548d7f027fe85aac838073689b1cd5')");
            }

            // Drops all eight tables first, then calls onDestructiveMigration on every element of
            // mCallbacks. The null check lets the drop run when mCallbacks was never set.
            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `surah`");
                _db.execSQL("DROP TABLE IF EXISTS `juz`");
                _db.execSQL("DROP TABLE IF EXISTS `ayah`");
                _db.execSQL("DROP TABLE IF EXISTS `glyphs`");
                _db.execSQL("DROP TABLE IF EXISTS `quran_translation`");
                _db.execSQL("DROP TABLE IF EXISTS `ayahs_coords`");
                _db.execSQL("DROP TABLE IF EXISTS `ahzab`");
                _db.execSQL("DROP TABLE IF EXISTS `pages`");
                // mCallbacks is read through the outer instance. A null list skips the loop rather than
                // throwing.
                if (QuranDatabase_Impl.this.mCallbacks != null) {
                    int size = QuranDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; ++i) {
                        QuranDatabase_Impl.this.mCallbacks.get(i).onDestructiveMigration(_db);
                    }
                }
            }

            // Makes no schema changes. It only calls onCreate on each element of mCallbacks, if
            // mCallbacks is set.
            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (QuranDatabase_Impl.this.mCallbacks != null) {
                    int size = QuranDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; ++i) {
                        QuranDatabase_Impl.this.mCallbacks.get(i).onCreate(_db);
                    }
                }
            }

            // The field mDatabase is assigned before internalInitInvalidationTracker and the
            // mCallbacks elements run, so anything they reach through this instance already sees
            // the open _db.
            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                QuranDatabase_Impl.this.mDatabase = _db;
                QuranDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (QuranDatabase_Impl.this.mCallbacks != null) {
                    int size = QuranDatabase_Impl.this.mCallbacks.size();

                    for (int i = 0; i < size; ++i) {
                        QuranDatabase_Impl.this.mCallbacks.get(i).onOpen(_db);
                    }
                }

            }

            // Left empty, so nothing extra runs after a migration step; onPreMigrate is the only
            // migration hook in this delegate that does any work.
            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            // Delegates entirely to DBUtil.dropFtsSyncTriggers with the same _db.
            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                DBUtil.dropFtsSyncTriggers(_db);
            }

            // Checks the eight tables one at a time in the order surah, juz, ayah, glyphs,
            // quran_translation, ayahs_coords, ahzab, pages. It returns a failed ValidationResult
            // at the first table whose live definition differs from the expected one, so later
            // tables are never read. Example: if the ayah table lacks unicode_text, surah and juz
            // pass, the ayah check fails with a message naming ayah, and glyphs through pages are
            // not checked at all.
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // The initial capacity given to each column map equals that table's column count,
                // here 7 for surah and 17 for ayahs_coords; it is only a sizing hint and does not
                // limit what the map can hold.
                HashMap<String, TableInfo.Column> _columnsSurah = new HashMap(7);
                // Column arguments are name, declared type, NOT NULL flag, position in the primary
                // key (1 for the single key column, 0 for every column outside the key) and
                // default value, here null. Only the key column is NOT NULL, matching the CREATE
                // statement.
                _columnsSurah.put("id", new TableInfo.Column("id", "INTEGER", true, 1, (String) null, 1));
                _columnsSurah.put("name", new TableInfo.Column("name", "TEXT", false, 0, (String) null, 1));
                _columnsSurah.put("juz", new TableInfo.Column("juz", "INTEGER", false, 0, (String) null, 1));
                _columnsSurah.put("name_en", new TableInfo.Column("name_en", "TEXT", false, 0, (String) null, 1));
                _columnsSurah.put("total_ayahs", new TableInfo.Column("total_ayahs", "INTEGER", false, 0, (String) null, 1));
                _columnsSurah.put("surah_index", new TableInfo.Column("surah_index", "INTEGER", false, 0, (String) null, 1));
                _columnsSurah.put("surah_page_number", new TableInfo.Column("surah_page_number", "INTEGER", false, 0, (String) null, 1));
                // Both sets start empty, describing a table with no foreign keys and no indices,
                // as created in createAllTables.
                HashSet<TableInfo.ForeignKey> _foreignKeysSurah = new HashSet(0);
                HashSet<TableInfo.Index> _indicesSurah = new HashSet(0);
                TableInfo _infoSurah = new TableInfo("surah", _columnsSurah, _foreignKeysSurah, _indicesSurah);
                // TableInfo.read queries the open database for the table's current columns,
                // foreign keys and indices. A table that does not exist reads back with no
                // columns, so it fails the comparison below as well.
                TableInfo _existingSurah = TableInfo.read(_db, "surah");
                // The comparison covers columns, foreign keys and indices, so a live table whose
                // column differs in nullability or in primary-key membership fails here even when
                // every column name is present.
                if (!_infoSurah.equals(_existingSurah)) {
                    // The message joins the table name with its entity class in parentheses and
                    // prints the expected and found TableInfo one after the other, so a failed
                    // open shows both definitions for comparison.
                    return new RoomOpenHelper.ValidationResult(false, "surah(com.zenvetor.haqibatelmomenquran.data.entities.Surah).\n Expected:\n" + _infoSurah + "\n Found:\n" + _existingSurah);
                } else {
                    HashMap<String, TableInfo.Column> _columnsJuz = new HashMap(5);
                    _columnsJuz.put("id", new TableInfo.Column("id", "INTEGER", true, 1, (String) null, 1));
                    _columnsJuz.put("start", new TableInfo.Column("start", "INTEGER", false, 0, (String) null, 1));
                    _columnsJuz.put("surah_start", new TableInfo.Column("surah_start", "INTEGER", false, 0, (String) null, 1));
                    _columnsJuz.put("end", new TableInfo.Column("end", "INTEGER", false, 0, (String) null, 1));
                    _columnsJuz.put("surah_end", new TableInfo.Column("surah_end", "INTEGER", false, 0, (String) null, 1));
                    HashSet<TableInfo.ForeignKey> _foreignKeysJuz = new HashSet(0);
                    HashSet<TableInfo.Index> _indicesJuz = new HashSet(0);
                    TableInfo _infoJuz = new TableInfo("juz", _columnsJuz, _foreignKeysJuz, _indicesJuz);
                    TableInfo _existingJuz = TableInfo.read(_db, "juz");
                    if (!_infoJuz.equals(_existingJuz)) {
                        return new RoomOpenHelper.ValidationResult(false, "juz(com.zenvetor.haqibatelmomenquran.data.entities.Juz).\n Expected:\n" + _infoJuz + "\n Found:\n" + _existingJuz);
                    } else {
                        HashMap<String, TableInfo.Column> _columnsAyah = new HashMap(10);
                        _columnsAyah.put("id", new TableInfo.Column("id", "INTEGER", true, 1, (String) null, 1));
                        _columnsAyah.put("text", new TableInfo.Column("text", "TEXT", false, 0, (String) null, 1));
                        _columnsAyah.put("ar_text", new TableInfo.Column("ar_text", "TEXT", false, 0, (String) null, 1));
                        _columnsAyah.put("sid", new TableInfo.Column("sid", "INTEGER", false, 0, (String) null, 1));
                        _columnsAyah.put("anum", new TableInfo.Column("anum", "INTEGER", false, 0, (String) null, 1));
                        _columnsAyah.put("ayah_surah_index", new TableInfo.Column("ayah_surah_index", "INTEGER", false, 0, (String) null, 1));
                        _columnsAyah.put("ayah_page_number", new TableInfo.Column("ayah_page_number", "INTEGER", false, 0, (String) null, 1));
                        _columnsAyah.put("ayah_juz_number", new TableInfo.Column("ayah_juz_number", "INTEGER", false, 0, (String) null, 1));
                        _columnsAyah.put("ayah_hizib_number", new TableInfo.Column("ayah_hizib_number", "INTEGER", false, 0, (String) null, 1));
                        _columnsAyah.put("unicode_text", new TableInfo.Column("unicode_text", "TEXT", false, 0, (String) null, 1));
                        HashSet<TableInfo.ForeignKey> _foreignKeysAyah = new HashSet(0);
                        HashSet<TableInfo.Index> _indicesAyah = new HashSet(0);
                        TableInfo _infoAyah = new TableInfo("ayah", _columnsAyah, _foreignKeysAyah, _indicesAyah);
                        TableInfo _existingAyah = TableInfo.read(_db, "ayah");
                        if (!_infoAyah.equals(_existingAyah)) {
                            return new RoomOpenHelper.ValidationResult(false, "ayah(com.zenvetor.haqibatelmomenquran.data.entities.Ayah).\n Expected:\n" + _infoAyah + "\n Found:\n" + _existingAyah);
                        } else {
                            HashMap<String, TableInfo.Column> _columnsGlyphs = new HashMap(10);
                            _columnsGlyphs.put("glyph_id", new TableInfo.Column("glyph_id", "INTEGER", true, 1, (String) null, 1));
                            _columnsGlyphs.put("page_number", new TableInfo.Column("page_number", "INTEGER", false, 0, (String) null, 1));
                            _columnsGlyphs.put("line_number", new TableInfo.Column("line_number", "INTEGER", false, 0, (String) null, 1));
                            _columnsGlyphs.put("sura_number", new TableInfo.Column("sura_number", "INTEGER", false, 0, (String) null, 1));
                            _columnsGlyphs.put("ayah_number", new TableInfo.Column("ayah_number", "INTEGER", false, 0, (String) null, 1));
                            _columnsGlyphs.put("position", new TableInfo.Column("position", "INTEGER", false, 0, (String) null, 1));
                            _columnsGlyphs.put("min_x", new TableInfo.Column("min_x", "INTEGER", false, 0, (String) null, 1));
                            _columnsGlyphs.put("max_x", new TableInfo.Column("max_x", "INTEGER", false, 0, (String) null, 1));
                            _columnsGlyphs.put("min_y", new TableInfo.Column("min_y", "INTEGER", false, 0, (String) null, 1));
                            _columnsGlyphs.put("max_y", new TableInfo.Column("max_y", "INTEGER", false, 0, (String) null, 1));
                            HashSet<TableInfo.ForeignKey> _foreignKeysGlyphs = new HashSet(0);
                            HashSet<TableInfo.Index> _indicesGlyphs = new HashSet(0);
                            TableInfo _infoGlyphs = new TableInfo("glyphs", _columnsGlyphs, _foreignKeysGlyphs, _indicesGlyphs);
                            TableInfo _existingGlyphs = TableInfo.read(_db, "glyphs");
                            if (!_infoGlyphs.equals(_existingGlyphs)) {
                                return new RoomOpenHelper.ValidationResult(false, "glyphs(com.zenvetor.haqibatelmomenquran.data.entities.Glyph).\n Expected:\n" + _infoGlyphs + "\n Found:\n" + _existingGlyphs);
                            } else {
                                HashMap<String, TableInfo.Column> _columnsQuranTranslation = new HashMap(7);
                                _columnsQuranTranslation.put("translation_id", new TableInfo.Column("translation_id", "INTEGER", true, 1, (String) null, 1));
                                _columnsQuranTranslation.put("translation", new TableInfo.Column("translation", "TEXT", false, 0, (String) null, 1));
                                _columnsQuranTranslation.put("spelling", new TableInfo.Column("spelling", "TEXT", false, 0, (String) null, 1));
                                _columnsQuranTranslation.put("verse", new TableInfo.Column("verse", "INTEGER", false, 0, (String) null, 1));
                                _columnsQuranTranslation.put("surah", new TableInfo.Column("surah", "INTEGER", false, 0, (String) null, 1));
                                _columnsQuranTranslation.put("verse_id", new TableInfo.Column("verse_id", "INTEGER", false, 0, (String) null, 1));
                                _columnsQuranTranslation.put("lang", new TableInfo.Column("lang", "TEXT", false, 0, (String) null, 1));
                                HashSet<TableInfo.ForeignKey> _foreignKeysQuranTranslation = new HashSet(0);
                                HashSet<TableInfo.Index> _indicesQuranTranslation = new HashSet(0);
                                TableInfo _infoQuranTranslation = new TableInfo("quran_translation", _columnsQuranTranslation, _foreignKeysQuranTranslation, _indicesQuranTranslation);
                                TableInfo _existingQuranTranslation = TableInfo.read(_db, "quran_translation");
                                if (!_infoQuranTranslation.equals(_existingQuranTranslation)) {
                                    return new RoomOpenHelper.ValidationResult(false, "quran_translation(com.zenvetor.haqibatelmomenquran.data.entities.Translation).\n Expected:\n" + _infoQuranTranslation + "\n Found:\n" + _existingQuranTranslation);
                                } else {
                                    HashMap<String, TableInfo.Column> _columnsAyahsCoords = new HashMap(17);
                                    _columnsAyahsCoords.put("id", new TableInfo.Column("id", "INTEGER", true, 1, (String) null, 1));
                                    _columnsAyahsCoords.put("page_number", new TableInfo.Column("page_number", "INTEGER", false, 0, (String) null, 1));
                                    _columnsAyahsCoords.put("line", new TableInfo.Column("line", "INTEGER", false, 0, (String) null, 1));
                                    _columnsAyahsCoords.put("surah", new TableInfo.Column("surah", "INTEGER", false, 0, (String) null, 1));
                                    _columnsAyahsCoords.put("ayah", new TableInfo.Column("ayah", "INTEGER", false, 0, (String) null, 1));
                                    _columnsAyahsCoords.put("width", new TableInfo.Column("width", "INTEGER", false, 0, (String) null, 1));
                                    _columnsAyahsCoords.put("height", new TableInfo.Column("height", "INTEGER", false, 0, (String) null, 1));
                                    _columnsAyahsCoords.put("x", new TableInfo.Column("x", "INTEGER", false, 0, (String) null, 1));
                                    _columnsAyahsCoords.put("y", new TableInfo.Column("y", "INTEGER", false, 0, (String) null, 1));
                                    _columnsAyahsCoords.put("upper_left_x", new TableInfo.Column("upper_left_x", "INTEGER", false, 0, (String) null, 1));
                                    _columnsAyahsCoords.put("upper_left_y", new TableInfo.Column("upper_left_y", "INTEGER", false, 0, (String) null, 1));
                                    _columnsAyahsCoords.put("upper_right_x", new TableInfo.Column("upper_right_x", "INTEGER", false, 0, (String) null, 1));
                                    _columnsAyahsCoords.put("upper_right_y", new TableInfo.Column("upper_right_y", "INTEGER", false, 0, (String) null, 1));
                                    _columnsAyahsCoords.put("lower_right_x", new TableInfo.Column("lower_right_x", "INTEGER", false, 0, (String) null, 1));
                                    _columnsAyahsCoords.put("lower_right_y", new TableInfo.Column("lower_right_y", "INTEGER", false, 0, (String) null, 1));
                                    // lower_left_y is put before lower_left_x, in the same order
                                    // as the CREATE statement; the order does not affect the
                                    // check, because columns are compared as a map keyed by name.
                                    _columnsAyahsCoords.put("lower_left_y", new TableInfo.Column("lower_left_y", "INTEGER", false, 0, (String) null, 1));
                                    _columnsAyahsCoords.put("lower_left_x", new TableInfo.Column("lower_left_x", "INTEGER", false, 0, (String) null, 1));
                                    HashSet<TableInfo.ForeignKey> _foreignKeysAyahsCoords = new HashSet(0);
                                    HashSet<TableInfo.Index> _indicesAyahsCoords = new HashSet(0);
                                    TableInfo _infoAyahsCoords = new TableInfo("ayahs_coords", _columnsAyahsCoords, _foreignKeysAyahsCoords, _indicesAyahsCoords);
                                    TableInfo _existingAyahsCoords = TableInfo.read(_db, "ayahs_coords");
                                    if (!_infoAyahsCoords.equals(_existingAyahsCoords)) {
                                        return new RoomOpenHelper.ValidationResult(false, "ayahs_coords(com.zenvetor.haqibatelmomenquran.data.entities.AyahCoords).\n Expected:\n" + _infoAyahsCoords + "\n Found:\n" + _existingAyahsCoords);
                                    } else {
                                        HashMap<String, TableInfo.Column> _columnsAhzab = new HashMap(3);
                                        _columnsAhzab.put("id", new TableInfo.Column("id", "INTEGER", true, 1, (String) null, 1));
                                        _columnsAhzab.put("start", new TableInfo.Column("start", "INTEGER", false, 0, (String) null, 1));
                                        _columnsAhzab.put("surah", new TableInfo.Column("surah", "INTEGER", false, 0, (String) null, 1));
                                        HashSet<TableInfo.ForeignKey> _foreignKeysAhzab = new HashSet(0);
                                        HashSet<TableInfo.Index> _indicesAhzab = new HashSet(0);
                                        TableInfo _infoAhzab = new TableInfo("ahzab", _columnsAhzab, _foreignKeysAhzab, _indicesAhzab);
                                        TableInfo _existingAhzab = TableInfo.read(_db, "ahzab");
                                        if (!_infoAhzab.equals(_existingAhzab)) {
                                            return new RoomOpenHelper.ValidationResult(false, "ahzab(com.zenvetor.haqibatelmomenquran.data.entities.Hizib).\n Expected:\n" + _infoAhzab + "\n Found:\n" + _existingAhzab);
                                        } else {
                                            HashMap<String, TableInfo.Column> _columnsPages = new HashMap(7);
                                            _columnsPages.put("page_id", new TableInfo.Column("page_id", "INTEGER", true, 1, (String) null, 1));
                                            _columnsPages.put("page_first_verse", new TableInfo.Column("page_first_verse", "INTEGER", false, 0, (String) null, 1));
                                            _columnsPages.put("page_first_surah", new TableInfo.Column("page_first_surah", "INTEGER", false, 0, (String) null, 1));
                                            _columnsPages.put("page_last_verse", new TableInfo.Column("page_last_verse", "INTEGER", false, 0, (String) null, 1));
                                            _columnsPages.put("page_last_surah", new TableInfo.Column("page_last_surah", "INTEGER", false, 0, (String) null, 1));
                                            _columnsPages.put("juz_number", new TableInfo.Column("juz_number", "INTEGER", false, 0, (String) null, 1));
                                            _columnsPages.put("hizib_number", new TableInfo.Column("hizib_number", "INTEGER", false, 0, (String) null, 1));
                                            HashSet<TableInfo.ForeignKey> _foreignKeysPages = new HashSet(0);
                                            HashSet<TableInfo.Index> _indicesPages = new HashSet(0);
                                            TableInfo _infoPages = new TableInfo("pages", _columnsPages, _foreignKeysPages, _indicesPages);
                                            TableInfo _existingPages = TableInfo.read(_db, "pages");
                                            if (!_infoPages.equals(_existingPages)) {
                                                return new RoomOpenHelper.ValidationResult(false, "pages(com.zenvetor.haqibatelmomenquran.data.entities.Page).\n Expected:\n" + _infoPages + "\n Found:\n" + _existingPages);
                                            } else {
                                                // Reached only when all eight tables matched their
                                                // expected definitions; a passing result carries a
                                                // null message.
                                                return new RoomOpenHelper.ValidationResult(true, (String) null);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }, "7d548d7f027fe85aac838073689b1cd5", "e14ee93829849ebce55da509bdca7aad");
        // Builds the helper configuration from the caller's context and database name and attaches
        // openCallback, so the create, open, migrate and validate steps above run from the
        // returned helper's open path.
        SupportSQLiteOpenHelper.Configuration helperConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(openCallback).build();
        // The factory held in config decides which SupportSQLiteOpenHelper implementation is
        // returned; this class only supplies the configuration it is built from.
        return config.sqliteOpenHelperFactory.create(helperConfig);
    }

    /**
     * Empties all eight tables inside one transaction, then checkpoints and compacts the file. If
     * any DELETE throws, setTransactionSuccessful is skipped, so endTransaction rolls the deletes
     * back. The finally block still runs the checkpoint and the VACUUM check before the exception
     * propagates to the caller.
     */
    @Override
    public void clearAllTables() {
        // Stops a call made on the main thread before any database work begins, since the deletes
        // and VACUUM touch every table.
        super.assertNotMainThread();
        // Getting the writable database may itself open the database first, which runs the create,
        // migrate and validate callbacks defined in createOpenHelper.
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Goes through the inherited transaction methods, which pair with
            // setTransactionSuccessful and endTransaction below; the three calls must stay
            // matched, or the deletes are never committed or the transaction is left open.
            super.beginTransaction();
            // DELETE removes rows but keeps each table's definition and room_master_table, unlike
            // dropAllTables, so the schema still passes onValidateSchema after a clear.
            _db.execSQL("DELETE FROM `surah`");
            _db.execSQL("DELETE FROM `juz`");
            _db.execSQL("DELETE FROM `ayah`");
            _db.execSQL("DELETE FROM `glyphs`");
            _db.execSQL("DELETE FROM `quran_translation`");
            _db.execSQL("DELETE FROM `ayahs_coords`");
            _db.execSQL("DELETE FROM `ahzab`");
            _db.execSQL("DELETE FROM `pages`");
            // Reached only after all eight deletes succeeded; marking success here is what makes
            // endTransaction commit instead of rolling back.
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The query's cursor is closed at once because only its side effect is wanted: a FULL
            // checkpoint that moves write-ahead-log content back into the main database file
            // before VACUUM runs.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside an open transaction. If this method was called within
            // an outer transaction, endTransaction above ended only the inner one, the database is
            // still in a transaction, and VACUUM is skipped.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    /**
     * No automatic migrations are defined, so the spec map is ignored and an empty list is
     * returned; Arrays.asList() with no arguments gives a fixed-size list that cannot be added to.
     */
    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationsSpecs) {
        return Arrays.asList();
    }

    /**
     * Empty because no automatic migration needs a spec class; a new HashSet is created on each
     * call.
     */
    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    /**
     * Maps each DAO interface to the converter classes its implementation reports through a static
     * getRequiredConverters(). The QuranDao entry comes from AyahDaoImpl, the same class that
     * ayahDao() builds. A new map is built on every call.
     */
    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap();
        _typeConvertersMap.put(SurahDao.class, SurahDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(JuzDao.class, JuzDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(QuranDao.class, AyahDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(GlyphDao.class, GlyphDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(TranslationDao.class, TranslationDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(AyahCoordDao.class, AyahCoordDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(AhzabDao.class, AhzabDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(PageDao.class, PageDaoImpl.getRequiredConverters());
        return _typeConvertersMap;
    }

    /**
     * Double-checked lazy creation, repeated in every getter below. The unsynchronized read
     * returns the cached DAO on the fast path. The second null check inside the lock stops two
     * racing threads from each building one. Because the field is volatile, a thread on the fast
     * path sees a fully constructed AyahCoordDaoImpl. The result is an AyahCoordDao stored in
     * ayahCoordDao.
     */
    @Override
    public AyahCoordDao ayahCoordDao() {
        if (this.ayahCoordDao != null) {
            return this.ayahCoordDao;
        } else {
            synchronized (this) {
                if (this.ayahCoordDao == null) {
                    this.ayahCoordDao = new AyahCoordDaoImpl(this);
                }

                // Returning the field after the check, still inside the lock, covers both the
                // thread that just built the DAO and a thread that lost the race and found it
                // already set.
                return this.ayahCoordDao;
            }
        }
    }

    /**
     * Returns the QuranDao, built as an AyahDaoImpl and cached in quranDao.
     */
    @Override
    public QuranDao ayahDao() {
        if (this.quranDao != null) {
            return this.quranDao;
        } else {
            synchronized (this) {
                if (this.quranDao == null) {
                    this.quranDao = new AyahDaoImpl(this);
                }

                return this.quranDao;
            }
        }
    }

    /**
     * Returns the GlyphDao cached in glyphDao.
     */
    @Override
    public GlyphDao glyphDao() {
        if (this.glyphDao != null) {
            return this.glyphDao;
        } else {
            synchronized (this) {
                if (this.glyphDao == null) {
                    this.glyphDao = new GlyphDaoImpl(this);
                }

                return this.glyphDao;
            }
        }
    }

    /**
     * Same double-checked pattern as ayahCoordDao(): returns the AhzabDao cached in ahzabDao,
     * building an AhzabDaoImpl under the instance lock on the first call. Because the getter name
     * differs from both the field and the type, search by the field when tracing uses.
     */
    @Override
    public AhzabDao hizbDao() {
        if (this.ahzabDao != null) {
            return this.ahzabDao;
        } else {
            synchronized (this) {
                if (this.ahzabDao == null) {
                    this.ahzabDao = new AhzabDaoImpl(this);
                }

                return this.ahzabDao;
            }
        }
    }

    /**
     * Returns the JuzDao cached in juzDao, built once as a JuzDaoImpl. All eight getters
     * synchronize on this same instance, so a first call here may wait while another getter is
     * still constructing its own DAO.
     */
    @Override
    public JuzDao juzDao() {
        if (this.juzDao != null) {
            return this.juzDao;
        } else {
            synchronized (this) {
                if (this.juzDao == null) {
                    this.juzDao = new JuzDaoImpl(this);
                }

                return this.juzDao;
            }
        }
    }

    /**
     * Returns the PageDao, built as a PageDaoImpl and cached in pageDao.
     */
    @Override
    public PageDao pageDao() {
        if (this.pageDao != null) {
            return this.pageDao;
        } else {
            synchronized (this) {
                if (this.pageDao == null) {
                    this.pageDao = new PageDaoImpl(this);
                }

                return this.pageDao;
            }
        }
    }

    /**
     * Returns the SurahDao cached in surahDao.
     */
    @Override
    public SurahDao surahDao() {
        if (this.surahDao != null) {
            return this.surahDao;
        } else {
            synchronized (this) {
                if (this.surahDao == null) {
                    this.surahDao = new SurahDaoImpl(this);
                }

                return this.surahDao;
            }
        }
    }

    /**
     * Returns the TranslationDao, built as a TranslationDaoImpl and cached in translationDao.
     */
    @Override
    public TranslationDao translationDao() {
        if (this.translationDao != null) {
            return this.translationDao;
        } else {
            synchronized (this) {
                if (this.translationDao == null) {
                    this.translationDao = new TranslationDaoImpl(this);
                }

                return this.translationDao;
            }
        }
    }
}
