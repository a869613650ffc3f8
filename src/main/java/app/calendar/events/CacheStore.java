/*
 * Inserts and looks up cache rows keyed by object_id and object_value through CacheDbHelper. The
 * helper and the open database are static, so every instance shares them; openCacheDb must run
 * before insertCache or hasCache, which read the shared handle.
 */
package app.calendar.events;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

public class CacheStore {
    public static CacheDbHelper helper;

    public static SQLiteDatabase database;

    /**
     * A null context leaves the shared helper as it was.
     */
    public CacheStore(Context context) {
        if (context != null) {
            helper = new CacheDbHelper(context);
        }
    }


    public SQLiteDatabase getCacheDb() {
        return database;
    }

    public SQLiteDatabase openCacheDb() {
        try {
            database = helper.getWritableDatabase();
            return database;
        } catch (SQLException sqlEx) {
            Log.e("qn", sqlEx.getMessage());
            return null;
        }
    }

    public void closeCacheDb() {
        if (database != null) {
            database.close();
        }

    }

    public long insertCache(int id, String object, String extra) {
        if (getCacheDb().isOpen()) {
            ContentValues cv = new ContentValues();
            cv.put("object_id", id);
            cv.put("object_value", object);
            cv.put("extra", extra);
            // Returns the new row id, or -1 if SQLite rejects the row, for example when a null
            // object or extra breaks a NOT NULL column.
            long lastID = getCacheDb().insert("cache", null, cv);
            return lastID;
        }
        return 0;
    }

    public boolean hasCache(int id, String value) {
        if (getCacheDb().isOpen()) {
            Cursor cursor = getCacheDb().rawQuery("select id from cache where object_id=? and object_value=? limit 1", new String[]{String.valueOf(id), value});
            cursor.moveToFirst();
            // With limit 1 the count is 0 or 1, and a row counts only if it matches both id and
            // value.
            boolean r = cursor.getCount() == 0 ? false : true;
            cursor.close();
            return r;
        }
        return false;
    }
}
