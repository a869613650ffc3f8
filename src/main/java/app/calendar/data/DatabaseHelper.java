/*
 * Keeps a prebuilt SQLite file named database.db, shipped in the app's assets, in the app's
 * database directory and lets SQLiteOpenHelper open it. The constructor copies the asset when the
 * file is absent, and recreateDatabase deletes the file and copies it again. onCreate and
 * onUpgrade do nothing, so every table comes from the copied file.
 */
package app.calendar.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DatabaseHelper extends SQLiteOpenHelper {


    public final Context context;
    public final File databaseFile;

    public SQLiteDatabase database;


    public DatabaseHelper(Context context) {
        super(context, "database.db", null, 1);
        this.context = context;
        // getDatabasePath gives the same path SQLiteOpenHelper opens for the name passed to super,
        // so the copied file is the one getWritableDatabase later returns.
        this.databaseFile = context.getDatabasePath("database.db");
        // create parent if missing
        databaseFile.getParentFile().mkdirs();

        if (!this.databaseFile.exists()) {
            // create copy
            copyDatabaseIfMissing();
        }
    }

    @Override
    public synchronized void close() {
        if (database != null) {
            database.close();
        }
        super.close();
    }

    // Copy the database from assets
    public void copyDatabaseFromAssets(Context context) {
        // FileOutputStream truncates an existing file, so callers check that the file is absent or
        // delete it first.
        InputStream mInput = null;
        OutputStream mOutput = null;
        try {
            mInput = context.getAssets().open("database.db");

            mOutput = new FileOutputStream(databaseFile);
            byte[] mBuffer = new byte[1024 * 8];

            int mLength;
            // read returns -1 at end of stream, which ends the loop; each pass writes only the
            // bytes just read into the 8 KB buffer.
            while ((mLength = mInput.read(mBuffer, 0, mBuffer.length)) > 0) {
                mOutput.write(mBuffer, 0, mLength);
            }

            mOutput.flush();
            mOutput.close();
            mInput.close();
        } catch (IOException e) {
            e.printStackTrace();
            closeQuietly(mOutput);
            closeQuietly(mInput);
            // remove a partial copy so it is not opened later
            databaseFile.delete();
        }
    }

    private static void closeQuietly(Closeable c) {
        if (c == null) {
            return;
        }
        try {
            c.close();
        } catch (IOException ignored) {
        }
    }

    /**
     * Copies unconditionally; callers do the existence check. Catching every exception keeps a
     * failed copy from reaching the constructor.
     */
    public void copyDatabaseIfMissing() {
        try {
            copyDatabaseFromAssets(context);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    /**
     * onCreate is empty, so a version change leaves the copied tables untouched.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onCreate(db);
    }

    public boolean databaseExists() {
        return this.databaseFile.exists();
    }

    public boolean recreateDatabase() {
        // remove the file, and create it again
        if (this.databaseFile.exists()) {
            this.databaseFile.delete();
        }
        copyDatabaseIfMissing();
        // Returns true only if the copy left a database file in place.
        return this.databaseFile.exists();
    }

}
