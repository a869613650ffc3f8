/*
 * Keeps the user's favourite scripts and calendar alarm marks in bookmarks.db through
 * BookmarksDbHelper, and joins favourites with script text from AppDatabase. The helper and
 * database handle are static and shared by all instances, and each constructor replaces the
 * helper. Most methods open the database, run one statement and close it again;
 * getScriptFavourites instead reads the handle already opened, so openFavouritesDb must run before
 * it.
 */
package app.calendar.events;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import app.calendar.data.AppDatabase;
import app.core.AppUtils;
import app.scripts.ScriptItem;
import app.calendar.model.CalendarEvent;

public class UserDataStore {
    public static BookmarksDbHelper helper;
    public static SQLiteDatabase database;
    public final Locale locale;
    public final Context context;


    public UserDataStore(Context context) {
        this.context = context;
        helper = new BookmarksDbHelper(context);
        // The locale is fixed here and used for every script translation lookup by this instance.
        locale = AppUtils.getAppLocale(context);

    }

    public SQLiteDatabase openFavouritesDb() {
        try {
            database = helper.getWritableDatabase();
            return database;
        } catch (SQLException e2) {
            e2.printStackTrace();
            return null;
        }
    }

    public SQLiteDatabase getFavouritesDb() {
        return database;
    }

    /**
     * Closes the shared handle, so it is closed for every other instance too.
     */
    public void closeDatabase() {
        database.close();
    }


    /**
     * Returns one FavouriteScript per scripts_favourite row, leaving out rows for which
     * getScriptWithTranslation returns null; a script stored twice appears twice. Each item's time
     * is the moment it was built, not the stored time column.
     */
    public ArrayList<FavouriteScript> getScriptFavourites() {
        AppDatabase db = new AppDatabase(context);
        db.openDatabase();
        ArrayList<FavouriteScript> list = new ArrayList<>();
        Cursor cursor = getFavouritesDb().rawQuery("SELECT script_id FROM scripts_favourite", new String[]{});
        if (cursor != null) {
            cursor.moveToFirst();
            if (cursor.getCount() > 0) {
                while (!cursor.isAfterLast()) {
                    FavouriteScript item = new FavouriteScript(cursor.getInt(0));
                    ScriptItem script = db.getScriptWithTranslation(cursor.getInt(0), locale);
                    if (script != null) {
                        item.setScript(script);
                        list.add(item);
                    }
                    cursor.moveToNext();
                }
            }
            cursor.close();
        }
        db.close();
        return list;
    }

    /**
     * Inserts with the current time and no check for an existing row, so adding a script twice
     * stores two rows.
     */
    public void addScriptFavourite(ScriptItem item) {
        if (this.openFavouritesDb() != null) {
            ContentValues values = new ContentValues();
            values.put("script_id", item.getId());
            values.put("time", Calendar.getInstance().getTimeInMillis());
            getFavouritesDb().insert("scripts_favourite", null, values);
            this.closeDatabase();
        }
    }

    public void removeScriptFavourite(ScriptItem item) {

        try {
            if (this.openFavouritesDb() != null) {
                // Deletes every row with this script id, so duplicates from repeated adds all go.
                getFavouritesDb().delete("scripts_favourite", "script_id=?", new String[]{String.valueOf(item.getId())});
                this.closeDatabase();
            }
        } catch (SQLiteException sqlEx) {
            sqlEx.printStackTrace();
        }
    }


    /**
     * Returns false when the database cannot be opened, the query throws or no row matches; every
     * return inside the open branch closes the database first.
     */
    public boolean isScriptFavourite(ScriptItem item) {

        try {
            if (this.openFavouritesDb() != null) {
                Cursor cursor = getFavouritesDb().rawQuery("SELECT id FROM scripts_favourite WHERE script_id=? limit 1", new String[]{String.valueOf(item.getId())});
                if (cursor == null) {
                    closeDatabase();
                    return false;
                }
                cursor.moveToFirst();
                if (cursor.getCount() > 0) {
                    cursor.close();
                    closeDatabase();
                    return true;
                }
                cursor.close();
                closeDatabase();
                return false;
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Same pattern as isScriptFavourite, matching calendar_alarms rows on the event id.
     */
    public boolean hasCalendarAlarm(CalendarEvent event) {

        try {
            if (this.openFavouritesDb() != null) {
                Cursor cursor = getFavouritesDb().rawQuery("SELECT id FROM calendar_alarms WHERE event_id=? limit 1", new String[]{String.valueOf(event.getId())});
                if (cursor == null) {
                    closeDatabase();
                    return false;
                }
                cursor.moveToFirst();
                if (cursor.getCount() > 0) {
                    cursor.close();
                    closeDatabase();
                    return true;
                }
                cursor.close();
                closeDatabase();
                return false;

            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Stores the event id with the value of getDate().toDate().getTime(); nothing is written if
     * the database cannot be opened.
     */
    public void addCalendarAlarm(CalendarEvent event) {

        if (this.openFavouritesDb() != null) {
            ContentValues values = new ContentValues();
            values.put("event_id", event.getId());
            values.put("event_time", event.getDate().toDate().getTime());
            getFavouritesDb().insert("calendar_alarms", null, values);
        }
    }
}
