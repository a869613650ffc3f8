/*
 * Reads and writes tafseer entries in tafseer.db. getTafseer and addItem both call open() first,
 * which fetches a writable database through the static helper into the static db field. As a
 * result, all instances share one handle and the helper built most recently. When open() fails,
 * both methods return null or 0 instead of touching the table.
 */
package net.ixnolio.mcb.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import net.ixnolio.mcb.adapters.Ayah;

@SuppressWarnings("All")
public class TafseerDataSource {

    private static SQLiteDatabase db;
    private static TafseerDataHelper dbHelper;

    public TafseerDataSource(Context context){
        dbHelper = new TafseerDataHelper(context);
    }

    public SQLiteDatabase getInstance(){
        return db;
    }

    public TafseerItem getTafseer(Ayah ayah){

        if(open()!=null) {
            String qry = "select id,aid,title,text from tafseer where aid=? limit 1";
            // Matches the aid column against the ayah's id; LIMIT 1 means only the first matching
            // entry is used.
            Cursor cursor = getInstance().rawQuery(qry, new String[]{String.valueOf(ayah.getId())});
            cursor.moveToFirst();

            // No matching row returns null, the same result as a failed open.
            if(cursor.getCount()==0){
                //nothing returned
                cursor.close();
                return null;
            }

            TafseerItem item = new TafseerItem();
            item.setId(cursor.getInt(0));
            item.setAyahId(cursor.getInt(1));
            item.setTitle(cursor.getString(2));
            item.setText(cursor.getString(3));

            cursor.close();
            return item;
        }
        return null;
    }

    public long addItem(TafseerItem item){
        if(open()!=null) {
            ContentValues cv = new ContentValues();
            cv.put("id", item.getId());
            cv.put("aid", item.getAyahId());
            cv.put("title", item.getTitle());
            cv.put("text", item.getText());
            // Returns the new rowid, or -1 if SQLite rejects the row, for example when a NOT NULL
            // column gets null.
            return getInstance().insert("tafseer", null, cv);

        }
        return 0;
    }

    public SQLiteDatabase open(){
        try{
            db=dbHelper.getWritableDatabase();
            return db;
        }catch(SQLException e){
            // The exception is swallowed without a trace, and callers treat the null as "nothing
            // to do".
            return null;
        }
    }

    public void close(){
        if(db!=null){
            db.close();
        }
    }
}
