/*
 * Reads a bundled SQLite database of calendar events, daily deeds, scripts with their
 * translations, Hajj steps and istekhara entries, and turns each cursor row into a model object.
 * The constructor only makes sure the database file is on disk through DatabaseHelper.
 * openDatabase must then fill the shared database field, and close releases it so that a later
 * openDatabase can reopen it. Locale picks the text source: English reads event_en for events,
 * Arabic skips script translations, and other languages look up scripts_translation. On
 * SQLException the lookups print the trace and return null or, for the script list methods, the
 * list built so far.
 */
package app.calendar.data;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import app.calendar.events.Deed;
import app.calendar.model.CalendarDay;
import app.calendar.model.CalendarEvent;
import app.hajj.HajjStep;
import app.renrotra.RenrotraResult;
import app.scripts.ScriptItem;
import app.scripts.ScriptTranslation;
import quran.model.Surah;

import com.zenvetor.haqibatelmomenquran.common.QuranApi;
import com.zenvetor.hqcore.hijridate.HijriDate;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import net.ixnolio.mcb.R;
import net.time4j.calendar.HijriCalendar;

/**
 * Helper @{@link AppDatabase} to deal with database
 */

public class AppDatabase {

    /**
     * Owns the file on disk and the connection; close() is passed on to it.
     */
    public final DatabaseHelper databaseHelper;
    /**
     * Null until openDatabase succeeds. Some methods check it and return null or an empty list.
     * getEventById, getNextEventFromDate, getScript, getScriptBySortAndType, getTranslation,
     * getHajjSteps and getRandomIstekhara use it directly, so openDatabase must be called first.
     */
    public SQLiteDatabase database;
    /**
     * True once the constructor has passed the file check without SQLiteException; it says nothing
     * about whether the database is open.
     */
    public boolean initialized = false;
    /**
     * Stops openDatabase from opening twice; close resets it.
     */
    public boolean opened = false;

    // Maps Calendar.DAY_OF_WEEK to the week_day numbering where Saturday is 1
    public static int mapDayOfWeek(int day) {
        // For Calendar values 1 to 7 this equals day % 7 + 1: SUNDAY (1) gives 2, FRIDAY (6) gives
        // 7, SATURDAY (7) gives 1. Any other value comes back unchanged.
        switch (day) {
            case Calendar.SUNDAY:
                return 2;
            case Calendar.MONDAY:
                return 3;
            case Calendar.TUESDAY:
                return 4;
            case Calendar.WEDNESDAY:
                return 5;
            case Calendar.THURSDAY:
                return 6;
            case Calendar.FRIDAY:
                return 7;
            case Calendar.SATURDAY:
                return 1;
            default:
                return day;

        }
    }


    /**
     * Does not open the database; callers must follow with openDatabase before querying.
     */
    public AppDatabase(Context context) {
        databaseHelper = new DatabaseHelper(context);

        try {

            // The helper's constructor already copies the asset when the file is absent, so this
            // branch runs only if that copy left no file. copyDatabaseIfMissing catches its own
            // exceptions, so a failed copy still lets initialized become true.
            if (!databaseHelper.databaseExists()) {
                databaseHelper.copyDatabaseIfMissing();
            }
            this.initialized = true;
        } catch (SQLiteException ex) {
            ex.printStackTrace();

        }
    }

    /**
     * Clearing opened lets openDatabase fetch a new connection; until then the database field
     * still points to the closed one.
     */
    public void close() {
        opened = false;
        databaseHelper.close();
    }

    /**
     * LIMIT 1 returns a single row even when several events share the month and day;
     * getEventsByDate returns them all. The year is not matched, so the same event returns every
     * year.
     */
    public CalendarEvent getEventByDate(CalendarDay date, Locale locale) {
        // Only the exact language code en selects event_en; every other language, Arabic included,
        // reads the event column.
        String columnName = locale.getLanguage().equals("en") ? "event_en" : "event";
        if (this.database == null) return null;
        try {
            Cursor cursor = database.query("calendar_events", new String[]{"m", "d", columnName, "id"},
                    "`m`=? and `d`=?", new String[]{String.valueOf(date.getMonth()), String.valueOf(date.getDay())}, null, null, null, "1");

            if (cursor != null && cursor.moveToFirst()) {
                CalendarEvent event = new CalendarEvent(cursor.getInt(0), cursor.getInt(1), cursor.getString(2), cursor.getInt(3));
                cursor.close();
                return event;
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Same row shape as getEventByDate but keyed by id; getNextEventFromDate uses it to reload a
     * chosen id with the locale's text column.
     */
    public CalendarEvent getEventById(int id, Locale locale) {
        String columnName = locale.getLanguage().equals("en") ? "event_en" : "event";

        try {
            Cursor cursor = database.query("calendar_events", new String[]{"m", "d", columnName, "id"},
                    "`id`=?", new String[]{String.valueOf(id)}, null, null, null, "1");

            if (cursor != null && cursor.moveToFirst()) {
                CalendarEvent event = new CalendarEvent(cursor.getInt(0), cursor.getInt(1), cursor.getString(2), cursor.getInt(3));
                cursor.close();
                return event;
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Returns null, not an empty list, when no event matches, as well as when the database is not
     * open or the query fails, so callers must check for null.
     */
    public ArrayList<CalendarEvent> getEventsByDate(CalendarDay date, Locale locale) {
        String columnName = locale.getLanguage().equals("en") ? "event_en" : "event";
        if (this.database == null) return null;
        try {
            Cursor cursor = database.query("calendar_events", new String[]{"m", "d", columnName, "id"},
                    "`m`=? and `d`=?", new String[]{String.valueOf(date.getMonth()), String.valueOf(date.getDay())}, null, null, null, null);
            ArrayList<CalendarEvent> list = new ArrayList<>();
            if (cursor != null && cursor.moveToFirst()) {
                CalendarEvent event;
                while (!cursor.isAfterLast()) {
                    event = new CalendarEvent(cursor.getInt(0), cursor.getInt(1), cursor.getString(2), cursor.getInt(3));
                    list.add(event);
                    cursor.moveToNext();
                }
                cursor.close();
                return list;
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Looks only at the rest of the current month, then at the next month. For month 9 day 20 it
     * first takes an event in month 9 with a day above 20; if there is none, it takes the
     * lowest-day event of month 10. If neither month has an event, it returns null.
     */
    public CalendarEvent getNextEventFromDate(HijriDate date, Locale locale) {
        try {
            // Among the later days of the month, the lowest id wins, so the result follows id
            // order, not day order.
            String search = "SELECT `id` FROM `calendar_events` where `m`=? and `d`>? order by id asc limit 1";
            Cursor cursor = database.rawQuery(search, new String[]{String.valueOf(date.getMonth()), String.valueOf(date.getDay())});

            cursor.moveToFirst();

            if (cursor.getCount() == 0) {
                cursor.close();
                // nextMonth moves the Hijri date forward one month, so month 12 continues with
                // month 1.
                HijriCalendar nextMonth = date.getCalendar().nextMonth();
                search = "SELECT `id` FROM `calendar_events` where `m`=? order by d asc limit 1";
                cursor = database.rawQuery(search, new String[]{String.valueOf(nextMonth.getMonth().getValue())});
                if (!cursor.moveToFirst()) {
                    cursor.close();
                    return null;
                }

                CalendarEvent event = getEventById(cursor.getInt(0), locale);
                cursor.close();
                return event;
            }

            CalendarEvent event = getEventById(cursor.getInt(0), locale);
            cursor.close();
            return event;
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Returns an empty list when nothing matches and null when the database is not open or the
     * query fails.
     */
    public List<Deed> getDeedsForDate(Context context, HijriDate date, Locale locale) {
        if (this.database == null) return null;

        try {
            List<Deed> deeds = new ArrayList<>();
            // AND binds tighter than OR, so these are three alternatives. For month 9 day 27 they
            // match (9,27), (9,0) and (9,-1), and day DESC puts the day-27 rows first, then day 0,
            // then day -1.
            String getDeedsQuery =
                    "SELECT * FROM deeds_content_list" +
                            " WHERE `month`=? and `day`=? or `month`=? and `day`=0 or `month`=? and `day`=-1 ORDER BY day DESC";

            Cursor cursor = database.rawQuery(getDeedsQuery,
                    new String[]{String.valueOf(date.getMonth()), String.valueOf(date.getDay()),
                            String.valueOf(date.getMonth()),
                            String.valueOf(date.getMonth())});

            if (cursor != null && cursor.moveToFirst()) {

                Deed deed;
                while (!cursor.isAfterLast()) {
                    deed = new Deed();
                    // SELECT * makes these indices depend on the table's column order. Column 8 holds
                    // times.
                    deed.setId(cursor.getInt(0));
                    deed.setMonth(cursor.getInt(1));
                    deed.setDay(cursor.getInt(2));
                    deed.setTitle(cursor.getString(3));
                    // The summary read here is a default; dua and quran deeds with a positive id
                    // in column 7 replace it below.
                    deed.setSummary(cursor.getString(6));
                    deed.setSubtitle(cursor.getString(4));
                    deed.setType(cursor.getString(5));
                    deed.setScriptId(cursor.getInt(7));
                    deed.setTimes(cursor.getInt(8));
                    deed.setSortOrder(cursor.getInt(9));
                    // if deed has some script for reading prayers
                    if (cursor.getInt(7) > 0 && cursor.getString(5).equals("dua")) {
                        ScriptItem script = getScriptWithTranslation(cursor.getInt(7), locale);
                        deed.setScript(script);
                        if (script != null) {
                            deed.setSummary(script.getTitle());
                        }
                    } else if (cursor.getInt(7) > 0 && cursor.getString(5).equals("quran")) {
                        // It is quran type
                        Surah surah = QuranApi.Companion.getSurahById(context, cursor.getInt(7));

                        if (surah != null) {
                            deed.setSurah(surah);
                            // The string resource is a format pattern whose placeholder is filled
                            // with the surah name.
                            deed.setSummary(String.format(Locale.getDefault(), context.getResources().getString(R.string.quran_surah_title_placeholder), surah.getName()));
                        }
                    }

                    deeds.add(deed);
                    cursor.moveToNext();
                }
                cursor.close();
            }
            return deeds;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Arabic, or any language without a scripts_translation row, gets the stored row as is.
     * Otherwise a new item takes its title and description from the translation and its position,
     * label and id from the stored row, leaving summary and subtitle unset.
     */
    public ScriptItem getScriptWithTranslation(int id, Locale locale) {
        ScriptItem item = getScript(id);

        if (item == null) {
            return null;
        }

        if (locale.getLanguage().equals("ar")) {
            return item;
        }

        ScriptTranslation translation = getTranslation(id, locale.getLanguage());

        if (translation == null) {
            return item;
        }

        ScriptItem scriptItem = new ScriptItem();
        scriptItem.setTitle(translation.getTitle());
        scriptItem.setDescription(translation.getTranslation());
        scriptItem.setPosition(item.getPosition());
        scriptItem.setLabel(item.getLabel());
        scriptItem.setId(id);

        return scriptItem;
    }

    /**
     * Maps columns onto ScriptItem by position: audio becomes label, sort becomes position, type
     * becomes summary and youtube_url becomes subtitle. Returns null when no row has the id.
     */
    public ScriptItem getScript(int id) {

        try {
            String query =
                    "select id,title,content,audio,sort,type, youtube_url from scripts where id=?";
            Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(id)});
            if (cursor == null) {
                return null;
            }
            if (cursor.getCount() == 0) {
                return null;
            }
            cursor.moveToFirst();

            ScriptItem scriptItem = new ScriptItem();
            scriptItem.setId(cursor.getInt(0));
            scriptItem.setTitle(cursor.getString(1));
            scriptItem.setDescription(cursor.getString(2));
            scriptItem.setLabel(cursor.getString(3));
            scriptItem.setPosition(cursor.getInt(4));
            scriptItem.setSummary(cursor.getString(5));
            scriptItem.setSubtitle(cursor.getString(6));

            cursor.close();
            return scriptItem;
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Same mapping as getScript without youtube_url, so subtitle stays unset; the first row with
     * the given sort and type is used.
     */
    public ScriptItem getScriptBySortAndType(String type, int sort) {
        try {
            String query =
                    "select id,title,content,audio,sort,type from scripts where sort=? and type=?";
            // Arguments follow the placeholder order of the query: sort first, then type.
            Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(sort), type});
            if (cursor == null) {
                return null;
            }
            if (!cursor.moveToFirst()) {
                cursor.close();
                return null;
            }

            ScriptItem scriptItem = new ScriptItem();
            scriptItem.setId(cursor.getInt(0));
            scriptItem.setTitle(cursor.getString(1));
            scriptItem.setDescription(cursor.getString(2));
            scriptItem.setLabel(cursor.getString(3));
            scriptItem.setPosition(cursor.getInt(4));
            scriptItem.setSummary(cursor.getString(5));

            cursor.close();
            return scriptItem;
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * The translation's order field receives script_id, not a sort value. Returns null unless a
     * row has both the id and the exact language code.
     */
    public ScriptTranslation getTranslation(int id, String lang) {
        try {
            String query =
                    "select script_id,title,content from scripts_translation where script_id=? and lang=?";
            Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(id), lang});
            if (cursor == null) {
                return null;
            }
            if (cursor.getCount() == 0) {
                cursor.close();
                return null;
            }
            cursor.moveToFirst();

            ScriptTranslation translation = new ScriptTranslation();
            translation.setOrder(cursor.getInt(0));
            translation.setTitle(cursor.getString(1));
            translation.setTranslation(cursor.getString(2));
            return translation;
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Returns an empty list, never null, when the database is missing or closed or nothing
     * matches. Rows come in ascending sort order.
     */
    public ArrayList<ScriptItem> getScriptsByType(String type) {
        ArrayList<ScriptItem> list = new ArrayList<>();
        if (this.database == null) {
            return list;
        }
        try {
            if (database.isOpen()) {
                String query =
                        "select id,title,content,audio,sort,type from scripts where type=? order by sort asc";
                Cursor cursor = database.rawQuery(query, new String[]{type});
                if (cursor == null) {
                    return list;
                }
                // On an empty result moveToFirst leaves the cursor after the last row, so the loop
                // does not run.
                cursor.moveToFirst();

                while (!cursor.isAfterLast()) {
                    ScriptItem scriptItem = new ScriptItem();
                    scriptItem.setId(cursor.getInt(0));
                    scriptItem.setTitle(cursor.getString(1));
                    scriptItem.setDescription(cursor.getString(2));
                    scriptItem.setLabel(cursor.getString(3));
                    scriptItem.setPosition(cursor.getInt(4));
                    scriptItem.setSummary(cursor.getString(5));
                    list.add(scriptItem);
                    cursor.moveToNext();
                }
                cursor.close();
            }
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
        return list;
    }

    /**
     * Matches the term anywhere in the title. A % or _ inside the term acts as a wildcard because
     * nothing escapes it, and an empty term matches every non-null title.
     */
    public ArrayList<ScriptItem> searchScripts(String term) {
        ArrayList<ScriptItem> list = new ArrayList<>();
        if (this.database == null) {
            return list;
        }

        try {
            if (database.isOpen()) {
                String query =
                        "select id,title,content,audio,sort,type from scripts where title LIKE ? order by sort asc";
                // SQLite's default LIKE ignores case only for ASCII letters.
                Cursor cursor = database.rawQuery(query, new String[]{'%' + term + '%'});
                if (cursor == null) {
                    return list;
                }
                cursor.moveToFirst();

                while (!cursor.isAfterLast()) {
                    ScriptItem scriptItem = new ScriptItem();
                    scriptItem.setId(cursor.getInt(0));
                    scriptItem.setTitle(cursor.getString(1));
                    scriptItem.setDescription(cursor.getString(2));
                    scriptItem.setLabel(cursor.getString(3));
                    scriptItem.setPosition(cursor.getInt(4));
                    scriptItem.setSummary(cursor.getString(5));
                    list.add(scriptItem);
                    cursor.moveToNext();
                }
                cursor.close();
            }
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
        return list;
    }

    /**
     * Uses the device's current day of week in the default time zone: on a Friday Calendar gives
     * 6, which maps to week_day 7. Each script id goes through getScriptWithTranslation, so a
     * missing script adds a null entry to the list.
     */
    public ArrayList<ScriptItem> getWeeklyScripts(Locale locale) {
        int dayOfWeek = mapDayOfWeek(Calendar.getInstance().get(Calendar.DAY_OF_WEEK));

        ArrayList<ScriptItem> list = new ArrayList<>();
        if (this.database == null) {
            return list;
        }
        try {
            if (database.isOpen()) {
                String query =
                        "select script_id from weekly_content where week_day=? order by sort asc";
                Cursor cursor =
                        database.rawQuery(query, new String[]{String.valueOf(dayOfWeek)});
                if (cursor == null) {
                    return list;
                }
                cursor.moveToFirst();

                while (!cursor.isAfterLast()) {
                    list.add(getScriptWithTranslation(cursor.getInt(0), locale));
                    cursor.moveToNext();
                }
                cursor.close();
            }
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
        return list;
    }

    /**
     * Returns null when the database is closed or the query fails, and an empty list when no row
     * has this type and the exact language code; no other language is tried.
     */
    public List<HajjStep> getHajjSteps(int type, Locale locale) {
        List<HajjStep> steps = new ArrayList<>();
        try {
            if (database.isOpen()) {
                String query =
                        "SELECT * FROM hajj WHERE type=? AND lang=? ORDER BY sort ASC";
                Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(type), locale.getLanguage()});
                cursor.moveToFirst();

                while (!cursor.isAfterLast()) {
                    // SELECT * ties these indices to the hajj table's column order. Columns 7 and
                    // 6 are passed in that order, not ascending.
                    steps.add(new HajjStep(cursor.getString(1),
                            cursor.getInt(2),
                            cursor.getString(3),
                            cursor.getString(4),
                            cursor.getString(7),
                            cursor.getString(6)));
                    cursor.moveToNext();
                }
                cursor.close();

                return steps;
            }
        } catch (SQLException ex) {
        }
        return null;
    }

    /**
     * opened is set before the connection is fetched. If getWritableDatabase throws, opened stays
     * true, database keeps its old value, and later calls return at the guard until close is
     * called.
     */
    public void openDatabase() {
        if (this.opened) {
            return;
        }
        try {
            this.opened = true;
            database = databaseHelper.getWritableDatabase();
        } catch (SQLException ex) {
            ex.printStackTrace();

        }
    }

    /**
     * ORDER BY RANDOM() LIMIT 1 picks one row at random on each call, and SELECT * ties columns 2,
     * 3 and 4 to the table's order. The table must hold at least one row, since the result of
     * moveToFirst is not checked before reading.
     */
    public RenrotraResult getRandomIstekhara() {

        try {
            String query =
                    "SELECT * FROM `istekhara` ORDER BY RANDOM() LIMIT 1";
            Cursor cursor =
                    database.rawQuery(query, new String[0]);

            cursor.moveToFirst();

            RenrotraResult result = new RenrotraResult();

            result.setNumber(cursor.getInt(4));
            result.setText(cursor.getString(2));
            result.setCaption(cursor.getString(3));

            cursor.close();

            return result;

        } catch (SQLException ex) {
            ex.printStackTrace();

        }
        return null;

    }

    /**
     * Deletes the file and copies it again through the helper; the opened flag and database field
     * of this instance stay as they are.
     */
    public void resetDatabase() {
        databaseHelper.recreateDatabase();
    }

}
