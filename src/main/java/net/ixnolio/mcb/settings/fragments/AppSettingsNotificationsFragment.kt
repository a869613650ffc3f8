/*
 * Builds the notifications settings screen as a group header followed by five switches, each bound
 * to an AppBaseStoreItems entry. onValueChanged lets the base class handle every change first. It
 * then reacts only to the sticky-times switch, starting PrayerTimesService when the switch is
 * turned on and stopping it when it is turned off. getItems reads every title from the fragment's
 * context, so it must run while the fragment is attached.
 */
package net.ixnolio.mcb.settings.fragments

import android.content.Intent
import com.zenvetor.haqibatelmomenathan.services.PrayerTimesService
import com.zenvetor.hqcore.configuration.AppBaseStoreItems
import com.zenvetor.hqcore.theme.components.settingskit.SettingsFragment
import com.zenvetor.hqcore.theme.components.settingskit.InAppSettingsGroupItem
import com.zenvetor.hqcore.theme.components.settingskit.InAppSettingsDataModel
import com.zenvetor.hqcore.theme.components.settingskit.InAppSettingsSwitcherItem
import com.zenvetor.hqcore.theme.components.settingskit.SettingType
import net.ixnolio.mcb.R

class AppSettingsNotificationsFragment : SettingsFragment() {

    /**
     * Base handling always runs first; the service is touched only when the key matches the
     * sticky-times store item's key name.
     */
    override fun onValueChanged(key: String, newValue: Any) {
        super.onValueChanged(key, newValue)
        // The ongoing prayer times notification is driven by a foreground service
        if (key == AppBaseStoreItems.stickyTimesNotifications.key.name) {
            // newValue is cast directly, so a non-Boolean value for this key throws
            // ClassCastException; true starts the service and false stops it.
            if (newValue as Boolean) {
                // Without an attached activity the start or stop request is skipped, and nothing
                // retries it later.
                if (activity != null) {
                    requireActivity().startService(
                        Intent(
                            context,
                            PrayerTimesService::class.java
                        )
                    )
                }
            } else {
                // Stopping uses an intent for the same service class, so it targets the instance
                // started above.
                if (activity != null) {
                    requireActivity().stopService(
                        Intent(
                            context,
                            PrayerTimesService::class.java
                        )
                    )
                }
            }
        }
    }

    /**
     * Each title uses context?…!!, so calling this without a context throws NullPointerException;
     * list order is display order, with the header first and then the five switches.
     */
    override fun getItems(): List<InAppSettingsDataModel> {
        return listOfNotNull(
            InAppSettingsDataModel(
                SettingType.Group,
                InAppSettingsGroupItem(context?.resources?.getString(R.string.settings_notifactions)!!)
            ),
            InAppSettingsDataModel(
                SettingType.Switcher, InAppSettingsSwitcherItem(
                    context?.resources?.getString(R.string.setting_ndprayers)!!,
                    null,
                    storeItem = AppBaseStoreItems.dailyNotifications
                )
            ),
            InAppSettingsDataModel(
                SettingType.Switcher, InAppSettingsSwitcherItem(
                    context?.resources?.getString(R.string.setting_ndoaa)!!,
                    null,
                    storeItem = AppBaseStoreItems.generalNotifications
                )
            ),
            InAppSettingsDataModel(
                SettingType.Switcher, InAppSettingsSwitcherItem(
                    context?.resources?.getString(R.string.quran_notifaction_title)!!,
                    null,
                    storeItem = AppBaseStoreItems.quranVerseNotifications
                )
            ),
            InAppSettingsDataModel(
                SettingType.Switcher, InAppSettingsSwitcherItem(
                    context?.resources?.getString(R.string.show_prayers_ongoing_notifaction_title)!!,
                    null,
                    storeItem = AppBaseStoreItems.stickyTimesNotifications
                )
            ),
            InAppSettingsDataModel(
                SettingType.Switcher, InAppSettingsSwitcherItem(
                    context?.resources?.getString(R.string.setting_ramadan_amsak)!!,
                    null,
                    storeItem = AppBaseStoreItems.imsakNotifications
                )
            )
        )
    }

    companion object
}
