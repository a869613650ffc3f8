/*
 * Static helpers used across the app: extracting a downloaded archive in the background with a
 * progress dialog, choosing the app language from preferences, localizing numbers and ordinals,
 * applying fonts to view trees, building backend URLs, logging analytics events and blending
 * colors. The language choice in isRtl drives appLang, appLocal and the number formatters, so a
 * change there affects all of them. The URL builders pass through app.core.AppUtils.backendUrl
 * and, when signed in, add a token from UserSession.
 */
package net.ixnolio.mcb.tools;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import com.google.android.material.tabs.TabLayout;
import androidx.cardview.widget.CardView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import net.ixnolio.mcb.R;

public class Utiles {
    /**
     * Host shared by apiv2 and cdn, which append "/api/" or "/static/" and a path to it.
     */
    private static String appDomain = "https://app.example";
    public static String audioUrl = "https://downloads.example/";
    public static int dbVersion = 109;
    public static int bookmarksVrsion = 2;
    public static void unzipQuranFiles(Activity activity, File zipFile, File targetDirectory) {

        if (!targetDirectory.exists()) {
            // mkdir creates only the last path element, so if the parent is missing the method
            // returns without extracting or reporting anything.
            boolean made = targetDirectory.mkdir();
            if (!made) {
                return;
            }
        }


        ProgressDialog progressDialog;
        progressDialog = new ProgressDialog(activity);
        progressDialog.setCancelable(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setTitle(activity.getResources().getString(R.string.unzip_title));
        progressDialog.setMax(100);

        // The dialog is shown on the UI thread so the method can be called from a background
        // thread. It stays up until onPostExecute dismisses it, and setCancelable(false) keeps the
        // user from closing it first.
        activity.runOnUiThread(progressDialog::show);

        @SuppressLint("StaticFieldLeak") AsyncTask<Void, Integer, Void> asyncTask
                = new AsyncTask<Void, Integer, Void>() {
            // Fields of the task object. They are written only in doInBackground, and
            // onPostExecute reads failed after the background work ends.
            int count;
            int last = 0;
            int downloadedSize;
            int latestPercentDone;
            boolean failed;

            @Override
            protected void onProgressUpdate(Integer... progress) {
                super.onProgressUpdate(progress);
                progressDialog.setProgress(progress[0]);
            }

            @Override
            protected void onPostExecute(Void result) {
                super.onPostExecute(result);
                progressDialog.dismiss();

                // On any IOException the archive is kept and no notification is posted, so the
                // caller can try again with the same file.
                if (failed) {
                    return;
                }

                if (zipFile.exists()) {
                    zipFile.delete();
                }

                NotifactionsManager.pushNormalNotifaction(activity,
                        activity.getResources().getString(R.string.unzip_done_alert));
            }

            @Override
            protected Void doInBackground(Void... params) {
                try (ZipInputStream zis = new ZipInputStream(new BufferedInputStream(new FileInputStream(zipFile)))) {
                    byte[] buffer = new byte[8192];
                    ZipEntry zipEntry;
                    while ((zipEntry = zis.getNextEntry()) != null) {

                        File file = new File(targetDirectory, zipEntry.getName());

                        // skip entries that would land outside the target directory
                        if (!file.getCanonicalPath().startsWith(targetDirectory.getCanonicalPath() + File.separator)) {
                            continue;
                        }

                        File dir = zipEntry.isDirectory() ? file : file.getParentFile();
                        if (!dir.isDirectory() && !dir.mkdirs()) {
                            throw new FileNotFoundException("Failed to ensure directory: " + dir.getAbsolutePath());
                        }
                        if (zipEntry.isDirectory()) {
                            continue;
                        }
                        try (FileOutputStream fos = new FileOutputStream(file)) {

                            while ((count = zis.read(buffer)) != -1) {
                                fos.write(buffer, 0, count);

                                downloadedSize += count;

                                // Progress counts the bytes written from every entry so far
                                // against the archive's length on disk. For example, with a
                                // 1,000,000-byte zip, 250,000 written bytes give 25.
                                double progress = ((float) downloadedSize / zipFile.length()) * 100.0;

                                latestPercentDone = (int) Math.round(progress);

                                // Progress is published only when the rounded percent changes, so
                                // the UI thread gets at most one update per whole percent instead
                                // of one per 8 KB buffer.
                                if (latestPercentDone != last) {
                                    last = latestPercentDone;
                                    publishProgress(latestPercentDone);
                                }
                            }
                        }
                    }
                } catch (IOException ioe) {
                    // A failure inside any entry stops the whole extraction, and files already
                    // written stay in place.
                    failed = true;
                    ioe.printStackTrace();
                }
                return null;
            }
        };


        // The thread pool executor lets this task run alongside other AsyncTasks instead of
        // waiting behind them on the default serial executor.
        asyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (Void[]) null);
    }

    public static Locale appLocal(Context context) {
        return new Locale(appLang(context));
    }

    /**
     * Only two languages come back from here: "ar" when isRtl is true and "en" otherwise.
     */
    public static String appLang(Context context) {
        if (!isRtl(context))
            return "en";
        return "ar";
    }

    /**
     * The stored "app_lang" value wins: "ar" gives true and "en" gives false. Any other value,
     * including a missing key, falls back to whether the device language is Arabic.
     */
    public static boolean isRtl(Context context) {
        String lang = "default";

        try {
            SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
            lang = sharedPref.getString("app_lang", "default");

            if (lang == null)
                lang = "default";

            if (lang.equals("ar"))
                return true;
            else if (lang.equals("en"))
                return false;
            return Locale.getDefault().getLanguage().equals("ar");
        } catch (NullPointerException e) {
            e.printStackTrace();
        }


        // Reached only if the preference lookup throws a NullPointerException, which defaults the
        // app to right-to-left.
        return true;
    }

    /**
     * In Arabic each ASCII digit is swapped for its Arabic-Indic form. In English, "%s" with an
     * Integer gives the plain decimal text, so 42 stays "42".
     */
    public static String numToString(int num, Context context) {
        Locale locale = appLocal(context);
        if (locale.getLanguage().equals("ar"))
            return EnglishNumToArabic(String.valueOf(num));
        else
            return String.format(locale, "%s", num);
    }

    public static String stringNumberToLocal(String num, Context context) {
        Locale locale = appLocal(context);
        if (locale.getLanguage().equals("ar"))
            return EnglishNumToArabic(num);
        else
            return String.format(locale, "%s", num);
    }

    public static void changeTabsFont(TabLayout tabs, Context context) {

        Typeface font_type = Fonts.mainFont(context);

        // This expects the tab strip to be the TabLayout's first child and each tab to be a
        // ViewGroup. Any other layout makes these casts throw ClassCastException.
        ViewGroup vg = (ViewGroup) tabs.getChildAt(0);
        int tabsCount = vg.getChildCount();
        for (int j = 0; j < tabsCount; j++) {
            ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
            int tabChildsCount = vgTab.getChildCount();
            for (int i = 0; i < tabChildsCount; i++) {
                View tabViewChild = vgTab.getChildAt(i);
                if (tabViewChild instanceof TextView) {
                    ((TextView) tabViewChild).setTypeface(font_type);
                }
            }
        }
    }

    /**
     * Each call creates a new Typeface from assets with no caching. On API 18 and above,
     * "quran_font" values 0 to 4 pick a font, and any other value gets the same font as 4. Older
     * versions always get one fixed font.
     */
    public static Typeface getQuranFontType(Context context) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        int font = sharedPref.getInt("quran_font", 0);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (font == 0)
                return Typeface.createFromAsset(context.getAssets(), "UthmanicHafs1 Ver08.otf");
            else if (font == 1)
                return Typeface.createFromAsset(context.getAssets(), "qalam_majeed.ttf");
            else if (font == 2)
                return Typeface.createFromAsset(context.getAssets(), "me_quran.ttf");
            else if (font == 3)
                return Typeface.createFromAsset(context.getAssets(), "amiri-quran.ttf");
            else if (font == 4)
                return Typeface.createFromAsset(context.getAssets(), "noorehira.ttf");
            else
                return Typeface.createFromAsset(context.getAssets(), "noorehira.ttf");
        }
        return Typeface.createFromAsset(context.getAssets(), "Al-QuranAlKareem.ttf");
    }


    /**
     * Replaces only the ASCII digits 0 to 9, so signs, separators and letters pass through
     * unchanged. For example, "-12" becomes "-١٢".
     */
    public static String EnglishNumToArabic(String s) {
        String newString = s;

        newString = newString.replace("1", "١");
        newString = newString.replace("2", "٢");
        newString = newString.replace("3", "٣");
        newString = newString.replace("4", "٤");
        newString = newString.replace("5", "٥");
        newString = newString.replace("6", "٦");
        newString = newString.replace("7", "٧");
        newString = newString.replace("8", "٨");
        newString = newString.replace("9", "٩");

        newString = newString.replace("0", "٠");
        return newString;
    }

    public static void changeLayoutInnerItemsTypeface(ViewGroup vg, Typeface font_type) {

        for (int j = 0; j < vg.getChildCount(); j++) {
            // EditText and Button are TextView subclasses, so the first check already matches them
            // and the cast is valid for all three.
            if (vg.getChildAt(j) instanceof TextView ||
                    vg.getChildAt(j) instanceof EditText ||
                    vg.getChildAt(j) instanceof Button
                    ) {
                ((TextView) vg.getChildAt(j)).setTypeface(font_type);

            } else if (vg.getChildAt(j) instanceof LinearLayout ||
                    vg.getChildAt(j) instanceof CardView ||
                    vg.getChildAt(j) instanceof RelativeLayout ) {
                // Recursion goes only into LinearLayout, CardView and RelativeLayout. Text inside
                // any other kind of container is left unchanged.
                changeLayoutInnerItemsTypeface((ViewGroup) vg.getChildAt(j), font_type);
            }
        }
    }

    private static String getOrdinalFor(int number) {
        // Numbers ending in 11, 12 or 13 take "th" before the last digit is checked. So 112 gives
        // "112th" and 21 gives "21st". A negative number has a negative remainder and always falls
        // to "th".
        switch ((number % 100)) {
            case 11:
            case 12:
            case 13:
                return number + "th";
            default:
                switch ((number % 10)) {
                    case 1:
                        return number + "st";
                    case 2:
                        return number + "nd";
                    case 3:
                        return number + "rd";
                    default:
                        return number + "th";
                }
        }
    }

    public static String numberToWord(int number, Context context) {
        if (!isRtl(context)) {
            return getOrdinalFor(number);
        }

        // Zero is treated as one, so it gets the first ordinal word.
        if (number == 0)
            number = 1;
        String[] one = {"الأول", "الثاني", "الثالث", "الرابع", "الخامس",
                "السادس", "السابع", "الثامن", "التاسع", "العاشر"};

        String[] ten = {"عشر", "العشرين", "الثلاثين", "الاربعين", "الخمسين",
                "الستين", "السبعين", "الثمانين", "التسعين"};

        if (number < 11)
            return one[number - 1];

        // The number is split into units (rem) and tens (pos), and each indexes a table. pos must
        // be 1 to 9, so this path covers 11 to 99. For example, 25 gives rem 5 and pos 2, and
        // returns one[4] + " و " + ten[1].
        int rem = number % 10;
        int pos = (number - rem) / 10;
        String longForm = number > 20 ? " و " : " ";

        if (rem == 0) {
            return ten[pos - 1];
        }
        // A units digit of 1 uses a separate word instead of one[0]. For example, 11 gives that
        // word, a space, then ten[0], and 21 joins the same word to ten[1] with " و ".
        return rem == 1 ? "الحادي" + longForm + ten[pos - 1] : one[rem - 1] + longForm + ten[pos - 1];
    }

    public static void putLogevent(Context context, String item_name, String item_id, String content_type) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.VALUE, item_id);
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, item_name);
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, content_type);
        // item_name is both the event name and the ITEM_NAME parameter, and item_id is sent under
        // the VALUE parameter.
        FirebaseAnalytics.getInstance(context).logEvent(item_name, bundle);
    }

    public static boolean isUserIn(Context context) {
        // login (LoginActivity -> UserSession) stores the signed-in state in the default preferences
        return app.core.UserSession.isLoggedIn(context);
    }

    // v2 API
    public static String apiv2(String api) {
        // Builds "<appDomain>/api/<api>" and lets backendUrl map the full URL.
        return app.core.AppUtils.backendUrl(String.format("%s/api/%s", appDomain, api));

    }

    public static String cdn(String path) {
        // Same pattern as apiv2 but under "/static/", for asset paths.
        return app.core.AppUtils.backendUrl(String.format("%s/static/%s", appDomain, path));
    }

    public static String api(String api) {
        return app.core.AppUtils.backendUrl("https://api.example/apps/API/apiExecuter.php?api=" + api);

    }

    public static String api(String api, Context context) {

        String url = "";
        // the login (UserSession) stores the signed-in state and the user's id
        boolean isLogged = isUserIn(context);
        if (isLogged) {
            try {
                // Only the base URL goes through backendUrl here. The api name and the URL-encoded
                // user id are appended afterwards as the "token" parameter.
                url = app.core.AppUtils.backendUrl("https://api.example/apps/API/apiExecuter.php?api=") + api + "&token=" + URLEncoder
                        .encode(app.core.UserSession.getUserId(context), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                // If UTF-8 encoding is rejected, the URL falls back to the anonymous form without
                // a token.
                return api(api);
            }
        } else {
            url = api(api);
        }
        return url;
    }

    /**
     * Composites the foreground color over the background using standard source-over alpha
     * blending on ARGB ints. For example, opaque white under 50% black (0x80000000) gives sum 1.0
     * and weights of about 0.498 and 0.502, so the result is opaque gray near 0xFF7F7F7F.
     */
    public static int MergeColors(int backgroundColor, int foregroundColor) {
        final int a = backgroundColor >> 24 & 0xff;
        final int a2 = foregroundColor >> 24 & 0xff;
        double aa = (double) a / 0xff;
        double ab = (double) a2 / 0xff;
        double as = ab;
        double abs = aa * (1.0 - as);
        double sum = as + abs;
        // When both colors are fully transparent, sum is 0 and both weights become NaN. Java's
        // (int) cast turns NaN into 0, so the result is 0.
        double a_coef = abs / sum;
        double b_coef = as / sum;
        final int a_r = (backgroundColor >> 16 & 0xff);
        final int a_g = (backgroundColor >> 8 & 0xff);
        final int a_b = (backgroundColor & 0xff);
        final int b_r = (foregroundColor >> 16 & 0xff);
        final int b_g = (foregroundColor >> 8 & 0xff);
        final int b_b = (foregroundColor & 0xff);
        int final_a = 0xff & (int) (sum * 255.0);
        int final_r = 0xff & (int) (a_r * a_coef + b_r * b_coef);
        int final_g = 0xff & (int) (a_g * a_coef + b_g * b_coef);
        int final_b = 0xff & (int) (a_b * a_coef + b_b * b_coef);
        // Repacks the channels as ARGB, with alpha in the top byte and blue in the lowest byte.
        return final_b << (8 * 0) | final_g << (8 * 1) | final_r << (8 * 2) | final_a << (8 * 3);
    }

}
