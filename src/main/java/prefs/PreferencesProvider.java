/*
 * Hands every caller the default SharedPreferences from the androidx PreferenceManager, so all
 * code using it shares one settings file.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

/** The app's settings store: the default shared preferences. */
public class PreferencesProvider {
    public static SharedPreferences getPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }
}
