package com.zenvetor.haqibatelmomenathan.editor.fragments

import com.zenvetor.haqibatelmomenathan.common.AdhanTimesScheduler
import com.zenvetor.haqibatelmomenathan.common.PrayerName
import com.zenvetor.haqibatelmomenathan.editor.AdhanEditor
import com.zenvetor.hqcore.theme.components.settingskit.InAppSettingsFragment
import com.zenvetor.hqcore.theme.components.settingskit.InAppSettingsGroupItem
import com.zenvetor.hqcore.theme.components.settingskit.InAppSettingsItem
import com.zenvetor.hqcore.theme.components.settingskit.InAppSettingsOption
import com.zenvetor.hqcore.theme.components.settingskit.InAppSettingsOptionsItem
import com.zenvetor.hqcore.theme.components.settingskit.InAppSettingsStepperItem
import com.zenvetor.hqcore.theme.components.settingskit.InAppSettingsSwitcherItem
import com.zenvetor.hqcore.theme.components.settingskit.SettingType
import app.res.StringIds
import cards.SettingsHeaderCard

class PrayerTimesSettingsFragment : InAppSettingsFragment() {

    /**
     * Runs after every stored change, so the header card and scheduled alarms never lag behind the
     * settings.
     */
    override fun onSettingChanged(key: String, value: Any) {
        super.onSettingChanged(key, value)
        // Refresh the header card and reschedule alarms with the new settings
        binding.recyclerView.adapter?.notifyItemChanged(0)
        // A change can arrive after the fragment has detached, when requireContext would throw. In
        // that case the reschedule is skipped.
        if (isAdded && context != null) {
            AdhanTimesScheduler.scheduleUpcomingAlarms(requireContext())
        }
    }

    /**
     * The header card is first because onSettingChanged refreshes position 0. The options that
     * shape the calculation come next, then one stepper per prayer, each bounded by start -60 and
     * end 60. The stepper keys come from AdhanEditor.getTimesAdjustmentKey, so each prayer gets
     * its own key. requireContext and the !! reads throw if the fragment is not attached.
     */
    override fun buildItems(): List<InAppSettingsItem> {
        return listOf(

            InAppSettingsItem(
                settingType = SettingType.Custom,
                item = SettingsHeaderCard.create(cardType = SettingsHeaderCard.CardType.Full, context = requireContext())
            ),

            InAppSettingsItem(
                settingType = SettingType.Group,
                item = InAppSettingsGroupItem(context?.resources?.getString(StringIds.prayers_title)!!)
            ),

            InAppSettingsItem(
                settingType = SettingType.Options,
                item = InAppSettingsOptionsItem(
                    title = context?.resources?.getString(StringIds.sumertime_option)!!,
                    subTitle = null,
                    key = AdhanEditor.summerTimeKey,
                    options = dstOptions
                )
            ),

            InAppSettingsItem(
                settingType = SettingType.Options,
                item = InAppSettingsOptionsItem(
                    title = context?.resources?.getString(StringIds.prayer_calc_method)!!,
                    subTitle = null,
                    key = AdhanEditor.calculationMethodKey,
                    options = calcMethods
                )
            ),

            InAppSettingsItem(
                settingType = SettingType.Options,
                item = InAppSettingsOptionsItem(
                    title = context?.resources?.getString(StringIds.setting_midnight_option)!!,
                    subTitle = null,
                    key = AdhanEditor.midnightCalculationMethodKey,
                    options = midnightModes
                )
            ),

            InAppSettingsItem(
                settingType = SettingType.Options,
                item = InAppSettingsOptionsItem(
                    title = context?.resources?.getString(StringIds.times_high_latitude_title)!!,
                    subTitle = null,
                    key = AdhanEditor.highLatitudeKey,
                    options = highLatitudeModes
                )
            ),

            InAppSettingsItem(
                settingType = SettingType.Switcher,
                item = InAppSettingsSwitcherItem(
                    title = context?.resources?.getString(StringIds.setting_allprayers)!!,
                    subTitle = null,
                    key = AdhanEditor.aserIshaEnabledKey
                )
            ),

            InAppSettingsItem(
                settingType = SettingType.Group,
                item = InAppSettingsGroupItem(context?.resources?.getString(StringIds.setting_edit_prayer_times)!!)
            ),

            InAppSettingsItem(
                settingType = SettingType.Stepper,
                item = InAppSettingsStepperItem(
                    title = context?.resources?.getString(StringIds.pray_time_fajir)!!,
                    subTitle = null,
                    key = AdhanEditor.getTimesAdjustmentKey(PrayerName.Fajir),
                    start = -60,
                    end = 60
                )
            ),

            InAppSettingsItem(
                settingType = SettingType.Stepper,
                item = InAppSettingsStepperItem(
                    title = context?.resources?.getString(StringIds.pray_time_doher)!!,
                    subTitle = null,
                    key = AdhanEditor.getTimesAdjustmentKey(PrayerName.Doher),
                    start = -60,
                    end = 60
                )
            ),

            InAppSettingsItem(
                settingType = SettingType.Stepper,
                item = InAppSettingsStepperItem(
                    title = context?.resources?.getString(StringIds.pray_time_aser)!!,
                    subTitle = null,
                    key = AdhanEditor.getTimesAdjustmentKey(PrayerName.Aser),
                    start = -60,
                    end = 60
                )
            ),

            InAppSettingsItem(
                settingType = SettingType.Stepper,
                item = InAppSettingsStepperItem(
                    title = context?.resources?.getString(StringIds.pray_time_magrib)!!,
                    subTitle = null,
                    key = AdhanEditor.getTimesAdjustmentKey(PrayerName.Maghrib),
                    start = -60,
                    end = 60
                )
            ),

            InAppSettingsItem(
                settingType = SettingType.Stepper,
                item = InAppSettingsStepperItem(
                    title = context?.resources?.getString(StringIds.pray_time_isha)!!,
                    subTitle = null,
                    key = AdhanEditor.getTimesAdjustmentKey(PrayerName.Isha),
                    start = -60,
                    end = 60
                )
            )

        )
    }

    /**
     * These ids are the values chosen under AdhanEditor.summerTimeKey. Renaming an id changes what
     * that key receives, independent of the label shown.
     */
    val dstOptions = listOf(
        InAppSettingsOption(
            id = "MinusHour",
            name = StringIds.summertime_value_plus_day
        ),

        InAppSettingsOption(
            id = "Auto",
            name = StringIds.summertime_value_auto
        ),

        InAppSettingsOption(
            id = "PlusHour",
            name = StringIds.summertime_value_minus_day
        )
    )

    /**
     * Ids are the values chosen under AdhanEditor.calculationMethodKey, with labels pr_method_1 to
     * pr_method_7 in list order.
     */
    val calcMethods = listOf(
        InAppSettingsOption(
            id = "IthnaAshari",
            name = StringIds.pr_method_1
        ),

        InAppSettingsOption(
            id = "MuslimWorldLeague",
            name = StringIds.pr_method_2
        ),

        InAppSettingsOption(
            id = "UniversityOfIslamicSciences",
            name = StringIds.pr_method_3
        ),

        InAppSettingsOption(
            id = "IslamicSocietyOfNorthAmerica",
            name = StringIds.pr_method_4
        ),

        InAppSettingsOption(
            id = "UmmAlQura",
            name = StringIds.pr_method_5
        ),

        InAppSettingsOption(
            id = "EgyptianGeneralAuthorityOfSurvey",
            name = StringIds.pr_method_6
        ),

        InAppSettingsOption(
            id = "InstituteOfGeophysicsUniversityOfTehran",
            name = StringIds.pr_method_7
        )
    )

    /**
     * Ids are the values chosen under AdhanEditor.midnightCalculationMethodKey, and only these two
     * are offered.
     */
    val midnightModes = listOf(
        InAppSettingsOption(
            id = "SunsetToFajir",
            name = StringIds.midnight_calcmethod_1
        ),

        InAppSettingsOption(
            id = "SunsetToSunrise",
            name = StringIds.midnight_calcmethod_2
        )
    )

    /**
     * Ids are the values chosen under AdhanEditor.highLatitudeKey, with "None" listed first among
     * the four.
     */
    val highLatitudeModes = listOf(
        InAppSettingsOption(
            id = "None",
            name = StringIds.times_high_latitude_none
        ),

        InAppSettingsOption(
            id = "AngleBased",
            name = StringIds.times_high_latitude_angle_based
        ),

        InAppSettingsOption(
            id = "MidNight",
            name = StringIds.times_high_latitude_mid_night
        ),

        InAppSettingsOption(
            id = "OneSeventh",
            name = StringIds.times_high_latitude_one_seventh
        ),
    )

    companion object
}
