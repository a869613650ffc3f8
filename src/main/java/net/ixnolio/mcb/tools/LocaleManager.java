/*
 * setLocale rereads the saved choice, and setNewLocale saves a new one first. Both end in
 * updateResources, which sets the JVM default locale and returns a context whose resources and
 * layout direction follow that language. Callers must use the returned context, since on newer
 * platforms the one passed in is left unchanged.
 */
package net.ixnolio.mcb.tools;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.preference.PreferenceManager;

import java.util.Locale;

/**
 * Applies the language chosen in the settings (default prefs "app_lang": "ar", "en" or "default"
 * = the device language) to a base context before resources are read.
 */
public class LocaleManager {

    public static final String LANGUAGE_KEY = "app_lang";

    public Context setLocale(Context context) {
        return updateResources(context, getLanguage(context));
    }

    public Context setNewLocale(Context context, String language) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefs.edit().putString(LANGUAGE_KEY, language).apply();
        return updateResources(context, language);
    }

    public String getLanguage(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String lang = prefs.getString(LANGUAGE_KEY, "default");
        // Both a missing key and "default" fall back to Locale.getDefault().
        if (lang == null || lang.equals("default"))
            return Locale.getDefault().getLanguage();
        return lang;
    }

    private Context updateResources(Context context, String language) {
        Locale locale = new Locale(language);
        Locale.setDefault(locale);

        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(locale);
        // On API 17 and up a new configuration context is created. Older versions change the
        // passed context's resources in place and return that same context.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            config.setLayoutDirection(locale);
            return context.createConfigurationContext(config);
        }
        context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());
        return context;
    }
}
