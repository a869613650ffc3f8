/*
 * Opens bookmarks.db and keeps three tables in it: ayah bookmarks by ayah and sora, favourite
 * scripts by script_id, and calendar alarms by event_id with event_time. The schema version comes
 * from AppUtils.apiVersion, so any change of that value runs onUpgrade.
 */
package app.calendar.events;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.core.AppUtils;

public class BookmarksDbHelper extends SQLiteOpenHelper {
    public String ayahBookmarksSql = "CREATE TABLE IF NOT EXISTS `ayah_bookmarks` (`id` INTEGER PRIMARY KEY AUTOINCREMENT,`ayah` INTEGER,`sora` INTEGER,`time` INTEGER);";
    public String scriptsFavouriteSql = "CREATE TABLE IF NOT EXISTS `scripts_favourite` (`id` INTEGER PRIMARY KEY AUTOINCREMENT,`script_id` INTEGER,`time` INTEGER);";
    public String calendarAlarmsSql = "CREATE TABLE IF NOT EXISTS `calendar_alarms` (`id` INTEGER PRIMARY KEY AUTOINCREMENT,`event_id` INTEGER,`event_time` INTEGER);";

    public BookmarksDbHelper(Context context) {
        super(context, "bookmarks.db", null, AppUtils.apiVersion);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // All three statements share one try block, so if one throws, the ones after it are
        // skipped and the error is only printed; creation order is ayah_bookmarks,
        // calendar_alarms, scripts_favourite.
        try {
            sqLiteDatabase.execSQL(ayahBookmarksSql);
            sqLiteDatabase.execSQL(calendarAlarmsSql);
            sqLiteDatabase.execSQL(scriptsFavouriteSql);
        } catch (Exception es) {
            es.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i2) {
        // Any upgrade keeps the existing tables and their rows, whatever the old and new versions
        // are. Only tables that are missing are created.
        onCreate(sqLiteDatabase);
    }
}
