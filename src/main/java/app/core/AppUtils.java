/*
 * Static helpers shared across the app: URL rewriting toward configurable bases, applying
 * typefaces over view trees, English and Arabic ordinals, version-aware PendingIntents, analytics
 * events, action-intent lookup and a preference counter. backendUrl and socketUrl read backendBase
 * and socketBase on every call. Changing either one therefore redirects all URLs built afterwards,
 * including those from buildApiUrl and buildHostApiUrl.
 */
package app.core;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import app.base.AppFonts;
import app.base.FontType;
import app.drawer.AppModulesIntent;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.zenvetor.hqcore.common.DisplayPrefs;

import java.util.Locale;
import java.util.Set;

import com.google.android.gms.common.GoogleApiAvailability;

public class AppUtils {

    public static int versionCode = 184;
    public static int apiVersion = 2;
    public static String staticBaseUrl = "https://app.example/static/app-res/";

    /** Base URL of the backend stand-in (setting "backend_url"); empty sends requests to the real hosts. */
    public static String backendBase = "";

    /** Points a URL of one of the app's hosts at the backend set by the "backend_url" setting. */
    public static String backendUrl(String url) {
        if (backendBase == null || backendBase.isEmpty()) return url;
        // Drops one trailing slash from the base and puts the base where the http or https scheme
        // was, so the old host becomes the first path segment: with base B/, a URL of host h and
        // path /p becomes B/h/p. A URL without such a scheme passes through unchanged.
        return url.replaceFirst("^https?://", backendBase.replaceAll("/$", "") + "/");
    }

    /** Base URL of the live socket stand-in (setting "socket_url"); empty connects to the real host. */
    public static String socketBase = "";

    /** Points the socket URL of one of the app's hosts at the server set by the "socket_url" setting. */
    public static String socketUrl(String url) {
        if (socketBase == null || socketBase.isEmpty()) return url;
        // Replaces scheme and host together and keeps only the path: with base S/, a URL of host h
        // and path /ws becomes S/ws. Unlike backendUrl, this drops the original host.
        return url.replaceFirst("^https?://[^/]+", socketBase.replaceAll("/$", ""));
    }

    /**
     * Both this and buildHostApiUrl put endpoint under /api/ on the same host, then route the
     * result through backendUrl.
     */
    public static String buildApiUrl(String endpoint) {
        return backendUrl(String.format("%s/api/%s", "https://app.example", endpoint));
    }

    public static String buildHostApiUrl(String endpoint) {
        return backendUrl(String.format("%s/api/%s", "https://app.example", endpoint));
    }

    public static Locale getAppLocale(Context context) {
        return DisplayPrefs.Companion.getAppLocale();
    }

    /**
     * Sets typeface on each direct TextView child, which includes EditText and Button because they
     * are TextView subclasses. It recurses only into LinearLayout, CardView and RelativeLayout
     * children, so text inside other containers, such as a FrameLayout, keeps its font.
     */
    public static void applyTypefaceToTexts(ViewGroup parent, Typeface typeface) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            if (parent.getChildAt(i) instanceof TextView
                    || parent.getChildAt(i) instanceof EditText
                    || parent.getChildAt(i) instanceof Button) {
                ((TextView) parent.getChildAt(i)).setTypeface(typeface);
            } else if (parent.getChildAt(i) instanceof LinearLayout
                    || parent.getChildAt(i) instanceof CardView
                    || parent.getChildAt(i) instanceof RelativeLayout) {
                applyTypefaceToTexts((ViewGroup) parent.getChildAt(i), typeface);
            }
        }
    }

    public static boolean isPlayServicesAvailable(Context context) {
        // 0 is ConnectionResult.SUCCESS; any other status counts as unavailable.
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == 0;
    }

    /**
     * Null on either side, even on both, gives false. With equal sizes, a one-way containsAll
     * check is enough because a set holds no duplicates.
     */
    public static boolean setsEqual(Set<?> set1, Set<?> set2) {
        if (set1 == null || set2 == null) return false;
        if (set1.size() != set2.size()) return false;
        return set1.containsAll(set2);
    }

    public static String toOrdinal(int number) {
        String ord;
        int mod100 = number % 100;
        // When the last two digits fall from 10 to 20, the suffix is always th; otherwise the last
        // digit decides. For example, 21 gives 21st and 112 gives 112th.
        if (mod100 < 10 || mod100 > 20) {
            switch (number % 10) {
                case 1:
                    ord = number + "st";
                    break;

                case 2:
                    ord = number + "nd";
                    break;

                case 3:
                    ord = number + "rd";
                    break;

                default:
                    ord = number + "th";
                    break;
            }
        } else {
            ord = number + "th";
        }
        return ord;
    }

    public static String formatLocalizedNumber(int number, Context context) {
        Locale locale = DisplayPrefs.Companion.getAppLocale();
        // Uses the DisplayPrefs locale, so the digit characters follow the app locale rather than
        // the device default.
        return String.format(locale, "%d", number);
    }

    public static String getArabicOrdinal(int number, Context context) {
        // Only an Arabic layout in DisplayPrefs gets Arabic words; otherwise the result is that of
        // toOrdinal. Zero is treated as one.
        if (!DisplayPrefs.Companion.isArabicLayout()) {
            return toOrdinal(number);
        } else {
            if (number == 0) {
                number = 1;
            }
            String[] ordinalArray = new String[]{
                    "الأول",
                    "الثاني",
                    "الثالث",
                    "الرابع",
                    "الخامس",
                    "السادس",
                    "السابع",
                    "الثامن",
                    "التاسع",
                    "العاشر"
            };
            String[] tensOrdinalArray = new String[]{
                    "عشر",
                    "العشرين",
                    "الثلاثين",
                    "الاربعين",
                    "الخمسين",
                    "الستين",
                    "السبعين",
                    "الثمانين",
                    "التسعين"
            };
            // Values 1 to 10 index the first table directly. Larger values split into units and
            // tens, and tens indexes only nine entries, so input must stay within 0 to 99.
            if (number < 11) {
                return ordinalArray[number - 1];
            } else {
                int units = number % 10;
                int tens = (number - units) / 10;
                // Above 20, the separator in and joins the parts; from 11 to 19, a plain space
                // joins them. For example, 23 gives the third unit word, the separator, then tens
                // entry 1, while 15 gives the fifth word, a space, then tens entry 0.
                String and = number > 20 ? " و " : " ";
                // A units digit of 0 returns the tens entry alone, as for 20. A units digit of 1
                // uses a fixed word instead of the first ordinal.
                if (units == 0) return tensOrdinalArray[tens - 1];
                else if (units == 1) return "الحادي" + and + tensOrdinalArray[tens - 1];
                else return ordinalArray[units - 1] + and + tensOrdinalArray[tens - 1];
            }
        }
    }

    /**
     * Android 12 and later require a mutability flag, so FLAG_IMMUTABLE is added to
     * FLAG_UPDATE_CURRENT there; getActivityPendingIntent makes the same choice.
     */
    public static PendingIntent getBroadcastPendingIntent(Context context, Intent intent, int requestCode) {
        return PendingIntent.getBroadcast(context, requestCode, intent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT);
    }

    public static PendingIntent getActivityPendingIntent(Context context, Intent intent, int requestCode) {
        return PendingIntent.getActivity(context, requestCode, intent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT);
    }

    public static void logAnalyticsEvent(Context context, String itemName, String value, String contentType) {
        Bundle bundle = new Bundle();
        bundle.putString("value", value);
        bundle.putString("item_name", itemName);
        bundle.putString("content_type", contentType);
        // itemName serves as both the event name and its item_name parameter.
        FirebaseAnalytics.getInstance(context).logEvent(itemName, bundle);
    }

    public static Intent getActionIntent(Context context, String actionKey, String actionValue, String actionExtra) {
        // A LINK key opens actionValue as a URI; any other key looks actionValue up as a module
        // shortcut. actionKey must not be null, since equals is called on it.
        if (actionKey.equals("LINK"))
            return new Intent(Intent.ACTION_VIEW, Uri.parse(actionValue));
        AppModulesIntent moduleIntent = AppModulesIntent.Companion.findByShortcut(context, actionValue);
        // An unknown shortcut shows a toast and yields null, so callers must check the result
        // before starting it.
        if (moduleIntent == null) {
            Toast.makeText(context, "حدث التطبيق لكي تستخدم هذه الخاصية", Toast.LENGTH_SHORT).show();
            return null;
        }
        return moduleIntent.getIntent();
    }

    public static void incrementCounter(Context context, String counterKey) {
        if (context == null) return;
        SharedPreferences counters = PreferenceManager.getDefaultSharedPreferences(context);
        if (counters == null) return;
        SharedPreferences.Editor editor = counters.edit();
        // A missing key reads as 0, so the first call stores 1.
        int counter = counters.getInt(counterKey, 0);
        editor.putInt(counterKey, ++counter);
        editor.apply();
    }

    public static void applyTitleTypeface(Context context, ViewGroup cardLayout) {
        Typeface typeface = AppFonts.Companion.getTypeface(context, FontType.TITLE_REGULER);
        // Expects the first child to be a ViewGroup whose children are all ViewGroups; otherwise
        // the casts throw ClassCastException. Only TextViews directly inside those inner groups
        // get the title font, in normal style.
        ViewGroup firstLayout = (ViewGroup) cardLayout.getChildAt(0);
        int cards = firstLayout.getChildCount();
        for (int i = 0; i < cards; i++) {
            ViewGroup layout = (ViewGroup) firstLayout.getChildAt(i);
            int layoutChilds = layout.getChildCount();
            for (int j = 0; j < layoutChilds; j++) {
                View view = layout.getChildAt(j);
                if (view instanceof TextView)
                    ((TextView) view).setTypeface(typeface, Typeface.NORMAL);
            }
        }
    }

}
