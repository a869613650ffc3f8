/*
 * Installs and replaces a prebuilt database file. The asset is copied to a temp file beside the
 * target and renamed into place only after the whole copy succeeds, so databaseFile is either
 * absent or complete. isInstalled checks only that the file exists. upgrade closes the helper,
 * deletes the file and runs create again.
 */
package net.ixnolio.mcb;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Open helper of the bundled content database (surah, juz, ayah, scripts, calendar_events ...)
 * used by CommentsDataSource. The database ships prebuilt in assets (database.db); create()
 * copies it into the app's database folder, upgrade() copies it again over the old one.
 */
public class MySQLiteHelper extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "database.db";
    public static final int DATABASE_VERSION = 1;

    private final Context context;
    private final File databaseFile;

    public MySQLiteHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
        this.databaseFile = context.getDatabasePath(DATABASE_NAME);
    }

    public boolean isInstalled() {
        return databaseFile.exists();
    }

    /**
     * Copies the bundled database; a failed copy is reported as SQLiteException and leaves no
     * partial file behind.
     */
    public void create() {
        File parent = databaseFile.getParentFile();
        if (parent != null && !parent.exists()) {
            //noinspection ResultOfMethodCallIgnored
            parent.mkdirs();
        }
        // The temp file is, for example, database.db.tmp next to database.db, so a crash mid-copy
        // leaves only the temp file behind.
        File partial = new File(databaseFile.getPath() + ".tmp");
        try (InputStream in = context.getAssets().open(DATABASE_NAME);
             OutputStream out = new FileOutputStream(partial)) {
            byte[] buffer = new byte[8192];
            int length;
            // read returns -1 at the end of the stream, which ends the loop.
            while ((length = in.read(buffer)) > 0) {
                out.write(buffer, 0, length);
            }
        } catch (IOException e) {
            //noinspection ResultOfMethodCallIgnored
            partial.delete();
            // SQLiteException is unchecked, so callers see the IO failure without declaring it.
            throw new SQLiteException("cannot copy bundled database: " + e.getMessage());
        }
        if (!partial.renameTo(databaseFile)) {
            //noinspection ResultOfMethodCallIgnored
            partial.delete();
            throw new SQLiteException("cannot install bundled database");
        }
    }

    /**
     * Replaces the installed database with the bundled one.
     */
    public void upgrade() {
        // The helper is closed first so no open connection refers to the file being deleted; the
        // next open uses the fresh copy.
        close();
        if (databaseFile.exists()) {
            //noinspection ResultOfMethodCallIgnored
            databaseFile.delete();
        }
        create();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // the schema comes with the bundled file
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // upgrade() replaces the whole file
    }
}
