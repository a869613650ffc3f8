/*
 * Stores one boolean flag in the app's default shared preferences under a fixed key, reached
 * through a lazily created process-wide instance. isEnabled returns the caller's default until
 * setEnabled has written a value.
 */
package app.healthcheck

import android.content.Context
import androidx.preference.PreferenceManager

/**
 * Remembers whether the app launch check is switched on, in the default shared preferences.
 */
class LaunchPreferences private constructor() {

    fun isEnabled(context: Context, defaultValue: Boolean): Boolean {
        return PreferenceManager.getDefaultSharedPreferences(context)
            .getBoolean(KEY_ENABLED, defaultValue)
    }

    /**
     * With commit the value is written before this returns; otherwise it is written in the
     * background.
     */
    fun setEnabled(context: Context, enabled: Boolean, commit: Boolean) {
        val editor = PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putBoolean(KEY_ENABLED, enabled)
        if (commit) editor.commit() else editor.apply()
    }

    companion object {
        private const val KEY_ENABLED = "app_launch_check_enabled"

        @Volatile
        private var instance: LaunchPreferences? = null

        @JvmStatic
        fun getInstance(): LaunchPreferences {
            // Double-checked locking: the volatile read skips the lock once the instance exists,
            // and the second check inside synchronized stops two threads that both saw null from
            // creating two instances.
            return instance ?: synchronized(this) {
                instance ?: LaunchPreferences().also { instance = it }
            }
        }
    }
}
