package com.zenvetor.haqibatelmomenquran.data;

import a2.n_2;
import a2.z_2;

import androidx.room.InvalidationTracker;

import b2.a_2;
import b2.b_2;

import c2.c_2;
import c2.g_2;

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

import e2.j_2;
import e2.k_2;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Each volatile field below caches one DAO for its getter. Field names do not match the types they
 * hold; for example, ayahDao holds the SurahDao returned by surahDao(). Check the getter before
 * renaming or retyping a field.
 */
public final class QuranDatabase_Impl extends QuranDatabase {
    public volatile SurahDao ayahDao;

    public volatile JuzDao juzDao;

    public volatile QuranDao glyphDao;

    public volatile GlyphDao translationDao;

    public volatile TranslationDao pageDao;

    public volatile AyahCoordDao surahDao;

    public volatile AhzabDao ahzabDao;

    public volatile PageDao ayahCoordsDao;

    /**
     * Builds the InvalidationTracker over the same eight tables created in a(). A table created
     * there but left out of this list gets no change tracking. The two empty maps mean no shadow
     * tables and no views are declared.
     */
    @Override
    public InvalidationTracker g() {
        HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "surah",
                "juz", "ayah", "glyphs", "quran_translation", "ayahs_coords", "ahzab",
                "pages");
    }

    /**
     * Wraps the schema callbacks below into a z_2 and builds the returned k_2 from that callback
     * plus config.b and config.c. The helper created here runs whatever the callback defines.
     */
    @Override
    public k_2 h(n_2 config) {
        // The anonymous subclass holds all table definitions. a(), g() and the DROP list in b()
        // must describe the same eight tables, or the checks in g() will report a mismatch.
        final z_2 openCallback = new z_2(config, new z_2.a_2(19) {
            @Override
            public void a(j_2 _db) {
                // Every table has only a NOT NULL INTEGER primary key. All other columns are
                // nullable and unindexed, which is what the column descriptions in g() expect.
                _db.A("CREATE TABLE IF NOT EXISTS `surah` (`id` INTEGER NOT NULL, `name` TEXT, `juz` INTEGER, `name_en` TEXT, `total_ayahs` INTEGER, `surah_index` INTEGER, `surah_page_number` INTEGER, PRIMARY KEY(`id`))");
                _db.A("CREATE TABLE IF NOT EXISTS `juz` (`id` INTEGER NOT NULL, `start` INTEGER, `surah_start` INTEGER, `end` INTEGER, `surah_end` INTEGER, PRIMARY KEY(`id`))");
                _db.A("CREATE TABLE IF NOT EXISTS `ayah` (`id` INTEGER NOT NULL, `text` TEXT, `ar_text` TEXT, `sid` INTEGER, `anum` INTEGER, `ayah_surah_index` INTEGER, `ayah_page_number` INTEGER, `ayah_juz_number` INTEGER, `ayah_hizib_number` INTEGER, `unicode_text` TEXT, PRIMARY KEY(`id`))");
                _db.A("CREATE TABLE IF NOT EXISTS `glyphs` (`glyph_id` INTEGER NOT NULL, `page_number` INTEGER, `line_number` INTEGER, `sura_number` INTEGER, `ayah_number` INTEGER, `position` INTEGER, `min_x` INTEGER, `max_x` INTEGER, `min_y` INTEGER, `max_y` INTEGER, PRIMARY KEY(`glyph_id`))");
                _db.A("CREATE TABLE IF NOT EXISTS `quran_translation` (`translation_id` INTEGER NOT NULL, `translation` TEXT, `spelling` TEXT, `verse` INTEGER, `surah` INTEGER, `verse_id` INTEGER, `lang` TEXT, PRIMARY KEY(`translation_id`))");
                _db.A("CREATE TABLE IF NOT EXISTS `ayahs_coords` (`id` INTEGER NOT NULL, `page_number` INTEGER, `line` INTEGER, `surah` INTEGER, `ayah` INTEGER, `width` INTEGER, `height` INTEGER, `x` INTEGER, `y` INTEGER, `upper_left_x` INTEGER, `upper_left_y` INTEGER, `upper_right_x` INTEGER, `upper_right_y` INTEGER, `lower_right_x` INTEGER, `lower_right_y` INTEGER, `lower_left_y` INTEGER, `lower_left_x` INTEGER, PRIMARY KEY(`id`))");
                _db.A("CREATE TABLE IF NOT EXISTS `ahzab` (`id` INTEGER NOT NULL, `start` INTEGER, `surah` INTEGER, PRIMARY KEY(`id`))");
                _db.A("CREATE TABLE IF NOT EXISTS `pages` (`page_id` INTEGER NOT NULL, `page_first_verse` INTEGER, `page_first_surah` INTEGER, `page_last_verse` INTEGER, `page_last_surah` INTEGER, `juz_number` INTEGER, `hizib_number` INTEGER, PRIMARY KEY(`page_id`))");
                // The hash inserted here must equal the first hash string passed to the z_2
                // constructor at the end of this call. A schema edit must update both strings
                // together.
                _db.A("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.A("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7d548d7f027fe85aac838073689b1cd5')");
            }

            // Drops all eight tables first, then calls b on every element of h. The null check
            // lets the drop run when h was never set.
            @Override
            public void b(j_2 _db) {
                _db.A("DROP TABLE IF EXISTS `surah`");
                _db.A("DROP TABLE IF EXISTS `juz`");
                _db.A("DROP TABLE IF EXISTS `ayah`");
                _db.A("DROP TABLE IF EXISTS `glyphs`");
                _db.A("DROP TABLE IF EXISTS `quran_translation`");
                _db.A("DROP TABLE IF EXISTS `ayahs_coords`");
                _db.A("DROP TABLE IF EXISTS `ahzab`");
                _db.A("DROP TABLE IF EXISTS `pages`");
                // h is read through the outer instance. A null list skips the loop rather than
                // throwing.
                if (QuranDatabase_Impl.this.h != null) {
                    int size = QuranDatabase_Impl.this.h.size();
                    for (int i = 0; i < size; ++i) {
                        QuranDatabase_Impl.this.h.get(i).b(_db);
                    }
                }
            }

            // Makes no schema changes. It only calls a on each element of h, if h is set.
            @Override
            public void c(j_2 _db) {
                if (QuranDatabase_Impl.this.h != null) {
                    int size = QuranDatabase_Impl.this.h.size();
                    for (int i = 0; i < size; ++i) {
                        QuranDatabase_Impl.this.h.get(i).a(_db);
                    }
                }
            }

            // The field a is assigned before t and the h elements run, so anything they reach
            // through this instance already sees the open _db.
            @Override
            public void d(j_2 _db) {
                QuranDatabase_Impl.this.a = _db;
                QuranDatabase_Impl.this.t(_db);
                if (QuranDatabase_Impl.this.h != null) {
                    int size = QuranDatabase_Impl.this.h.size();

                    for (int i = 0; i < size; ++i) {
                        QuranDatabase_Impl.this.h.get(i).c(_db);
                    }
                }

            }

            // Deliberately does nothing for this database.
            @Override
            public void e(j_2 _db) {
            }

            // Delegates entirely to c_2.a with the same _db.
            @Override
            public void f(j_2 _db) {
                c_2.a(_db);
            }

            // Checks the eight tables in a fixed order: surah, juz, ayah, glyphs,
            // quran_translation, ayahs_coords, ahzab, pages. The first mismatch returns false at
            // once, so later tables are never compared and the message names only that one table.
            // A true result with a null message comes only after all eight match.
            @Override
            public z_2.b_2 g(j_2 _db) {
                // The initial capacity equals the column count: 7 here, 10 for ayah and glyphs, 17
                // for ayahs_coords, and 3 for ahzab. Adding a column to a CREATE statement without
                // a matching put here makes the comparison fail.
                HashMap<String, g_2.a_2> _columnsSurah = new HashMap(7);
                // The boolean and the fourth argument mirror the CREATE statement. The id column
                // is true and 1 (NOT NULL, primary key); every other column is false and 0.
                _columnsSurah.put("id", new g_2.a_2("id", "INTEGER", true, 1, (String) null, 1));
                _columnsSurah.put("name", new g_2.a_2("name", "TEXT", false, 0, (String) null, 1));
                _columnsSurah.put("juz", new g_2.a_2("juz", "INTEGER", false, 0, (String) null, 1));
                _columnsSurah.put("name_en", new g_2.a_2("name_en", "TEXT", false, 0, (String) null, 1));
                _columnsSurah.put("total_ayahs", new g_2.a_2("total_ayahs", "INTEGER", false, 0, (String) null, 1));
                _columnsSurah.put("surah_index", new g_2.a_2("surah_index", "INTEGER", false, 0, (String) null, 1));
                _columnsSurah.put("surah_page_number", new g_2.a_2("surah_page_number", "INTEGER", false, 0, (String) null, 1));
                // Empty foreign-key and index sets match the CREATE statements, which declare
                // neither.
                HashSet<g_2.b_2> _foreignKeysSurah = new HashSet(0);
                HashSet<g_2.d_2> _indicesSurah = new HashSet(0);
                g_2 _infoSurah = new g_2("surah", _columnsSurah, _foreignKeysSurah, _indicesSurah);
                g_2 _existingSurah = g_2.a(_db, "surah");
                // The failure message embeds the expected and found descriptions, so a mismatch
                // shows both schemas side by side.
                if (!_infoSurah.equals(_existingSurah)) {
                    return new z_2.b_2(false, "surah(com.zenvetor.haqibatelmomenquran.data.entities.Surah).\n Expected:\n" + _infoSurah + "\n Found:\n" + _existingSurah);
                } else {
                    HashMap<String, g_2.a_2> _columnsJuz = new HashMap(5);
                    _columnsJuz.put("id", new g_2.a_2("id", "INTEGER", true, 1, (String) null, 1));
                    _columnsJuz.put("start", new g_2.a_2("start", "INTEGER", false, 0, (String) null, 1));
                    _columnsJuz.put("surah_start", new g_2.a_2("surah_start", "INTEGER", false, 0, (String) null, 1));
                    _columnsJuz.put("end", new g_2.a_2("end", "INTEGER", false, 0, (String) null, 1));
                    _columnsJuz.put("surah_end", new g_2.a_2("surah_end", "INTEGER", false, 0, (String) null, 1));
                    HashSet<g_2.b_2> _foreignKeysJuz = new HashSet(0);
                    HashSet<g_2.d_2> _indicesJuz = new HashSet(0);
                    g_2 _infoJuz = new g_2("juz", _columnsJuz, _foreignKeysJuz, _indicesJuz);
                    g_2 _existingJuz = g_2.a(_db, "juz");
                    if (!_infoJuz.equals(_existingJuz)) {
                        return new z_2.b_2(false, "juz(com.zenvetor.haqibatelmomenquran.data.entities.Juz).\n Expected:\n" + _infoJuz + "\n Found:\n" + _existingJuz);
                    } else {
                        HashMap<String, g_2.a_2> _columnsAyah = new HashMap(10);
                        _columnsAyah.put("id", new g_2.a_2("id", "INTEGER", true, 1, (String) null, 1));
                        _columnsAyah.put("text", new g_2.a_2("text", "TEXT", false, 0, (String) null, 1));
                        _columnsAyah.put("ar_text", new g_2.a_2("ar_text", "TEXT", false, 0, (String) null, 1));
                        _columnsAyah.put("sid", new g_2.a_2("sid", "INTEGER", false, 0, (String) null, 1));
                        _columnsAyah.put("anum", new g_2.a_2("anum", "INTEGER", false, 0, (String) null, 1));
                        _columnsAyah.put("ayah_surah_index", new g_2.a_2("ayah_surah_index", "INTEGER", false, 0, (String) null, 1));
                        _columnsAyah.put("ayah_page_number", new g_2.a_2("ayah_page_number", "INTEGER", false, 0, (String) null, 1));
                        _columnsAyah.put("ayah_juz_number", new g_2.a_2("ayah_juz_number", "INTEGER", false, 0, (String) null, 1));
                        _columnsAyah.put("ayah_hizib_number", new g_2.a_2("ayah_hizib_number", "INTEGER", false, 0, (String) null, 1));
                        _columnsAyah.put("unicode_text", new g_2.a_2("unicode_text", "TEXT", false, 0, (String) null, 1));
                        HashSet<g_2.b_2> _foreignKeysAyah = new HashSet(0);
                        HashSet<g_2.d_2> _indicesAyah = new HashSet(0);
                        g_2 _infoAyah = new g_2("ayah", _columnsAyah, _foreignKeysAyah, _indicesAyah);
                        g_2 _existingAyah = g_2.a(_db, "ayah");
                        if (!_infoAyah.equals(_existingAyah)) {
                            return new z_2.b_2(false, "ayah(com.zenvetor.haqibatelmomenquran.data.entities.Ayah).\n Expected:\n" + _infoAyah + "\n Found:\n" + _existingAyah);
                        } else {
                            HashMap<String, g_2.a_2> _columnsGlyphs = new HashMap(10);
                            _columnsGlyphs.put("glyph_id", new g_2.a_2("glyph_id", "INTEGER", true, 1, (String) null, 1));
                            _columnsGlyphs.put("page_number", new g_2.a_2("page_number", "INTEGER", false, 0, (String) null, 1));
                            _columnsGlyphs.put("line_number", new g_2.a_2("line_number", "INTEGER", false, 0, (String) null, 1));
                            _columnsGlyphs.put("sura_number", new g_2.a_2("sura_number", "INTEGER", false, 0, (String) null, 1));
                            _columnsGlyphs.put("ayah_number", new g_2.a_2("ayah_number", "INTEGER", false, 0, (String) null, 1));
                            _columnsGlyphs.put("position", new g_2.a_2("position", "INTEGER", false, 0, (String) null, 1));
                            _columnsGlyphs.put("min_x", new g_2.a_2("min_x", "INTEGER", false, 0, (String) null, 1));
                            _columnsGlyphs.put("max_x", new g_2.a_2("max_x", "INTEGER", false, 0, (String) null, 1));
                            _columnsGlyphs.put("min_y", new g_2.a_2("min_y", "INTEGER", false, 0, (String) null, 1));
                            _columnsGlyphs.put("max_y", new g_2.a_2("max_y", "INTEGER", false, 0, (String) null, 1));
                            HashSet<g_2.b_2> _foreignKeysGlyphs = new HashSet(0);
                            HashSet<g_2.d_2> _indicesGlyphs = new HashSet(0);
                            g_2 _infoGlyphs = new g_2("glyphs", _columnsGlyphs, _foreignKeysGlyphs, _indicesGlyphs);
                            g_2 _existingGlyphs = g_2.a(_db, "glyphs");
                            if (!_infoGlyphs.equals(_existingGlyphs)) {
                                return new z_2.b_2(false, "glyphs(com.zenvetor.haqibatelmomenquran.data.entities.Glyph).\n Expected:\n" + _infoGlyphs + "\n Found:\n" + _existingGlyphs);
                            } else {
                                HashMap<String, g_2.a_2> _columnsQuranTranslation = new HashMap(7);
                                _columnsQuranTranslation.put("translation_id", new g_2.a_2("translation_id", "INTEGER", true, 1, (String) null, 1));
                                _columnsQuranTranslation.put("translation", new g_2.a_2("translation", "TEXT", false, 0, (String) null, 1));
                                _columnsQuranTranslation.put("spelling", new g_2.a_2("spelling", "TEXT", false, 0, (String) null, 1));
                                _columnsQuranTranslation.put("verse", new g_2.a_2("verse", "INTEGER", false, 0, (String) null, 1));
                                _columnsQuranTranslation.put("surah", new g_2.a_2("surah", "INTEGER", false, 0, (String) null, 1));
                                _columnsQuranTranslation.put("verse_id", new g_2.a_2("verse_id", "INTEGER", false, 0, (String) null, 1));
                                _columnsQuranTranslation.put("lang", new g_2.a_2("lang", "TEXT", false, 0, (String) null, 1));
                                HashSet<g_2.b_2> _foreignKeysQuranTranslation = new HashSet(0);
                                HashSet<g_2.d_2> _indicesQuranTranslation = new HashSet(0);
                                g_2 _infoQuranTranslation = new g_2("quran_translation", _columnsQuranTranslation, _foreignKeysQuranTranslation, _indicesQuranTranslation);
                                g_2 _existingQuranTranslation = g_2.a(_db, "quran_translation");
                                if (!_infoQuranTranslation.equals(_existingQuranTranslation)) {
                                    return new z_2.b_2(false, "quran_translation(com.zenvetor.haqibatelmomenquran.data.entities.Translation).\n Expected:\n" + _infoQuranTranslation + "\n Found:\n" + _existingQuranTranslation);
                                } else {
                                    // The CREATE statement lists lower_left_y before lower_left_x.
                                    // The map is keyed by column name, so the put order here does
                                    // not need to follow it.
                                    HashMap<String, g_2.a_2> _columnsAyahsCoords = new HashMap(17);
                                    _columnsAyahsCoords.put("id", new g_2.a_2("id", "INTEGER", true, 1, (String) null, 1));
                                    _columnsAyahsCoords.put("page_number", new g_2.a_2("page_number", "INTEGER", false, 0, (String) null, 1));
                                    _columnsAyahsCoords.put("line", new g_2.a_2("line", "INTEGER", false, 0, (String) null, 1));
                                    _columnsAyahsCoords.put("surah", new g_2.a_2("surah", "INTEGER", false, 0, (String) null, 1));
                                    _columnsAyahsCoords.put("ayah", new g_2.a_2("ayah", "INTEGER", false, 0, (String) null, 1));
                                    _columnsAyahsCoords.put("width", new g_2.a_2("width", "INTEGER", false, 0, (String) null, 1));
                                    _columnsAyahsCoords.put("height", new g_2.a_2("height", "INTEGER", false, 0, (String) null, 1));
                                    _columnsAyahsCoords.put("x", new g_2.a_2("x", "INTEGER", false, 0, (String) null, 1));
                                    _columnsAyahsCoords.put("y", new g_2.a_2("y", "INTEGER", false, 0, (String) null, 1));
                                    _columnsAyahsCoords.put("upper_left_x", new g_2.a_2("upper_left_x", "INTEGER", false, 0, (String) null, 1));
                                    _columnsAyahsCoords.put("upper_left_y", new g_2.a_2("upper_left_y", "INTEGER", false, 0, (String) null, 1));
                                    _columnsAyahsCoords.put("upper_right_x", new g_2.a_2("upper_right_x", "INTEGER", false, 0, (String) null, 1));
                                    _columnsAyahsCoords.put("upper_right_y", new g_2.a_2("upper_right_y", "INTEGER", false, 0, (String) null, 1));
                                    _columnsAyahsCoords.put("lower_right_x", new g_2.a_2("lower_right_x", "INTEGER", false, 0, (String) null, 1));
                                    _columnsAyahsCoords.put("lower_right_y", new g_2.a_2("lower_right_y", "INTEGER", false, 0, (String) null, 1));
                                    _columnsAyahsCoords.put("lower_left_y", new g_2.a_2("lower_left_y", "INTEGER", false, 0, (String) null, 1));
                                    _columnsAyahsCoords.put("lower_left_x", new g_2.a_2("lower_left_x", "INTEGER", false, 0, (String) null, 1));
                                    HashSet<g_2.b_2> _foreignKeysAyahsCoords = new HashSet(0);
                                    HashSet<g_2.d_2> _indicesAyahsCoords = new HashSet(0);
                                    g_2 _infoAyahsCoords = new g_2("ayahs_coords", _columnsAyahsCoords, _foreignKeysAyahsCoords, _indicesAyahsCoords);
                                    g_2 _existingAyahsCoords = g_2.a(_db, "ayahs_coords");
                                    if (!_infoAyahsCoords.equals(_existingAyahsCoords)) {
                                        return new z_2.b_2(false, "ayahs_coords(com.zenvetor.haqibatelmomenquran.data.entities.AyahCoords).\n Expected:\n" + _infoAyahsCoords + "\n Found:\n" + _existingAyahsCoords);
                                    } else {
                                        HashMap<String, g_2.a_2> _columnsAhzab = new HashMap(3);
                                        _columnsAhzab.put("id", new g_2.a_2("id", "INTEGER", true, 1, (String) null, 1));
                                        _columnsAhzab.put("start", new g_2.a_2("start", "INTEGER", false, 0, (String) null, 1));
                                        _columnsAhzab.put("surah", new g_2.a_2("surah", "INTEGER", false, 0, (String) null, 1));
                                        HashSet<g_2.b_2> _foreignKeysAhzab = new HashSet(0);
                                        HashSet<g_2.d_2> _indicesAhzab = new HashSet(0);
                                        g_2 _infoAhzab = new g_2("ahzab", _columnsAhzab, _foreignKeysAhzab, _indicesAhzab);
                                        g_2 _existingAhzab = g_2.a(_db, "ahzab");
                                        if (!_infoAhzab.equals(_existingAhzab)) {
                                            return new z_2.b_2(false, "ahzab(com.zenvetor.haqibatelmomenquran.data.entities.Hizib).\n Expected:\n" + _infoAhzab + "\n Found:\n" + _existingAhzab);
                                        } else {
                                            HashMap<String, g_2.a_2> _columnsPages = new HashMap(7);
                                            _columnsPages.put("page_id", new g_2.a_2("page_id", "INTEGER", true, 1, (String) null, 1));
                                            _columnsPages.put("page_first_verse", new g_2.a_2("page_first_verse", "INTEGER", false, 0, (String) null, 1));
                                            _columnsPages.put("page_first_surah", new g_2.a_2("page_first_surah", "INTEGER", false, 0, (String) null, 1));
                                            _columnsPages.put("page_last_verse", new g_2.a_2("page_last_verse", "INTEGER", false, 0, (String) null, 1));
                                            _columnsPages.put("page_last_surah", new g_2.a_2("page_last_surah", "INTEGER", false, 0, (String) null, 1));
                                            _columnsPages.put("juz_number", new g_2.a_2("juz_number", "INTEGER", false, 0, (String) null, 1));
                                            _columnsPages.put("hizib_number", new g_2.a_2("hizib_number", "INTEGER", false, 0, (String) null, 1));
                                            HashSet<g_2.b_2> _foreignKeysPages = new HashSet(0);
                                            HashSet<g_2.d_2> _indicesPages = new HashSet(0);
                                            g_2 _infoPages = new g_2("pages", _columnsPages, _foreignKeysPages, _indicesPages);
                                            g_2 _existingPages = g_2.a(_db, "pages");
                                            if (!_infoPages.equals(_existingPages)) {
                                                return new z_2.b_2(false, "pages(com.zenvetor.haqibatelmomenquran.data.entities.Page).\n Expected:\n" + _infoPages + "\n Found:\n" + _existingPages);
                                            } else {
                                                // Only reached when every table compared equal.
                                                return new z_2.b_2(true, (String) null);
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
        // The callback built above is the only schema logic passed in. The remaining inputs come
        // straight from config.
        k_2.b_2 helperConfig = k_2.b_2.a(config.b).c(config.c).b(openCallback).a();
        return config.a.a(helperConfig);
    }

    /**
     * Always returns an empty list. The specs map is never read.
     */
    @Override
    public List<b_2> j(Map<Class<? extends a_2>, a_2> autoMigrationsSpecs) {
        return Arrays.asList();
    }

    /**
     * Always returns a new, empty set.
     */
    @Override
    public Set<Class<? extends a_2>> n() {
        return new HashSet();
    }

    /**
     * Keys each DAO interface to the converter list of the class its getter constructs. QuranDao
     * is paired with AyahDaoImpl because ayahDao() builds an AyahDaoImpl. Changing one pairing
     * without the other lets the map and the getters disagree.
     */
    @Override
    public Map<Class<?>, List<Class<?>>> o() {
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
     * path sees a fully constructed AyahCoordDaoImpl. Despite this method's name, the result is an
     * AyahCoordDao stored in surahDao.
     */
    @Override
    public AyahCoordDao translationDao() {
        if (this.surahDao != null) {
            return this.surahDao;
        } else {
            synchronized (this) {
                if (this.surahDao == null) {
                    this.surahDao = new AyahCoordDaoImpl(this);
                }

                // The value is read while still holding the lock, so every caller gets the same
                // single instance.
                AyahCoordDao dao = this.surahDao;
                return dao;
            }
        }
    }

    /**
     * Returns the QuranDao, built as an AyahDaoImpl and cached in glyphDao.
     */
    @Override
    public QuranDao ayahDao() {
        if (this.glyphDao != null) {
            return this.glyphDao;
        } else {
            synchronized (this) {
                if (this.glyphDao == null) {
                    this.glyphDao = new AyahDaoImpl(this);
                }

                QuranDao dao = this.glyphDao;
                return dao;
            }
        }
    }

    /**
     * Returns the GlyphDao cached in translationDao, not in a field named for pages.
     */
    @Override
    public GlyphDao pageDao() {
        if (this.translationDao != null) {
            return this.translationDao;
        } else {
            synchronized (this) {
                if (this.translationDao == null) {
                    this.translationDao = new GlyphDaoImpl(this);
                }

                GlyphDao dao = this.translationDao;
                return dao;
            }
        }
    }

    /**
     * Returns the AhzabDao cached in ahzabDao, built on first use.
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

                AhzabDao dao = this.ahzabDao;
                return dao;
            }
        }
    }

    /**
     * Returns the JuzDao cached in juzDao, built on first use.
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

                JuzDao dao = this.juzDao;
                return dao;
            }
        }
    }

    /**
     * Returns the PageDao, built as a PageDaoImpl and cached in ayahCoordsDao.
     */
    @Override
    public PageDao markerDao() {
        if (this.ayahCoordsDao != null) {
            return this.ayahCoordsDao;
        } else {
            synchronized (this) {
                if (this.ayahCoordsDao == null) {
                    this.ayahCoordsDao = new PageDaoImpl(this);
                }

                PageDao dao = this.ayahCoordsDao;
                return dao;
            }
        }
    }

    /**
     * Returns the SurahDao cached in ayahDao.
     */
    @Override
    public SurahDao surahDao() {
        if (this.ayahDao != null) {
            return this.ayahDao;
        } else {
            synchronized (this) {
                if (this.ayahDao == null) {
                    this.ayahDao = new SurahDaoImpl(this);
                }

                SurahDao dao = this.ayahDao;
                return dao;
            }
        }
    }

    /**
     * Returns the TranslationDao, built as a TranslationDaoImpl and cached in pageDao.
     */
    @Override
    public TranslationDao sajdahDao() {
        if (this.pageDao != null) {
            return this.pageDao;
        } else {
            synchronized (this) {
                if (this.pageDao == null) {
                    this.pageDao = new TranslationDaoImpl(this);
                }

                TranslationDao dao = this.pageDao;
                return dao;
            }
        }
    }
}
