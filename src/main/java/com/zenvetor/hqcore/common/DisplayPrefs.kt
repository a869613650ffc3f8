/*
 * Derives display choices from stored preferences and the system configuration: a text size from
 * content length, dark mode from the theme setting, and Arabic layout and app locale from the
 * language setting.
 */
package com.zenvetor.hqcore.common

import android.content.Context
import android.content.res.Configuration
import com.zenvetor.hqcore.configuration.AppBaseStoreItems
import com.zenvetor.hqcore.configuration.PreferenceStore
import java.util.Locale

class DisplayPrefs {
    companion object {
        fun getDaynamicTextSize(content: String): Float {
            // Range ends overlap, and when takes the first match, so length 155 gives 28 and 255
            // gives 24; length 300 gives 20, and any length above 750 also returns 28.
            val textSize = when (content.length) {
                in 0..155 -> 28
                in 155..255 -> 24
                in 255..350 -> 20
                in 350..450 -> 18
                in 450..550 -> 16
                in 550..650 -> 14
                in 650..750 -> 12
                else -> return 28f
            }
            return textSize.toFloat() * 1f
        }

        fun isDarkMode(context: Context): Boolean {
            val pref = PreferenceStore.getInstance()
            val theme = pref?.getItem(AppBaseStoreItems.theme)
            // "Default" follows the system night mode; any other value counts as dark only if it
            // is "Dark", and a missing store gives null, which is light.
            val isDark = if (theme == "Default") {
                val currentNightMode = context.resources.configuration.uiMode and
                        Configuration.UI_MODE_NIGHT_MASK
                currentNightMode == Configuration.UI_MODE_NIGHT_YES
            } else {
                theme == "Dark"
            }
            return isDark
        }

        fun isArabicLayout(): Boolean {
            val pref = PreferenceStore.getInstance()
            val layout = pref?.getItem(AppBaseStoreItems.language)
            // Any setting other than "en" counts as Arabic, including null when the store is
            // missing.
            val isArabic = if (layout == "Default") {
                Locale.getDefault().language == "ar"
            } else {
                layout != "en"
            }
            return isArabic
        }

        fun getAppLocale(): Locale {
            // With no store, the system locale is used.
            val pref = PreferenceStore.getInstance() ?: return Locale.getDefault()
            val layout = pref.getItem(AppBaseStoreItems.language)
            val isArabic = if (layout == "Default") {
                Locale.getDefault()
            } else {
                // The stored language value is used directly as the language code.
                Locale(layout)
            }
            return isArabic
        }
    }
}
