/*
 * Returns a Context whose resources use a given locale, for use where a context's locale must be
 * overridden.
 */
package com.zenvetor.hqcore.common

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.os.LocaleList
import java.util.Locale

class LocaleContextWrapper protected constructor() :
    ContextWrapper(null) {
    companion object {
        fun wrapWithLocale(
            oldContext: Context,
            newLocale: Locale
        ): Context {
            var context: Context = oldContext
            val res: Resources = context.getResources()
            val configuration: Configuration = res.getConfiguration()
            // From API 24 the locale also becomes the process-wide default LocaleList, which
            // changes what Locale.getDefault returns elsewhere, such as in DisplayPrefs; the
            // result is a new configuration context.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                configuration.setLocale(newLocale)
                val localeList = LocaleList(newLocale)
                LocaleList.setDefault(localeList)
                configuration.setLocales(localeList)
                context = context.createConfigurationContext(configuration)
            } else {
                // Before API 24 the existing Resources are changed in place and the original
                // context is returned.
                configuration.locale = newLocale
                res.updateConfiguration(configuration, res.displayMetrics)
            }
            // Wrapping and then taking baseContext returns the same context.
            return ContextWrapper(context).baseContext
        }
    }
}
