/*
 * Picks typefaces by locale. The Quran face comes from QuranFont when the DisplayPrefs app locale
 * is Arabic. The regular, medium and body faces use the system default for a Persian configuration
 * locale and otherwise load bundled font resources.
 */
package app.core;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Build;

import com.zenvetor.haqibatelmomenquran.common.QuranFont;
import com.zenvetor.haqibatelmomenquran.common.QuranFontType;

import java.util.Locale;

import androidx.core.content.res.ResourcesCompat;

import net.ixnolio.mcb.R;

public class FontHelper {

    /**
     * Reads the locale through AppUtils.getAppLocale rather than the resource configuration;
     * non-Arabic locales get the regular face.
     */
    public static Typeface getQuranTypeface(Context context) {
        Locale locale = AppUtils.getAppLocale(context);
        if (locale.getLanguage().equals("ar"))
            return QuranFont.Companion.loadTypeface(context, QuranFontType.ALQURAN_ALKAREEM);
        else return getRegularTypeface(context);
    }

    public static Locale getCurrentLocale(Context context) {
        // Android N and later keep a locale list, and its first entry is the primary locale.
        Configuration config = context.getResources().getConfiguration();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            return config.getLocales().get(0);
        else return config.locale;
    }

    public static Typeface getRegularTypeface(Context context) {
        Locale locale = FontHelper.getCurrentLocale(context);
        if (locale.getLanguage().equals("fa"))
            return Typeface.DEFAULT;
        return ResourcesCompat.getFont(context, R.font.hq_regular);
    }

    public static Typeface getMediumTypeface(Context context) {
        Locale locale = FontHelper.getCurrentLocale(context);
        if (locale.getLanguage().equals("fa"))
            return Typeface.DEFAULT;
        return ResourcesCompat.getFont(context, R.font.hq_medium);
    }

    /**
     * Loads the same font resource as getRegularTypeface.
     */
    public static Typeface getBodyTypeface(Context context) {
        Locale locale = FontHelper.getCurrentLocale(context);
        if (locale.getLanguage().equals("fa"))
            return Typeface.DEFAULT;
        return ResourcesCompat.getFont(context, R.font.hq_regular);
    }
}
