/*
 * Opens app_cache.db at schema version 3 with a single cache table whose object_id, object_value
 * and extra columns are all NOT NULL.
 */
package app.calendar.events;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class CacheDbHelper extends SQLiteOpenHelper {
    public String createCacheTableSql = "CREATE TABLE `cache` (`id` INTEGER PRIMARY KEY AUTOINCREMENT,`object_id` int ( 11 ) NOT NULL,`object_value` varchar ( 255 ) NOT NULL,`extra` text NOT NULL);";

    public CacheDbHelper(Context context) {
        super(context, "app_cache.db", null, 3);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        try {
            sqLiteDatabase.execSQL(createCacheTableSql);
        } catch (Exception es) {
            es.printStackTrace();
            Log.e("qw", es.getMessage());
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i2) {
        // Any version change drops the cache table and all its rows before it is created again, so
        // the plain CREATE TABLE in onCreate never meets an existing table.
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS cache");
        onCreate(sqLiteDatabase);
    }
}
