/*
 * Defines the schema of bookmarks.db, which holds three tables: ayah bookmarks keyed by ayah and
 * sora, favourited script ids, and calendar event alarms with their times. SQLiteOpenHelper calls
 * onCreate the first time the file is opened and onUpgrade when the version number changes. Both
 * paths run the same CREATE TABLE IF NOT EXISTS statements, so existing tables are left untouched.
 * The constructor is package-private, so only classes in this package can build the helper.
 */
package net.ixnolio.mcb.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import net.ixnolio.mcb.tools.Utiles;

@SuppressWarnings("All")
public class BookmarksDataHelper extends SQLiteOpenHelper {

    private String QuranCreateQuery ="CREATE TABLE IF NOT EXISTS `ayah_bookmarks` (" +
            "`id` INTEGER PRIMARY KEY AUTOINCREMENT," +
            "`ayah` INTEGER," +
            "`sora` INTEGER," +
            "`time` INTEGER" +
            ");";

    private String ScriptsBookmarks = "CREATE TABLE IF NOT EXISTS `scripts_favourite` (" +
            "`id` INTEGER PRIMARY KEY AUTOINCREMENT," +
            "`script_id` INTEGER," +
            "`time` INTEGER" +
            ");";

    private String CalendarEventsQuery = "CREATE TABLE IF NOT EXISTS `calendar_alarms` (" +
            "`id` INTEGER PRIMARY KEY AUTOINCREMENT," +
            "`event_id` INTEGER," +
            "`event_time` INTEGER" +
            ");";

    BookmarksDataHelper(Context context) {
        // The version comes from the same Utiles field the tafseer helper uses, so raising it
        // triggers onUpgrade in both databases.
        super(context, "bookmarks.db", null, Utiles.bookmarksVrsion);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The statements run in order and share one catch block, so a failure on one table skips
        // the tables after it; the error is only printed, and opening the database still goes
        // ahead.
        try{
            db.execSQL(QuranCreateQuery);
            db.execSQL(CalendarEventsQuery);
            db.execSQL(ScriptsBookmarks);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Any version change keeps the existing tables and their rows; only missing tables are
     * created.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onCreate(db);
    }
}
