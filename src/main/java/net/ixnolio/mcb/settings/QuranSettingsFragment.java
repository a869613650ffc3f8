/*
 * Shows the Quran settings page, built entirely from the quran_prefs XML resource with no
 * listeners.
 */
package net.ixnolio.mcb.settings;

import android.os.Bundle;
import androidx.preference.PreferenceFragmentCompat;

import net.ixnolio.mcb.R;

public class QuranSettingsFragment extends PreferenceFragmentCompat {

    @Override
    public void onCreatePreferences(Bundle bundle, String s) {
        addPreferencesFromResource(R.xml.quran_prefs);
    }
}
