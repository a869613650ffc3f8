/*
 * Read-only content provider that returns a single row holding a time-zone offset and the stored
 * GPS latitude and longitude. It reads all three from default shared preferences on each query.
 * The insert, update and delete methods throw UnsupportedOperationException.
 */
package net.ixnolio.mcb;

import android.annotation.SuppressLint;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import net.ixnolio.mcb.tools.Functions;
import net.ixnolio.mcb.tools.PrayTimer;

public class PrayerProvider extends ContentProvider {
    static final String AUTHORITY = "content://net.ixnolio.mcb.getparyers";
    static final String TAG = "ProviderDemo";
    /**
     * Static fields are shared by all provider instances and callers.
     */
    static String[] CurrentTime;
    static ArrayList<String> times;
    public static final Uri CONTENT_URI = Uri.parse(AUTHORITY);
    /**
     * Shared static value, overwritten by every query.
     */
    static double TimeZoneUCT = 3.00;

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @SuppressLint({"SimpleDateFormat", "DefaultLocale"})
    public static String getCurrentTimezoneOffset() {

        TimeZone tz = TimeZone.getDefault();
        // The offset in milliseconds at the current instant, so daylight saving time is included.
        int four = tz.getOffset(GregorianCalendar.getInstance(tz).getTimeInMillis());
        long hours = Math.abs((four / (1000 * 60 * 60)));
        // Using abs after the division handles negative zones, for example -12,600,000 ms gives
        // hours 3 and minutes |-210 % 60| = 30.
        long minutes = Math.abs((four / (1000 * 60)) % 60);
        String result = String.format("%02d:%02d", hours, minutes);
        // A +5:30 zone becomes "05.30" and a -3:30 zone becomes "-03.30": the plus sign is dropped
        // and the colon becomes a dot.
        return ((four >= 0 ? "+" : "-") + result).replace("+", "").replaceAll(":", ".");
    }


    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public boolean onCreate() {
        return false;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());

        // An empty "time_zone_off" preference uses PrayTimer.deviceZone(). Otherwise the stored
        // text is parsed as a double, and Double.valueOf throws if it is not numeric.
        if(prefs.getString("time_zone_off", "").equals("")) TimeZoneUCT = PrayTimer.deviceZone();
        else TimeZoneUCT = Double.valueOf(prefs.getString("time_zone_off", "3"));



        // A missing latitude is stored as the literal text "null", so that text marks the branch
        // with no location.
        if(!prefs.getString("gps_lati", "null").equals("null")) {
            // The column names are the same three values as the single row, so callers can read
            // them from either.
            final MatrixCursor c = new MatrixCursor(new String[]{
                    String.valueOf(TimeZoneUCT),
                    Functions.arabicNumbersToEnglishNumbers(prefs.getString("gps_lati", "null")),
                    Functions.arabicNumbersToEnglishNumbers(prefs.getString("gps_long", "null"))
            });
            c.addRow(new String[]{ String.valueOf(TimeZoneUCT),
                    Functions.arabicNumbersToEnglishNumbers(prefs.getString("gps_lati", "null")),
                    Functions.arabicNumbersToEnglishNumbers(prefs.getString("gps_long", "null")) });
            return c;
        }else{
            final MatrixCursor c = new MatrixCursor(new String[] { "" , "" , "" });
            c.addRow(new String[] { "" , "" , "" });
        }

        // Without a stored latitude the method returns null.
        return null;
    }


    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Not yet implemented");
    }
    @Override
    public String getType(Uri uri) {
        return "net.ixnolio.mcb.getparyers";
    }

}
