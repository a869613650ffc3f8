/*
 * Stores and reads the user's ayah bookmarks grouped by sora, favourited scripts and calendar
 * event alarms in bookmarks.db. Most methods first call open(), which fetches a writable database
 * into the static db field, and then work through getInstance(). If open() returns null, they skip
 * the work and return nothing, null, 0 or false. Because db and dbHelper are static, every
 * instance shares the handle and helper that were set most recently, and close() closes that
 * shared handle. getFavourites and getQuranBookmarksSections use getInstance() without opening, so
 * an earlier open() call must have set db.
 */
package net.ixnolio.mcb.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import net.ixnolio.mcb.CommentsDataSource;
import net.ixnolio.mcb.adapters.Ayah;
import net.ixnolio.mcb.adapters.CalenderEvent;
import net.ixnolio.mcb.tools.Utiles;
import net.ixnolio.mcb.views.scripts.Script;

@SuppressWarnings("All")
public class BookmarksDataSource {

    /**
     * Shared by all instances and reassigned on every open() call.
     */
    private static SQLiteDatabase db;
    private static BookmarksDataHelper dbHelper;
    private Context context;
    private Locale locale;

    public BookmarksDataSource(Context context){
        this.context = context;
        // Each new instance replaces the helper that every other instance uses.
        dbHelper = new BookmarksDataHelper(context);
        // Kept for looking up script details in getFavourites.
        locale = Utiles.appLocal(this.context);
    }

    public SQLiteDatabase getInstance(){
        return db;
    }

    /**
     * On SQLException this returns null and db keeps whatever handle it held before.
     */
    public SQLiteDatabase open(){
        try{
            db=dbHelper.getWritableDatabase();
            return db;
        }catch(SQLException e){
            e.printStackTrace();
            return null;
        }
    }
    
    public void addEventAlarm(CalenderEvent event){
        if(open()!=null) {
            ContentValues cv = new ContentValues();
            cv.put("event_id", event.getId());
            // The alarm time is stored as epoch milliseconds taken from the event's Calendar.
            cv.put("event_time", event.getCalendar().getTime().getTime());
            getInstance().insert("calendar_alarms", null, cv);
        }
    }

    public ArrayList<FavouriteItem> getFavourites(){
        // Favourite rows hold only script ids, so the full Script for each row is looked up
        // through this data source using the app locale.
        CommentsDataSource dataSource = new CommentsDataSource(context);
        dataSource.open();


        ArrayList<FavouriteItem> items = new ArrayList<>();
        // There is no ORDER BY, so the items come back in whatever order SQLite returns the rows.
        Cursor cursor = getInstance().rawQuery("SELECT script_id FROM scripts_favourite",new String[]{});

        if(cursor!=null){
            cursor.moveToFirst();
            // An empty table gives an empty list, not null.
            if(cursor.getCount()>0){
                while(!cursor.isAfterLast()){
                    FavouriteItem item = new FavouriteItem(cursor.getInt(0));

                    Script s = dataSource.getGlobalScriptById(cursor.getInt(0),locale);
                    item.setScript(s);

                    items.add(item);


                    cursor.moveToNext();
                }
            }
            cursor.close();
        }

        return items;
    }

    /**
     * script_id has no unique constraint, so favouriting the same script twice stores two rows.
     */
    public void favouriteScript(Script script){
        if(open()!=null) {
            ContentValues cv = new ContentValues();
            cv.put("script_id", script.getId());
            cv.put("time", Calendar.getInstance().getTimeInMillis());
            getInstance().insert("scripts_favourite", null, cv);
        }
    }

    public void unfavouriteScript(Script script){
        try{
            if(open()!=null) {
                // Removes every row with this script id, so duplicates from repeated favouriting
                // all go in one call.
                getInstance().delete("scripts_favourite", "script_id=?", new String[]{String.valueOf(script.getId())});
            }
        }catch(SQLiteException e){
            e.printStackTrace();
        }
    }

    public boolean checkIfScriptFavourited(Script script){
        try{
            if(open()!=null) {
                // LIMIT 1 makes this a pure existence check: any matching row gives true.
                Cursor cursor = getInstance().rawQuery("SELECT id FROM scripts_favourite WHERE script_id=? limit 1",new String[]{String.valueOf(script.getId())});
                if(cursor==null)return false;
                cursor.moveToFirst();
                if(cursor.getCount()>0){
                    cursor.close();
                    return true;
                }
                cursor.close();
            }
        }catch(SQLException e){
            e.printStackTrace();
        }
        return false;
    }
    
    /**
     * Same existence check as checkIfScriptFavourited, against calendar_alarms by event id.
     */
    public boolean checkIfEventAlarmSet(CalenderEvent event){
        try{
            if(open()!=null) {
                Cursor cursor = getInstance().rawQuery("SELECT id FROM calendar_alarms WHERE event_id=? limit 1",new String[]{String.valueOf(event.getId())});
                if(cursor==null)return false;
                cursor.moveToFirst();
                if(cursor.getCount()>0){
                    cursor.close();
                    return true;
                }
                cursor.close();
            }
        }catch(SQLException e){
            e.printStackTrace();
        }
        return false;
    }

    public void deleteQuranBookmark(QuranBookmark qb){
        try {
            if(open()!=null) {
                // Deletes by the bookmark's row id, so other bookmarks on the same ayah stay.
                getInstance().delete("ayah_bookmarks", "id=?", new String[]{String.valueOf(qb.getId())});
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public List getQuranBookmarksSections(){
        try {

            List result = new ArrayList();
            // Gives each sora number that has at least one bookmark, once.
            Cursor cursor = getInstance().rawQuery("select distinct sora from ayah_bookmarks order by id desc", null);
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                result.add(cursor.getInt(0));
                cursor.moveToNext();
            }
            cursor.close();
            return result;

        } catch (SQLException e) {
            e.printStackTrace();
        }
        // Reached only after an SQLException, so callers see null instead of an empty list.
        return null;
    }

    public List getQuranBookmarks(int sectionId){

        if(open()!=null) {
            List result = new ArrayList();
            // sectionId is an int, so it is placed straight into the SQL; for example, 2 gives
            // "where sora=2". The ids are AUTOINCREMENT, so id desc lists the newest bookmarks
            // first.
            Cursor cursor = getInstance().rawQuery("select id,ayah,sora from ayah_bookmarks where sora="+sectionId+" order by id desc", null);
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                QuranBookmark bookmark = new QuranBookmark();
                bookmark.setId(cursor.getInt(0));
                bookmark.setAyahId(cursor.getInt(1));
                bookmark.setSoraId(cursor.getInt(2));
                result.add(bookmark);
                cursor.moveToNext();
            }
            cursor.close();
            return result;
        }
        // Returned only when open() fails; a sora with no bookmarks gives an empty list.
        return null;
    }

    public long addQuranMark(Ayah ayah){
        if(open()!=null) {
            ContentValues cv = new ContentValues();
            cv.put("ayah", ayah.getId());
            cv.put("sora", ayah.getSora());
            cv.put("time", Calendar.getInstance().getTimeInMillis());
            // Returns the new row id, or -1 if SQLite rejects the insert; the 0 below means the
            // database could not be opened.
            return getInstance().insert("ayah_bookmarks", null, cv);
        }
        return 0;
    }

    /**
     * Closes the shared handle for every instance; later calls need open() again before using
     * getInstance().
     */
    public void close(){
        db.close();
    }
}
