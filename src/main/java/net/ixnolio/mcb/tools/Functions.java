/*
 * Stateless static helpers, each working on its own. The bitmap decoder relies on
 * calculateInSampleSize, and getTimeZone passes its arguments straight to getTimeZoneWithoutKey.
 */
package net.ixnolio.mcb.tools;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.DateFormatSymbols;

/**
 * Old helper functions shared by the legacy screens: the default typeface, digit conversion,
 * sampled bitmap decoding, Gregorian month names and time-zone lookups.
 */
public class Functions {

    public static Typeface getDefaultFont(Context context) {
        return Fonts.mainFont(context);
    }

    /** Arabic-Indic digits and the Arabic AM/PM markers to ASCII. */
    public static String arabicNumbersToEnglishNumbers(String number) {
        // Every listed character is replaced wherever it appears in the string, including inside
        // words.
        return number.replace("٠", "0").replace("١", "1").replace("٢", "2")
                .replace("٣", "3").replace("٤", "4").replace("٥", "5")
                .replace("٦", "6").replace("٧", "7").replace("٨", "8")
                .replace("٩", "9").replace("م", "pm").replace("ص", "am");
    }

    /** Gregorian month name (month 1..12) in the app language. */
    public static String getMonthName(int month, Context context) {
        String[] names = new DateFormatSymbols(Utiles.appLocal(context)).getMonths();
        // Wraps the index: 1 gives January and 12 gives December, while 0 gives December and 13
        // gives January.
        return names[(month - 1 + 12) % 12];
    }

    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // For a 4000x3000 image with 500x500 requested, the halves are 2000x1500. The size goes
        // from 1 to 2, then to 4, and at 4 the height half gives 375, below 500. So 4 is returned
        // and the decode is 1000x750, still at least the requested size. An image that already
        // fits stays at 1.
        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;
            while ((halfHeight / inSampleSize) >= reqHeight && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    public static Bitmap decodeSampledBitmapFromResource(Resources res, int resId, int reqWidth, int reqHeight) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the bounds into options without allocating pixels; the second
        // decodes for real at the chosen sample size.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, options);

        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(res, resId, options);
    }

    /** Time zone of a place: {status, rawOffset (seconds)}, estimated from its longitude. */
    public static JSONObject getTimeZone(String latitude, String longitude) {
        return getTimeZoneWithoutKey(latitude, longitude);
    }

    /** Same answer estimated from the longitude alone (15 degrees an hour). */
    public static JSONObject getTimeZoneWithoutKey(String latitude, String longitude) {
        JSONObject result = new JSONObject();
        try {
            double lon = Double.parseDouble(longitude);
            result.put("status", "OK");
            // Offsets are whole hours, given in seconds: longitude 46.7 gives round(3.11) = 3, so
            // 10800, and -73.9 gives -5, so -18000.
            result.put("rawOffset", Math.round(lon / 15.0) * 3600L);
        } catch (JSONException | NumberFormatException e) {
            try {
                result.put("status", "INVALID_REQUEST");
            } catch (JSONException ignored) {
            }
        }
        return result;
    }
}
