/*
 * Decides whether to warn the user about the country of their saved location and shows a Material
 * alert dialog when needed. checkCountrySupported reads the saved UserLocation and the
 * PreferenceStore singleton. It shows the dialog only when a city is set, the store exists, the
 * ISO code is in countryCodes, and that code differs from the one stored under the confirmation
 * key. The neutral button writes the code to both CoreDataStore and PreferenceStore, so later
 * calls for the same country skip the dialog, while the positive button only dismisses it.
 */
package com.zenvetor.haqibatelmomenathan.timesmanager

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.view.ContextThemeWrapper
import net.ixnolio.mcb.R
import app.res.StringIds
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.zenvetor.haqibatelmomenathan.editor.AdhanEditor
import com.zenvetor.hqcore.common.CoreDataStore
import com.zenvetor.hqcore.configuration.PreferenceStore
import com.zenvetor.hqcore.location.UserLocation
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CountrySupportChecker {

    /**
     * Fixed two-letter codes matched by isCountrySupported; both GB and UK are listed, so either
     * form matches.
     */
    @Suppress("SpellCheckingInspection")
    @JvmField
    val countryCodes = arrayOf(
        "FI",
        "SE",
        "NO",
        "IS",
        "DK",
        "IE",
        "NL",
        "FK",
        "PL",
        "RU",
        "UA",
        "GB",
        "US",
        "UK",
        "HR"
    )

    companion object CheckerCompanion {
        @JvmStatic
        fun checkCountrySupported(context: Context) {

            val userLocation = UserLocation.loadSaved()
            val preferenceStore = PreferenceStore.getInstance()
            // Without a saved city there is no location to check, so nothing is shown.
            if(!userLocation.hasCity())
                return

            if(preferenceStore != null) {
                // The confirmation key holds a single code, so after the user suppresses the
                // dialog, moving to a different listed country shows it again.
                if(CountrySupportChecker().isCountrySupported(userLocation.isoCode) && !preferenceStore.getItem(
                        AdhanEditor.getUserIsoCodeConfirmationKey()).equals(userLocation.isoCode)) {
                    // Wrapping the caller's context in BaseAppTheme lets the Material dialog
                    // resolve its theme attributes whatever theme the caller uses.
                    val cw = ContextThemeWrapper(context, R.style.BaseAppTheme)
                    MaterialAlertDialogBuilder(cw, R.style.AlertDialogMaterialTheme)
                        .setTitle(context.resources.getString(StringIds.country_not_supported_title))
                        .setMessage(context.resources.getString(StringIds.country_not_supported_message))
                        .setNeutralButton(
                            context.resources.getString(StringIds.action_dont_show_dialog_again), { dialog, which ->
                                onDontShowAgainClicked(context, userLocation, dialog, which)
                            })
                        .setPositiveButton(
                            context.resources.getString(StringIds.ok), { dialog, which ->
                                dismissDialog(dialog, which)
                            })
                        .show()
                }
            }
        }

        // Stores the current country code so the dialog is not shown again for it
        private fun onDontShowAgainClicked(context: Context, userLocation: UserLocation, dialog: DialogInterface?, which: Int ) {
            var dataStore = CoreDataStore(context)
            // The writes run on the IO dispatcher in a new scope not tied to any lifecycle, so the
            // click handler returns at once and the dialog stays open until both writes finish.
            CoroutineScope(Dispatchers.IO).launch {
                dataStore.set(AdhanEditor.getUserIsoCodeConfirmationKey(), userLocation.isoCode)
                PreferenceStore.getInstance()?.setItem(AdhanEditor.getUserIsoCodeConfirmationKey(), userLocation.isoCode)
                // Dismissal switches back to the main thread, where dialog calls belong.
                withContext(Dispatchers.Main) {
                    dialog?.dismiss()
                }
            }

        }

        private fun dismissDialog(dialog: DialogInterface?, which: Int) {
            dialog?.dismiss()
        }
    }

    /**
     * The input is uppercased with the default locale before comparing, so "gb" becomes "GB" and
     * returns true, while an unlisted code such as "fr" returns false once every entry has been
     * checked.
     */
    fun isCountrySupported(codeISO: String): Boolean {
        for(code in countryCodes)
            if(codeISO.uppercase(Locale.getDefault()) == code)
                return true
        return false
    }
}
