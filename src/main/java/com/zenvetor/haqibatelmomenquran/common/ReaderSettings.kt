/*
 * Holds the reader's display settings in one shared instance and mirrors them from DataStore
 * preferences. loadFromPreferences copies stored values in. matchesPreferences reports whether a
 * new snapshot leaves the four display fields unchanged. toBundle turns those fields into
 * analytics parameters. showcaseShown is loaded but is neither compared nor exported.
 */
package com.zenvetor.haqibatelmomenquran.common

import android.os.Bundle
import androidx.datastore.preferences.core.Preferences

class ReaderSettings {
    var fontSize = 26
    var fontType = QuranFontType.UTHMANIC.ordinal
    var showTranslation = false
    var showSpelling = false
    var showcaseShown: Boolean = false

    companion object {
        /**
         * This is public and mutable, so other code can replace or clear the shared instance;
         * getInstance recreates it with a plain null check.
         */
        var current: ReaderSettings? = null

        fun getInstance(): ReaderSettings {
            if (current == null) {
                current = ReaderSettings()
            }
            return current!!
        }
    }

    /**
     * Only fontSize, fontType, showTranslation and showSpelling are compared, and missing keys
     * count as their defaults. So an empty Preferences matches a fresh instance (26, UTHMANIC
     * ordinal, false, false).
     */
    fun matchesPreferences(pref: Preferences): Boolean {
        val fontSize = pref[QuranPreferences.fontSize.key] ?: 26
        val fontType = pref[QuranPreferences.fontType.key] ?: QuranFontType.UTHMANIC.ordinal
        val showTranslation = pref[QuranPreferences.translation.key] ?: false
        val showSpelling = pref[QuranPreferences.spelling.key] ?: false
        return this.fontSize == fontSize &&
                this.fontType == fontType &&
                this.showTranslation == showTranslation &&
                this.showSpelling == showSpelling
    }

    /**
     * Overwrites all five fields from the snapshot. A missing key resets its field to the default
     * instead of keeping the current value.
     */
    fun loadFromPreferences(pref: Preferences) {
        fontSize = pref[QuranPreferences.fontSize.key]
            ?: 26
        fontType = pref[QuranPreferences.fontType.key]
            ?: QuranFontType.UTHMANIC.ordinal
        showTranslation = pref[QuranPreferences.translation.key]
            ?: QuranPreferences.translation.defaultValue
        showSpelling = pref[QuranPreferences.spelling.key]
            ?: QuranPreferences.spelling.defaultValue
        showcaseShown = pref[QuranPreferences.showcaseShown.key]
            ?: QuranPreferences.showcaseShown.defaultValue
    }

    /**
     * Booleans become YES/NO strings, so showTranslation true gives show_translation = YES. No
     * language key is added.
     */
    fun toBundle(): Bundle {
        return Bundle().apply {
            putInt("font_size", fontSize)
            putInt("font_type", fontType)
            putString("show_translation", if (showTranslation) "YES" else "NO")
            putString("show_spelling", if (showSpelling) "YES" else "NO")
        }
    }
}
