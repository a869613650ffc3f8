/*
 * Builds the prayer-times settings screen and keeps alarms in step with it. getItems lays out a
 * live PrayerTimesWidget at the top, then options for summer time, calculation method, midnight
 * rule and high-latitude handling, a switch, and one stepper per prayer, each tied to a storage
 * key from AdhanEditor. The option lists below supply the keys and label resources for those rows.
 * When a value changes, onValueChanged refreshes the widget row at position 0 and asks
 * AdhanTimesScheduler to schedule upcoming alarms from the current context.
 */
package com.zenvetor.haqibatelmomenathan.editor.fragments

import com.zenvetor.haqibatelmomenathan.common.AdhanTimesScheduler
import com.zenvetor.haqibatelmomenathan.common.PrayerName
import com.zenvetor.haqibatelmomenathan.editor.AdhanEditor
import com.zenvetor.hqcore.theme.components.settingskit.SettingsFragment
import com.zenvetor.hqcore.theme.components.settingskit.InAppSettingsGroupItem
import com.zenvetor.hqcore.theme.components.settingskit.InAppSettingsDataModel
import com.zenvetor.hqcore.theme.components.settingskit.SettingsOptionsItemDescription
import com.zenvetor.hqcore.theme.components.settingskit.InAppSettingsOptionsItem
import com.zenvetor.hqcore.theme.components.settingskit.InAppSettingsStepperItem
import com.zenvetor.hqcore.theme.components.settingskit.InAppSettingsSwitcherItem
import com.zenvetor.hqcore.theme.components.settingskit.SettingType
import app.res.StringIds
import app.prayer.PrayerTimesWidget

class PrayerTimesSettingsFragment : SettingsFragment() {

    /**
     * The key and value are used only in the superclass call, so every change triggers the same
     * refresh and rescheduling, whatever the setting. Adapter position 0 is the PrayerTimesWidget
     * entry, the first item getItems returns; moving that entry would make the refresh hit another
     * row.
     */
    override fun onValueChanged(key: String, value: Any) {
        super.onValueChanged(key, value)
        // Refresh the header card and reschedule alarms with the new settings
        binding.recyclerView.adapter?.notifyItemChanged(0)
        // requireContext throws IllegalStateException when the fragment is not attached. This
        // check skips rescheduling for a change that arrives after detachment, while the list
        // refresh above still runs.
        if (isAdded && context != null) {
            AdhanTimesScheduler.scheduleUpcomingAlarms(requireContext())
        }
    }

    /**
     * The widget entry uses requireContext and every text lookup ends in !!, so this must run
     * while the fragment is attached. The five stepper rows share the bounds -60 and 60. Each
     * stepper stores under AdhanEditor.getTimesAdjustmentKey for its own PrayerName, so one prayer
     * can be shifted without touching the others.
     */
    override fun getItems(): List<InAppSettingsDataModel> {
        // Order here is the adapter order. Index 0 must remain the widget for onValueChanged, and
        // the two group items head the general options and the per-prayer adjustments
        // respectively.
        return listOf(

            InAppSettingsDataModel(
                type = SettingType.Custom,
                item = PrayerTimesWidget.create(style = PrayerTimesWidget.PrayerTimesStyle.Full, context = requireContext())
            ),

            InAppSettingsDataModel(
                type = SettingType.Group,
                item = InAppSettingsGroupItem(context?.resources?.getString(StringIds.prayers_title)!!)
            ),

            InAppSettingsDataModel(
                type = SettingType.Options,
                item = InAppSettingsOptionsItem(
                    title = context?.resources?.getString(StringIds.sumertime_option)!!,
                    subtitle = null,
                    storeItem = AdhanEditor.getSummerTimeKey(),
                    options = dstOptions
                )
            ),

            InAppSettingsDataModel(
                type = SettingType.Options,
                item = InAppSettingsOptionsItem(
                    title = context?.resources?.getString(StringIds.prayer_calc_method)!!,
                    subtitle = null,
                    storeItem = AdhanEditor.getCalculationMethodKey(),
                    options = calcMethods
                )
            ),

            InAppSettingsDataModel(
                type = SettingType.Options,
                item = InAppSettingsOptionsItem(
                    title = context?.resources?.getString(StringIds.setting_midnight_option)!!,
                    subtitle = null,
                    storeItem = AdhanEditor.getMidnightCalculationMethodKey(),
                    options = midnightModes
                )
            ),

            InAppSettingsDataModel(
                type = SettingType.Options,
                item = InAppSettingsOptionsItem(
                    title = context?.resources?.getString(StringIds.times_high_latitude_title)!!,
                    subtitle = null,
                    storeItem = AdhanEditor.getHighLatitudeKey(),
                    options = highLatitudeModes
                )
            ),

            InAppSettingsDataModel(
                type = SettingType.Switcher,
                item = InAppSettingsSwitcherItem(
                    title = context?.resources?.getString(StringIds.setting_allprayers)!!,
                    subtitle = null,
                    storeItem = AdhanEditor.getAserIshaEnabledKey()
                )
            ),

            InAppSettingsDataModel(
                type = SettingType.Group,
                item = InAppSettingsGroupItem(context?.resources?.getString(StringIds.setting_edit_prayer_times)!!)
            ),

            InAppSettingsDataModel(
                type = SettingType.Stepper,
                item = InAppSettingsStepperItem(
                    title = context?.resources?.getString(StringIds.pray_time_fajir)!!,
                    subtitle = null,
                    storeItem = AdhanEditor.getTimesAdjustmentKey(PrayerName.Fajir),
                    minValue = -60,
                    maxValue = 60
                )
            ),

            InAppSettingsDataModel(
                type = SettingType.Stepper,
                item = InAppSettingsStepperItem(
                    title = context?.resources?.getString(StringIds.pray_time_doher)!!,
                    subtitle = null,
                    storeItem = AdhanEditor.getTimesAdjustmentKey(PrayerName.Doher),
                    minValue = -60,
                    maxValue = 60
                )
            ),

            InAppSettingsDataModel(
                type = SettingType.Stepper,
                item = InAppSettingsStepperItem(
                    title = context?.resources?.getString(StringIds.pray_time_aser)!!,
                    subtitle = null,
                    storeItem = AdhanEditor.getTimesAdjustmentKey(PrayerName.Aser),
                    minValue = -60,
                    maxValue = 60
                )
            ),

            InAppSettingsDataModel(
                type = SettingType.Stepper,
                item = InAppSettingsStepperItem(
                    title = context?.resources?.getString(StringIds.pray_time_magrib)!!,
                    subtitle = null,
                    storeItem = AdhanEditor.getTimesAdjustmentKey(PrayerName.Maghrib),
                    minValue = -60,
                    maxValue = 60
                )
            ),

            InAppSettingsDataModel(
                type = SettingType.Stepper,
                item = InAppSettingsStepperItem(
                    title = context?.resources?.getString(StringIds.pray_time_isha)!!,
                    subtitle = null,
                    storeItem = AdhanEditor.getTimesAdjustmentKey(PrayerName.Isha),
                    minValue = -60,
                    maxValue = 60
                )
            )

        )
    }

    /**
     * These option lists are instance properties built with the fragment, and they hold only keys
     * and string resource ids, so unlike getItems they need no context. The summer-time keys
     * "MinusHour", "Auto" and "PlusHour" are the values the row uses for
     * AdhanEditor.getSummerTimeKey().
     */
    val dstOptions = listOf(
        SettingsOptionsItemDescription(
            key = "MinusHour",
            title = StringIds.summertime_value_plus_day
        ),

        SettingsOptionsItemDescription(
            key = "Auto",
            title = StringIds.summertime_value_auto
        ),

        SettingsOptionsItemDescription(
            key = "PlusHour",
            title = StringIds.summertime_value_minus_day
        )
    )

    /**
     * Seven calculation methods, whose key strings are the values used for
     * AdhanEditor.getCalculationMethodKey(). The pr_method resources label them in the same
     * numbered order as the list.
     */
    val calcMethods = listOf(
        SettingsOptionsItemDescription(
            key = "IthnaAshari",
            title = StringIds.pr_method_1
        ),

        SettingsOptionsItemDescription(
            key = "MuslimWorldLeague",
            title = StringIds.pr_method_2
        ),

        SettingsOptionsItemDescription(
            key = "UniversityOfIslamicSciences",
            title = StringIds.pr_method_3
        ),

        SettingsOptionsItemDescription(
            key = "IslamicSocietyOfNorthAmerica",
            title = StringIds.pr_method_4
        ),

        SettingsOptionsItemDescription(
            key = "UmmAlQura",
            title = StringIds.pr_method_5
        ),

        SettingsOptionsItemDescription(
            key = "EgyptianGeneralAuthorityOfSurvey",
            title = StringIds.pr_method_6
        ),

        SettingsOptionsItemDescription(
            key = "InstituteOfGeophysicsUniversityOfTehran",
            title = StringIds.pr_method_7
        )
    )

    /**
     * Two midnight rules for AdhanEditor.getMidnightCalculationMethodKey(), keyed "SunsetToFajir"
     * and "SunsetToSunrise".
     */
    val midnightModes = listOf(
        SettingsOptionsItemDescription(
            key = "SunsetToFajir",
            title = StringIds.midnight_calcmethod_1
        ),

        SettingsOptionsItemDescription(
            key = "SunsetToSunrise",
            title = StringIds.midnight_calcmethod_2
        )
    )

    /**
     * Four high-latitude modes for AdhanEditor.getHighLatitudeKey(), starting with "None". The
     * trailing comma after the last entry is allowed by Kotlin and adds no item.
     */
    val highLatitudeModes = listOf(
        SettingsOptionsItemDescription(
            key = "None",
            title = StringIds.times_high_latitude_none
        ),

        SettingsOptionsItemDescription(
            key = "AngleBased",
            title = StringIds.times_high_latitude_angle_based
        ),

        SettingsOptionsItemDescription(
            key = "MidNight",
            title = StringIds.times_high_latitude_mid_night
        ),

        SettingsOptionsItemDescription(
            key = "OneSeventh",
            title = StringIds.times_high_latitude_one_seventh
        ),
    )

    /**
     * Declares no members, and the fragment itself takes no constructor arguments.
     */
    companion object
}
