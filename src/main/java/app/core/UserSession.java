/*
 * Stores and reads the signed-in user in default shared preferences. saveUser writes a status
 * flag, a nickname and an id, and isLoggedIn requires both the flag and a stored id.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import json.JsonReadException;
import json.UncheckedJsonObject;

public class UserSession {

    public static void saveUser(Context context, UncheckedJsonObject json) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("user_status", true);
        try {
            editor.putString("user_nickname", json.getString("nickname"));
            // public_id takes precedence over user_id when both are present; either one is stored
            // under the user_id key.
            if (json.has("public_id"))
                editor.putString("user_id", json.getString("public_id"));
            else if (json.has("user_id"))
                editor.putString("user_id", json.getString("user_id"));
            else
                // Without any id nothing is saved
                return;
        } catch (JsonReadException e) {
            e.printStackTrace();
        }
        // Also reached after a read failure, so a failed nickname read still saves user_status as
        // true without writing a new id.
        editor.apply();
    }

    public static String getUserId(Context context) {
        // Returns an empty string, not null, when no id was saved.
        return PreferenceManager.getDefaultSharedPreferences(context).getString("user_id", "");
    }

    public static boolean isLoggedIn(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return preferences.getBoolean("user_status", false)
                && preferences.getString("user_id", null) != null;
    }

    public static String getNickname(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("user_nickname", "");
    }
}
