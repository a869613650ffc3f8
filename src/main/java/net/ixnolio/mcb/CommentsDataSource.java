/*
 * Reads app content from one SQLite database: surah, ayah and juz rows, scripts and their
 * translations, Hijri calendar events and random result rows. Each query turns rows into a small
 * data object, a list of them or a string array. The constructor builds the helper and sets Ready.
 * open() then fetches the writable database that every query method reads through the shared
 * field, so queries belong between open() and close(). Most methods catch SQLException and give
 * null, an empty list or empty strings instead. The bookmark methods join this data with rows read
 * through BookmarksDataSource, turning surah ids into names and ayah ids into text.
 */
package net.ixnolio.mcb;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.ixnolio.mcb.adapters.Ayah;
import net.ixnolio.mcb.adapters.Comment;
import net.ixnolio.mcb.data.BookmarksDataSource;
import net.ixnolio.mcb.data.QuranBookmark;
import net.ixnolio.mcb.adapters.CalenderEvent;
import net.ixnolio.mcb.adapters.Juz;
import net.ixnolio.mcb.adapters.Surah;
import net.ixnolio.mcb.views.Renrotra.RenrotraResult;
import net.ixnolio.mcb.views.scripts.Script;
import net.ixnolio.mcb.views.scripts.TranslatedScript;
import net.time4j.calendar.HijriCalendar;

/**
 * One instance owns one helper and the database handle it opens; the fields below are shared by
 * every query method.
 */
public class CommentsDataSource {

    // Database fields
    private SQLiteDatabase database;
    /**
     * Created once in the constructor; upgrade() and close() both go through it.
     */
    private MySQLiteHelper dbHelper;

    /**
     * True only when the install check, and the create step if one was needed, finished without
     * SQLiteException.
     */
    public boolean Ready = false;

    /**
     * Kept for the bookmark methods, which build their own BookmarksDataSource from it.
     */
    private final Context context;

    public CommentsDataSource(Context context) {
        this.context = context;
        dbHelper = new MySQLiteHelper(context);
        try {
            // The database is created only when the helper reports it is not installed; an
            // exception from either call skips the Ready assignment below.
            if (!dbHelper.isInstalled())
                dbHelper.create();
            Ready = true;
        }catch (SQLiteException e){
            e.printStackTrace();
        }

    }

    void upgrade(){
        dbHelper.upgrade();
    }

    public void open() {
        try {
            // A SQLException is printed and swallowed, so database keeps its previous value, which
            // is null on a first call.
            database = dbHelper.getWritableDatabase();
        }catch (SQLException e){
            e.printStackTrace();
        }
    }

    public void close() {
        // Closes through the helper, not through the field; the field keeps its reference
        // afterwards.
        dbHelper.close();
    }


    /* ****** ****** Juz And Quran Queries ****** ****** */

    public String getSurahNameById(int id,String lang){
        try {
            if(database.isOpen()) {
                String name = "name";
                // Only the exact string "en" selects name_en; any other lang, such as "fr" or
                // "EN", reads the name column.
                if(lang.equals("en")) name = "name_en";

                // get db response
                Cursor cursor = database.query("surah", new String[]{name}, "id=" + id, null, null, null, null);
                // The id is written straight into the where text; a null cursor gives null.
                if (cursor==null)
                    return null;
                cursor.moveToFirst();
                // An unknown id gives no row and returns null, and so does a row whose chosen name
                // column is NULL.
                if(cursor.getCount() == 0){
                    return null;
                }
                if(cursor.isNull(0)) return null;

                // get result
                String result = cursor.getString(0);
                cursor.close();
                return result;
            }
        }catch (SQLException e){
        }

        // Reached when the database is not open or a SQLException was caught.
        return null;
    }

    // get juz list
    public List getQuranJuzList() {
        // With no order by, rows come in the order the table returns them; each becomes a Juz from
        // columns id, start and surah.
        List list = new ArrayList<>();
        try {
            if(database.isOpen()) {
                Cursor cursor = database.query("juz", new String[]{"id", "start", "surah"}, null, null, null, null, null);
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    Juz comment = new Juz();
                    comment.setId(cursor.getInt(0));
                    comment.setStart(cursor.getInt(1));
                    comment.setSurah(cursor.getInt(2));
                    list.add(comment);
                    cursor.moveToNext();
                }
                cursor.close();
                return list;
            }
        }catch (SQLException e){
        }
        // A closed database or a SQLException gives null, not the empty list built above.
        return null;
    }

    // get translation by script id
    public TranslatedScript getScriptTranslationById(int id, String lang) {
        try {
            // Both script_id and lang are bound as parameters and must match exactly; only the
            // first matching row is used.
            Cursor cursor = database.rawQuery("select script_id,title,content from scripts_translation where script_id=? and lang=?"
                    , new String[]{String.valueOf(id) , lang});
            // No translation for this pair gives null, which getGlobalScriptById treats as a cue
            // to return the untranslated script.
            if(cursor == null || cursor.getCount() == 0) return null;
            cursor.moveToFirst();
            TranslatedScript comment = new TranslatedScript();
            comment.setScriptId(cursor.getInt(0));
            comment.setTitle(cursor.getString(1));
            comment.setContent(cursor.getString(2));
            return comment;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    // get localized version of Script object by script_id
    public Script getGlobalScriptById(int id, Locale lang){
        // The base row is read first because sort and audio always come from it, even when title
        // and content are translated.
        Script script = getScriptById(id);

        // Only the language code is compared, so "ar" with any country returns the base script
        // unchanged.
        if(lang.getLanguage().equals("ar")) return script;

        TranslatedScript translated_script = getScriptTranslationById(id, lang.getLanguage());
        if(translated_script == null) return script;

        // A new Script is built instead of changing the base one, and its type is not set.
        // Example: for Locale "en" and id 7 with a translation, the result has the English title
        // and content with the id, sort and audio of script 7.
        Script localized = new Script();
        localized.setTitle(translated_script.getTitle());
        localized.setContent(translated_script.getContent());
        localized.setSort(script.getSort());
        localized.setAudio(script.getAudio());
        localized.setId(id);
        return localized;
    }

    // get script info by id
    public Script getScriptById(int id) {
        try {
            // Columns come back as id, title, content, audio, sort and type, in that order; the
            // setters below read them by that position.
            Cursor cursor = database.rawQuery("select id,title,content,audio,sort,type from scripts where id=?"
                    , new String[]{String.valueOf(id)});
            if(cursor == null) return null;
            cursor.moveToFirst();
            Script script = new Script();
            script.setId(cursor.getInt(0));
            script.setTitle(cursor.getString(1));
            script.setContent(cursor.getString(2));
            script.setAudio(cursor.getString(3));
            script.setSort(cursor.getInt(4));
            script.setType(cursor.getString(5));
            // The cursor is closed before returning, so the Script holds its own copies of the
            // values read.
            cursor.close();
            return script;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same column mapping as getScriptById, but the row is chosen by sort and type together, and
     * the first row matching both is used.
     */
    public Script getScriptByTypeAndSort(String type, int sort) {
       try {
            Cursor cursor = database.rawQuery("select id,title,content,audio,sort,type from scripts where sort=? and type=?"
                    , new String[]{String.valueOf(sort) , type});
            if(cursor == null) return null;
            cursor.moveToFirst();
            Script script = new Script();
            script.setId(cursor.getInt(0));
            script.setTitle(cursor.getString(1));
            script.setContent(cursor.getString(2));
            script.setAudio(cursor.getString(3));
            script.setSort(cursor.getInt(4));
            script.setType(cursor.getString(5));
            cursor.close();
            return script;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }


    // get all scripts of a type
    public List getScriptsContent(String type) {
        // The empty list is also the result on every failure path, unlike the Quran list methods,
        // which return null.
        List list = new ArrayList<>();
        // Checked before isOpen() so that a failed or missing open() gives an empty list.
        if(database == null) return list;
        try {
            if(database.isOpen()) {
                // Scripts of one type come back in ascending sort; for example, sort values 3, 1,
                // 2 are returned as 1, 2, 3.
                Cursor cursor = database.rawQuery("select id,title,content,audio,sort,type from scripts where type=? order by sort asc"
                        , new String[]{type});
                if(cursor == null) return list;
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    Script comment = new Script();
                    comment.setId(cursor.getInt(0));
                    comment.setTitle(cursor.getString(1));
                    comment.setContent(cursor.getString(2));
                    comment.setAudio(cursor.getString(3));
                    comment.setSort(cursor.getInt(4));
                    comment.setType(cursor.getString(5));

                    list.add(comment);
                    cursor.moveToNext();
                }
                cursor.close();
                return list;
            }
        }catch (SQLException e){
            e.printStackTrace();
        }

        return list;
    }

    // get quran list by keyword
    public  List getQuranListByKeyword(String keyword,String lang) {
        // lang only chooses which column fills each Surah name; the search below always tests both
        // name columns.
        String name = lang.equals("en") ? "name_en" : "name";
        // create list
        List list = new ArrayList<>();
        try {
            if(database.isOpen()) {
                // The keyword is wrapped in % on both sides, so any name containing it matches.
                // SQLite's LIKE ignores case for ASCII letters.
                Cursor cursor = database.query("surah", new String[]{"id", name, "juz"}, "name LIKE ? OR name_en LIKE ?"
                        , new String[]{ "%"+keyword+"%" , "%"+keyword+"%" }
                        , null, null, null);
                cursor.moveToFirst();

                while (!cursor.isAfterLast()) {
                    Surah comment = new Surah();
                    comment.setId(cursor.getLong(0));
                    // The selected columns are id, name and juz, so juz is read from index 2 and
                    // the name from index 1.
                    comment.setJuz(cursor.getInt(2));
                    comment.setName(cursor.getString(1));
                    list.add(comment);
                    cursor.moveToNext();
                }
                cursor.close();
                return list;
            }
        }catch (SQLException e){
        }
        return null;
    }

    // get quran list
    public  List getQuranList(String lang) {
        String name = lang.equals("en") ? "name_en" : "name";
        // create list
        List list = new ArrayList<>();
        try {
            if(database.isOpen()) {
                // With no where clause and no order by, every surah comes back in table order.
                Cursor cursor = database.query("surah", new String[]{"id", name, "juz"}, null, null, null, null, null);
                cursor.moveToFirst();

                while (!cursor.isAfterLast()) {
                    Surah comment = new Surah();
                    comment.setId(cursor.getLong(0));
                    comment.setJuz(cursor.getInt(2));
                    comment.setName(cursor.getString(1));
                    list.add(comment);
                    cursor.moveToNext();
                }
                cursor.close();
                return list;
            }
        }catch (SQLException e){
        }
        return null;
    }

    // get ayah by surah id and ayah number
    public  Ayah getAyahByArgs(int sora,int ayah) {
        try {
            if(database.isOpen()) {
                // sid carries the surah number and anum the ayah number within it. Both ints are
                // written into the where text directly.
                String query = " sid=" + sora + " and anum=" + ayah ;
                Cursor cursor = database.query("ayah", new String[]{"id", "text", "ar_text", "anum", "sid"}, query, null, null, null, "anum asc");
                cursor.moveToFirst();

                // The count is tested after moveToFirst; zero rows give null.
                if(cursor.getCount() == 0) return null;

                Ayah ayaa = new Ayah();
                ayaa.setId(cursor.getInt(0));
                ayaa.setText(cursor.getString(1));
                // ar_text becomes the original text, while the text column fills setText.
                String ar_text = cursor.getString(2);
                ayaa.setOrignalText(ar_text);
                ayaa.setNum(cursor.getInt(3));
                ayaa.setSora(cursor.getInt(4));

                cursor.close();
                return ayaa;
            }
        }catch (SQLException e){
            e.printStackTrace();
        }
        return null;
    }

    // get ayah by id
    public  Ayah getAyahById(int id) {
        // This method has no catch, so a SQLException reaches the caller. A database that is not
        // open gives null.
        Ayah ayaa = null;
        if(database.isOpen()) {
            String query = " id=" + id;
            // Only the first row returned is mapped into the Ayah.
            Cursor cursor = database.query("ayah", new String[]{"id", "text", "ar_text", "anum", "sid"}, query, null, null, null, "anum asc");
            cursor.moveToFirst();

            if(cursor.getCount() == 0) return null;

            ayaa = new Ayah();
            ayaa.setId(cursor.getInt(0));
            ayaa.setText(cursor.getString(1));
            String ar_text = cursor.getString(2);
            ayaa.setOrignalText(ar_text);
            ayaa.setNum(cursor.getInt(3));
            ayaa.setSora(cursor.getInt(4));

            cursor.close();
        }
        return ayaa;
    }

    // get next surah by id
    public  Surah getNextSurah(int sora) {
        try {
            // Picks one surah whose id is greater than sora.
            String query = "select id,name,juz from surah where id>? limit 1";
            Surah result = null;

            Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(sora)});
            // No such row means sora is at or past the highest id, so null is returned after
            // closing the cursor.
            if (!cursor.moveToFirst()) {
                cursor.close();
                return null;
            }

            result = new Surah();
            result.setId(cursor.getLong(0));
            result.setJuz(cursor.getInt(2));
            result.setName(cursor.getString(1));

            cursor.close();

            return result;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    // get surah info by id
    public  Surah getSurahInfoById(int sora) {
        try {

            // Selects the row with exactly this id; the setters use the same id, name, juz column
            // order as getNextSurah.
            String query = "select id,name,juz from surah where id=? limit 1";
            Surah result = null;

            Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(sora)});
            cursor.moveToFirst();

            result = new Surah();
            result.setId(cursor.getLong(0));
            result.setJuz(cursor.getInt(2));
            result.setName(cursor.getString(1));

            cursor.close();

            return result;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    // get prev surah by id
    public  Surah getPrevSurah(int sora) {
        try {
            // Descending order with limit 1 picks the nearest lower id. For example, sora 5 gives
            // surah 4 if it exists, and sora 1 finds nothing and returns null.
            String query = "select id,name,juz from surah where id<? order by id desc limit 1";
            Surah result = null;

            Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(sora)});
            if (!cursor.moveToFirst()) {
                cursor.close();
                return null;
            }

            result = new Surah();
            result.setId(cursor.getLong(0));
            result.setJuz(cursor.getInt(2));
            result.setName(cursor.getString(1));

            cursor.close();

            return result;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    // get surat name by id
    public String getSoraNameById(int sora, String lang) {
        String name = "name";
        // Same column choice as getSurahNameById: "en" reads name_en and any other lang reads
        // name.
        if(lang.equals("en")) name = "name_en";

        String qr = " id=" + sora;

        try {
            Cursor cursor = database.query("surah", new String[]{name}, qr, null, null, null, null);
            if(cursor == null) return null;
            cursor.moveToFirst();
            // An unknown id gives no row and returns null.
            if(cursor.getCount() == 0) return null;

            String result = cursor.getString(0);

            cursor.close();
            return result;

        }catch (SQLException e){
        }

        return null;
    }

    // get surahs of a Juz collection
    List getJuzSurahs(List<Juz> juz, String lang) {
        // Expects the list from getJuzInfoById: element 0 is the requested juz and element 1, if
        // present, is the next juz. The list must hold at least one entry.
        List list = new ArrayList<>();

        try {
            String query = "";
            // A single entry means there is no later juz, so the range has no upper bound. Two
            // entries bound it inclusively by the next juz's first surah. For example, surahs 2
            // and 3 select surah ids 2 through 3.
            if(juz.size() == 1)
                query = String.format("select * from surah where id>=%s order by id asc", juz.get(0).getSurah());
            else
                query = String.format("select * from surah where id>=%s and id<=%s order by id asc", juz.get(0).getSurah(), juz.get(1).getSurah());

            Cursor cursor = database.rawQuery(query, null);
            cursor.moveToFirst();

            while (!cursor.isAfterLast()) {

                Surah surah = new Surah();
                surah.setId(cursor.getInt(0));
                // select * is read by position, with column 0 as the id. Each name costs a second
                // query through getSoraNameById so that lang is honoured.
                surah.setName(getSoraNameById(cursor.getInt(0),lang));
                // Every surah in the result is tagged with the requested juz's id.
                surah.setJuz(juz.get(0).getId());

                list.add(surah);
                cursor.moveToNext();
            }
            cursor.close();
            return list;
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return null;

    }

    List<Juz> getJuzInfoById(int id){
        List<Juz> list = new ArrayList<>();
        try {
            // Takes this juz and the one after it by id, at most two rows. The last juz yields one
            // row, and an id above all of them yields none.
            String query = "select start,surah from juz where id>=? order by id asc limit 2";

            Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(id)});
            cursor.moveToFirst();

            while (!cursor.isAfterLast()) {

                Juz juz = new Juz();
                juz.setSurah(cursor.getInt(1));
                juz.setStart(cursor.getInt(0));
                // Every entry gets the requested id, not its own row id; getJuzSurahs reads the id
                // from element 0.
                juz.setId(id);

                list.add(juz);
                cursor.moveToNext();
            }
            cursor.close();
            return list;

        } catch (SQLException e) {
            e.printStackTrace();
        }
        // On a SQLException, whatever was collected so far is returned, possibly an empty list.
        return list;
    }

    // get juz ayas with query
    List getJuzAyasWithQuery(String query) {
        // Runs caller-built SQL as given. The query must select id, text, ar_text, anum and sid as
        // columns 0 to 4, because that is how each Ayah is filled.
        List list = new ArrayList<>();

        try {
            Cursor cursor = database.rawQuery(query, null);
            cursor.moveToFirst();

            while (!cursor.isAfterLast()) {
                Ayah ayaa = new Ayah();
                ayaa.setId(cursor.getInt(0));
                ayaa.setText(cursor.getString(1));
                ayaa.setOrignalText(cursor.getString(2));
                ayaa.setNum(cursor.getInt(3));
                ayaa.setSora(cursor.getInt(4));

                list.add(ayaa);
                cursor.moveToNext();
            }

            cursor.close();

            return list;

        } catch (SQLException e) {
            e.printStackTrace();
        }



        // null only on SQLException; a query with no rows gives an empty list.
        return null;
    }

    // get ayah translation
    public String getAyahEnglishTranslation(int sorah, int ayah){
        // SuraID is matched against sorah-1, so surah 1 is looked up as SuraID 0, while VerseID
        // takes ayah unchanged.
        Cursor cursor = database.rawQuery("SELECT AyahText FROM quran_english WHERE SuraID=? AND VerseID=?" ,
                new String[]{String.valueOf(sorah-1) , String.valueOf(ayah)});
        if(cursor == null) return null;

         // No row for this pair gives null before any column is read.
         if(cursor.getCount() == 0) return null;

        cursor.moveToFirst();
        String result = cursor.getString(0) ;

        cursor.close();

        // Every backslash is removed from the stored text; for example, it\'s becomes it's.
        return result.replace("\\","");
    }

    // search in quran by ayah text
    List searchInQuranByAyahText(String txt) {

        List list = new ArrayList<>();


        try {
            Cursor cursor;

            // The text is matched as a substring of either ar_text or text, and results come
            // grouped by surah through order by sid.
            cursor = database.rawQuery("select id,text,ar_text,anum,sid from ayah where ar_text LIKE ? or text LIKE ? order by sid asc", new String[]{"%"+txt+"%" , "%"+txt+"%"});

            cursor.moveToFirst();

            while (!cursor.isAfterLast()) {
                if(cursor.isClosed()) continue;
                Ayah ayaa = new Ayah();
                ayaa.setId(cursor.getInt(0));
                ayaa.setText(cursor.getString(1));
                ayaa.setOrignalText(cursor.getString(2));
                ayaa.setNum(cursor.getInt(3));
                ayaa.setSora(cursor.getInt(4));

                list.add(ayaa);

                cursor.moveToNext();
            }

            // Closed only if still open, then the collected list is returned.
            if(!cursor.isClosed())
                cursor.close();

            return list;
        } catch (SQLException e) {
        }

        // null only when a SQLException was caught.
        return null;
    }

    /* ****** ****** Istekhar Queries ****** ****** */

    // search for istekhar result
    public RenrotraResult searchForIstekhara() {
        try {
            // ORDER BY RANDOM() LIMIT 1 draws one row in random order on each call, so repeated
            // calls can return the same row.
            String qr = "SELECT `start`,`end`,`surah`,`result`,`message`,`id` FROM `Renrotra` ORDER BY RANDOM() LIMIT 1";
            Cursor cursor = database.rawQuery(qr, new String[]{});
            cursor.moveToFirst();

            RenrotraResult result = new RenrotraResult();
            // Columns are read by position: start, end, surah, result, message, id.
            result.setStart(cursor.getInt(0));
            result.setEnd(cursor.getInt(1));
            result.setSurah(cursor.getInt(2));
            result.setResult(cursor.getInt(3));
            result.setMessage(cursor.getString(4));
            result.setId(cursor.getInt(5));

            cursor.close();

            return result;
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return null;
    }

    /* ****** ****** Mushaf Queries ****** ****** */

    // get total ayah for specific surah
    public int getTotalAyahsForSurah(int sora) {
        try{
        // sora is written into the where text inside quotes.
        String query = " sid = '" + sora + "'";
        Cursor cursor = database.query("ayah", new String[]{"id", "sid"}, query, null, null, null, "anum asc");

        cursor.moveToNext();

        // getCount counts every matching row; the moveToNext call above does not change it.
        int result = cursor.getCount();
        cursor.close();

        return result;

        }catch (SQLException e){
            e.printStackTrace();
        }
        // A SQLException gives 0, the same value as a surah with no ayah rows.
        return 0;
    }

    //get random ayah

    public Ayah getRandomAyah() {
       try {
        // One random ayah per call, mapped with the same five-column layout as the other ayah
        // queries.
        String query = "SELECT id,text,ar_text,anum,sid FROM ayah ORDER BY RANDOM() LIMIT 1";
        Cursor cursor = database.rawQuery(query, new String[]{});
        cursor.moveToFirst();

        Ayah ayaa = new Ayah();
        ayaa.setId(cursor.getInt(0));
        ayaa.setText(cursor.getString(1));
        ayaa.setOrignalText(cursor.getString(2));
        ayaa.setNum(cursor.getInt(3));
        ayaa.setSora(cursor.getInt(4));

        cursor.close();
        return ayaa;

       }catch (SQLException e){
       }
        // null only when a SQLException was caught.
        return null;
    }

    //get all ayat for a specific surah
    public List getSoraById(String id) {
        List list = new ArrayList<>();

       try {
        String query = " sid = ?";
        // The id string is bound as a parameter, and the surah's ayahs come back in ascending ayah
        // number.
        Cursor cursor = database.query("ayah", new String[]{"id", "text", "ar_text", "anum", "sid"}, query, new String[]{id}, null, null, "anum asc");
        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {
            Ayah ayaa = new Ayah();
            ayaa.setId(cursor.getInt(0));
            ayaa.setText(cursor.getString(1));
            ayaa.setOrignalText(cursor.getString(2));
            ayaa.setNum(cursor.getInt(3));
            ayaa.setSora(cursor.getInt(4));
            list.add(ayaa);
            cursor.moveToNext();
        }
        cursor.close();
        return list;

       }catch (SQLException e){}

        // null on SQLException; an id with no ayahs gives an empty list.
        return null;
    }
    /* ****** ****** Calendar Event Queries ****** ****** */

    private CalenderEvent getCalendarEventById(int id, Locale lang){
        String e = "event";
        // "en" reads event_en; every other language reads event.
        if(lang.getLanguage().equals("en")) e += "_en";

        try {
            // The final "1" is the LIMIT argument, so at most one row comes back.
            Cursor cursor = database.query("calendar_events", new String[]{"m","d",e,"id"}, "`id`=?", new String[]{String.valueOf(id)}, null, null, null, "1");
            // Its callers here are in getCalendarNextEvent, which passes ids it has just selected;
            // no row gives null.
            if(cursor == null || !cursor.moveToFirst()) return null;
            // The constructor takes month, day, text and id, in the same order as the selected
            // columns.
            CalenderEvent event = new CalenderEvent(cursor.getInt(0),cursor.getInt(1),cursor.getString(2),cursor.getInt(3));
            cursor.close();;
            return event;
        } catch (SQLException e1) {
            e1.printStackTrace();
        }
        return null;
    }


    // get event by date
    public CalenderEvent getCalendarEventByDate(HijriDate date, Locale lang){
        String e = "event";
        if(lang.getLanguage().equals("en")) e += "_en";

        // Checked before querying so that a failed open() gives null.
        if(database == null) return null;
        try {
            // Only month and day are matched, so the same event is found in every Hijri year.
            // LIMIT "1" keeps one of several events on that day.
            Cursor cursor = database.query("calendar_events", new String[]{"m","d",e,"id"}, "`m`=? and `d`=?"
                    , new String[]{String.valueOf(date.getMonth()),String.valueOf(date.getDay())}, null, null, null, "1");
            if(cursor == null) return null;
            // A date with no event closes the cursor and gives null.
            if(!cursor.moveToFirst()) {
                cursor.close();
                return null;
            }
            CalenderEvent event = new CalenderEvent(cursor.getInt(0),cursor.getInt(1),cursor.getString(2),cursor.getInt(3));
            cursor.close();;
            return event;
        } catch (SQLException e1) {
            e1.printStackTrace();
        }
        return null;
    }

    // get events by date
    List getCalendarEventsByDate(HijriDate date, Locale lang){
        String e = "event";
        if(lang.getLanguage().equals("en")) e += "_en";

        if(database == null) return null;
        try {
            Cursor cursor = database.query("calendar_events", new String[]{"m","d",e,"id"}, "`m`=? and `d`=?"
                    , new String[]{String.valueOf(date.getMonth()),String.valueOf(date.getDay())}, null, null, null, null);
            List list = new ArrayList<CalenderEvent>();
            // A date with no events gives null, not the empty list just created.
            if(cursor == null || !cursor.moveToFirst()) return null;

            while (!cursor.isAfterLast()) {
                CalenderEvent event = new CalenderEvent(cursor.getInt(0),cursor.getInt(1),cursor.getString(2),cursor.getInt(3));
                list.add(event);
                cursor.moveToNext();
            }
            cursor.close();;
            return list;
        } catch (SQLException e1) {
            e1.printStackTrace();
        }
        return null;
    }

    // get next event
    CalenderEvent getCalendarNextEvent(HijriDate date, Locale lang){
       try {
           // Looks for an event later in the same month; d>? leaves out events on the given day
           // itself. For example, month 1 day 10 finds, among month 1 events with d of 11 or more,
           // the one with the lowest id.
           Cursor cursor = database.rawQuery("SELECT `id` FROM `calendar_events` where `m`=? and `d`>? order by id asc limit 1",
                   new String[]{String.valueOf(date.getMonth()), String.valueOf(date.getDay())});
           cursor.moveToFirst();
           // Nothing is left this month, so the search takes the earliest-day event of the month
           // given by the date's Hijri calendar nextMonth().
           if (cursor.getCount() == 0) {
               cursor.close();
               HijriCalendar next = date.getCalendar().nextMonth();
               Cursor cursor1 = database.rawQuery("SELECT `id` FROM `calendar_events` where `m`=? order by d asc limit 1",
                       new String[]{String.valueOf(next.getMonth().getValue())});
               cursor1.moveToFirst();
               // Only the id was selected; the localized event is loaded through
               // getCalendarEventById.
               CalenderEvent event = getCalendarEventById(cursor1.getInt(0),lang);
               cursor1.close();
               return event;
           }

           // The same two-step lookup: the id from this query, the full event from
           // getCalendarEventById.
           CalenderEvent event = getCalendarEventById(cursor.getInt(0),lang);
           cursor.close();
           return event;
       }catch (SQLException e){
           e.printStackTrace();
       }
        return null;
    }

    /* ****** ****** Old text screens (DoaaViwer, AudioDoaaViwer, RamadanActivity, MainService) ****** ****** */

    // One script row as {id, title, content, audio}; content is the HTML text and audio the file
    // name. A missing row gives four empty strings, so callers can index it safely.
    private String[] getScriptRow(String where, String[] args) {
        String[] row = new String[]{"", "", "", ""};
        if (database == null) return row;
        try {
            // where is spliced into the SQL text while args bind its ? marks, so callers pass one
            // arg per mark. order by sort asc limit 1 picks the lowest sort when several rows
            // match.
            Cursor cursor = database.rawQuery("select id,title,content,audio from scripts where " + where + " order by sort asc limit 1", args);
            if (cursor == null) return row;
            if (cursor.moveToFirst()) {
                // The id is stored as decimal text, for example 12 becomes "12".
                row[0] = String.valueOf(cursor.getInt(0));
                // NULL columns become "", so all four slots always hold strings.
                row[1] = cursor.getString(1) == null ? "" : cursor.getString(1);
                row[2] = cursor.getString(2) == null ? "" : cursor.getString(2);
                row[3] = cursor.getString(3) == null ? "" : cursor.getString(3);
            }
            cursor.close();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return row;
    }

    private String[] getScriptByTitle(String title, String... types) {
        StringBuilder in = new StringBuilder();
        // args[0] is the title because title=? is the first mark in the where text; the types
        // follow in order.
        String[] args = new String[types.length + 1];
        args[0] = title;
        for (int i = 0; i < types.length; i++) {
            // One ? per type builds the IN list. For example, types "zyarat" and "days_zyarat"
            // give title=? and type in (?,?) with args title, "zyarat", "days_zyarat".
            in.append(i == 0 ? "?" : ",?");
            args[i + 1] = types[i];
        }
        return getScriptRow("title=? and type in (" + in + ")", args);
    }

    public String[] getdMonajatByTitle(String title) {
        return getScriptByTitle(title, "monajat");
    }

    public String[] getDoaaByTitle(String title) {
        return getScriptByTitle(title, "dua");
    }

    public String[] getdZyaratByTitle(String title) {
        // Searches two types at once; if both have a row with this title, the lower sort wins.
        return getScriptByTitle(title, "zyarat", "days_zyarat");
    }

    // prayers of the week days
    public String[] getdDoaaByTitle(String title) {
        return getScriptByTitle(title, "days");
    }

    public String[] getSallatByTitle(String title) {
        return getScriptByTitle(title, "sallats");
    }

    public String[] getTaqeebByTitle(String title) {
        return getScriptByTitle(title, "taqeebat");
    }

    // prayer of a week day, by its day number (the sort of the "days" scripts)
    public String[] getdDoaaById(int day) {
        // day is bound as text against sort; for example, 3 selects the "days" row whose sort is
        // 3.
        return getScriptRow("type=? and sort=?", new String[]{"days", String.valueOf(day)});
    }

    public String[] getRamadanTasbih() {
        // Only type is matched, so the ramadan_tasbih row with the lowest sort is returned.
        return getScriptRow("type=?", new String[]{"ramadan_tasbih"});
    }

    // prayer of a Ramadan day; day is the day number as text ("1" .. "30")
    public String[] getRamadanPrayerById(String day, Context context) {
        // day is bound straight to sort; for example, "5" selects the ramadan_days row with sort
        // 5.
        return getScriptRow("type=? and sort=?", new String[]{"ramadan_days", day});
    }

    public String[] getRamadanNightByTitle(String title) {
        return getScriptByTitle(title, "ramadan_nights");
    }

    // titles of the Ramadan nights joined by "#SPC;"
    public String getRamadanNightsList() {
        StringBuilder list = new StringBuilder();
        // No database, or a null cursor below, gives an empty string.
        if (database == null) return "";
        try {
            Cursor cursor = database.rawQuery("select title from scripts where type=? order by sort asc", new String[]{"ramadan_nights"});
            if (cursor == null) return "";
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                // Every title, the last one included, is followed by the separator; for example,
                // titles A and B give A#SPC;B#SPC;.
                list.append(cursor.getString(0)).append("#SPC;");
                cursor.moveToNext();
            }
            cursor.close();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return list.toString();
    }

    // event of a Hijri day as {id, month, day, text}; no event gives empty strings
    public String[] getEventByDAM(int day, int month) {
        // Slots are id, month, day and text. Missing data leaves all four as empty strings.
        String[] row = new String[]{"", "", "", ""};
        if (database == null) return row;
        try {
            // Parameters take day first but bind month then day, to match m=? and d=?. The event
            // column is read regardless of language.
            Cursor cursor = database.rawQuery("select id,m,d,event from calendar_events where m=? and d=? limit 1",
                    new String[]{String.valueOf(month), String.valueOf(day)});
            if (cursor == null) return row;
            if (cursor.moveToFirst()) {
                row[0] = String.valueOf(cursor.getInt(0));
                row[1] = String.valueOf(cursor.getInt(1));
                row[2] = String.valueOf(cursor.getInt(2));
                row[3] = cursor.getString(3) == null ? "" : cursor.getString(3);
            }
            cursor.close();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return row;
    }

    /* ****** ****** Old Quran bookmarks (QuranBookmarks) ****** ****** */

    // names of the bookmarked surahs, newest bookmark first
    public List<Comment> getBookmarksGroups() {
        List<Comment> groups = new ArrayList<>();
        // A new BookmarksDataSource is opened on each call. Each section is cast to Integer, so
        // the list must hold surah ids as Integers.
        BookmarksDataSource bookmarks = new BookmarksDataSource(context);
        bookmarks.open();
        List sections = bookmarks.getQuranBookmarksSections();
        // A null section list gives the empty groups list.
        if (sections == null) return groups;
        for (Object sora : sections) {
            // "ar" is not "en", so names come from the name column; ids with no surah row are
            // skipped.
            String name = getSoraNameById((Integer) sora, "ar");
            if (name != null) groups.add(new Comment((Integer) sora, name));
        }
        return groups;
    }

    // bookmarked ayahs of a surah (by its name) as "(number) - text"
    public List<Comment> getBookmarksInfo(String soraName) {
        List<Comment> items = new ArrayList<>();
        if (database == null) return items;
        // -1 means no surah matched. The lookup uses only the name column, so soraName must be a
        // name as getBookmarksGroups produces it.
        int sora = -1;
        try {
            Cursor cursor = database.rawQuery("select id from surah where name=? limit 1", new String[]{soraName});
            if (cursor != null) {
                if (cursor.moveToFirst()) sora = cursor.getInt(0);
                cursor.close();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // An unknown name, or a failed lookup, gives an empty list before any bookmark is read.
        if (sora == -1) return items;
        // Bookmarks for the surah come from a fresh BookmarksDataSource; each entry is cast to
        // QuranBookmark, and its ayah id is resolved in this database.
        List marks = new BookmarksDataSource(context).getQuranBookmarks(sora);
        if (marks == null) return items;
        for (Object mark : marks) {
            Ayah ayah = getAyahById(((QuranBookmark) mark).getAyahId());
            // Ayah ids with no row are skipped. For example, ayah number 7 with text T becomes
            // "(7) - T", with the ayah id as the Comment id.
            if (ayah != null) items.add(new Comment(ayah.getId(), "(" + ayah.getNum() + ") - " + ayah.getText()));
        }
        return items;
    }
}
