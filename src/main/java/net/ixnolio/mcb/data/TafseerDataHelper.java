/*
 * Defines tafseer.db, which has a single tafseer table of id, ayah id (aid), title and text, none
 * of them nullable and with no key. Unlike the bookmarks helper, any version change drops the
 * table with all its rows and recreates it empty, so the entries must be added again through
 * TafseerDataSource.addItem.
 */
package net.ixnolio.mcb.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import net.ixnolio.mcb.tools.Utiles;

public class TafseerDataHelper extends SQLiteOpenHelper {

    /**
     * Has no IF NOT EXISTS; onCreate only runs on a new file or right after the drop in onUpgrade,
     * when the table is absent.
     */
    private String QuranCreateQuery = "CREATE TABLE `tafseer` (" +
            "`id` int ( 11 ) NOT NULL," +
            "`aid` int ( 11 ) NOT NULL," +
            "`title` varchar ( 255 ) NOT NULL," +
            "`text` text NOT NULL" +
            ");";

    public TafseerDataHelper(Context context){
        super(context, "tafseer.db" , null , Utiles.bookmarksVrsion);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try{
            db.execSQL(QuranCreateQuery);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS tafseer");
        onCreate(db);
    }
}
