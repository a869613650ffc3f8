/*
 * Shows the notification settings screen, built only from the notifactions_prefs XML resource,
 * with no handlers added in code.
 */
package net.ixnolio.mcb.settings;

import android.os.Bundle;
import androidx.preference.PreferenceFragmentCompat;

import net.ixnolio.mcb.R;

public class NotifactionsSettingsFragment extends PreferenceFragmentCompat {

    @Override
    public void onCreatePreferences(Bundle bundle, String rootKey) {
        addPreferencesFromResource(R.xml.notifactions_prefs);

    }
}
