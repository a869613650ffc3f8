package net.ixnolio.mcb.settings.fragments

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.navigation.fragment.findNavController
import app.base.BaseActivity
import app.modules.AppModulesView
import com.zenvetor.hqaccount.common.LoginNavigation
import com.zenvetor.hqcore.configuration.AppLanguage
import com.zenvetor.hqcore.configuration.AppStoreItems
import com.zenvetor.hqcore.configuration.ThemeMode
import com.zenvetor.hqcore.hijridate.HijriAdjustment
import com.zenvetor.hqcore.hijridate.HijriDataStore
import com.zenvetor.hqcore.theme.components.settingskit.InAppSettingsClickableItem
import com.zenvetor.hqcore.theme.components.settingskit.InAppSettingsFragment
import com.zenvetor.hqcore.theme.components.settingskit.InAppSettingsGroupItem
import com.zenvetor.hqcore.theme.components.settingskit.InAppSettingsItem
import com.zenvetor.hqcore.theme.components.settingskit.InAppSettingsOption
import com.zenvetor.hqcore.theme.components.settingskit.InAppSettingsOptionsItem
import com.zenvetor.hqcore.theme.components.settingskit.SettingType
import net.ixnolio.mcb.R
import kotlin.system.exitProcess

class AppSettingsHomeFragment : InAppSettingsFragment() {

    override fun onSettingClick(key: String) {
        super.onSettingClick(key)
        var intent: Intent? = null
        // Navigation keys move within the nav graph and leave intent null. MyAccount, RateApp and
        // ShareApp build an intent that is started below.
        when(key) {
            "AboutApp" -> findNavController().navigate(R.id.appSettingsAboutFragment)
            "Notifications" -> findNavController().navigate(R.id.appSettingsNotificationsFragment)
            "PrayerTimes" -> findNavController().navigate(R.id.prayerTimesSettingsFragment)
            "Adhan" -> findNavController().navigate(R.id.adhanSettingsFragment)
            "MyAccount" -> {
                intent = LoginNavigation.factory.createLoginIntent(requireContext())
            }
            "RateApp" -> {
                try {
                    val packageInfo = requireContext().packageManager.getPackageInfo(requireContext().packageName, 0)
                    intent = Intent(Intent.ACTION_VIEW,  Uri.parse("market://details?id=" + packageInfo.packageName))
                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                }
            }
            "ShareApp" -> {
                val sharingIntent = Intent(Intent.ACTION_SEND)
                sharingIntent.setType("text/plain")
                val shareBody: String = resources.getString(R.string.app_share_main_caption)
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody)
                // createChooser wraps the plain-text send, so the user picks the target app each
                // time.
                intent = Intent.createChooser(sharingIntent, resources.getString(R.string.action_share_app))
            }
        }

        if (intent != null) {
            startIntent(intent)
        }


    }

    override fun onResume() {
        super.onResume()
        // The items are rebuilt every time the fragment resumes, so values changed elsewhere
        // appear when the user comes back.
        refreshItems()
    }

    override fun onSettingChanged(key: String, value: Any) {
        super.onSettingChanged(key, value)
        when(key) {
            // Keys are compared by the store item's key name, so they must match what the options
            // items below report for AppStoreItems.language and AppStoreItems.theme.
            AppStoreItems.language.key.name -> {
                // Language change takes effect on the next launch, so the process is ended
                Handler(Looper.getMainLooper()).postDelayed({
                    // The exit is posted to the main looper 50 ms later, so this callback and the
                    // base class's handling return before the process ends.
                    exitProcess(0)
                }, 50)
            }
            AppStoreItems.theme.key.name -> {
                (requireActivity() as BaseActivity).recreate()
            }
        }
    }

    override fun buildItems(): List<InAppSettingsItem> {

        val prefsGroup =
            InAppSettingsItem(
                SettingType.Group, InAppSettingsGroupItem(
                    context?.resources?.getString(R.string.settings_prayers_cat)!!
                )
            )


        val notifications =
            InAppSettingsItem(
                SettingType.Clickable, InAppSettingsClickableItem(
                    context?.resources?.getString(R.string.settings_notifactions)!!,
                    drawableRes = R.drawable.outline_notifications_black_24,
                    key = "Notifications"
                )
            )


        val prayers =
            InAppSettingsItem(
                SettingType.Clickable, InAppSettingsClickableItem(
                    context?.resources?.getString(R.string.settings_prayers)!!,
                    drawableRes = R.drawable.outline_volume_up_black_24,
                    key = "Adhan"
                )
            )

        val prayerTimes =
            InAppSettingsItem(
                SettingType.Clickable, InAppSettingsClickableItem(
                    context?.resources?.getString(R.string.prayers_title)!!,
                    drawableRes = R.drawable.outline_alarm_black_24,
                    key = "PrayerTimes"
                )
            )

        // This custom view is placed inside the prayers group, after the prayer entries.
        val appModules =
            InAppSettingsItem(
                SettingType.Custom, AppModulesView(requireContext())
            )


        val moreGroup =
            InAppSettingsItem(
                SettingType.Group, InAppSettingsGroupItem(
                    context?.resources?.getString(R.string.settings_more)!!
                )
            )

        val hijriDate =
            InAppSettingsItem(
                SettingType.Options, InAppSettingsOptionsItem(context?.resources?.getString(R.string.setting_edit_hijri_date)!!, null, HijriDataStore.adjustment, hijriDateOptions)
            )

        val language =
            InAppSettingsItem(
                SettingType.Options,
                InAppSettingsOptionsItem(
                    context?.resources?.getString(R.string.app_language)!!,
                    null,
                    AppStoreItems.language,
                    languageOptions
                )
            )

        val themeMode =
            InAppSettingsItem(
                SettingType.Options,
                InAppSettingsOptionsItem(
                    context?.resources?.getString(R.string.app_theme_mode_title)!!,
                    null,
                    AppStoreItems.theme,
                    themeModeOptions
                )
            )

        val accountGroup =
            InAppSettingsItem(
                SettingType.Group, InAppSettingsGroupItem(
                    context?.resources?.getString(R.string.rate_app)!!
                )
            )

        val shareApp =
            InAppSettingsItem(
                SettingType.Clickable, InAppSettingsClickableItem(
                    context?.resources?.getString(R.string.action_share_app)!!,
                    drawableRes = R.drawable.outline_ios_share_black_24,
                    key = "ShareApp"
                )
            )
        val rateApp =
            InAppSettingsItem(
                SettingType.Clickable, InAppSettingsClickableItem(
                    context?.resources?.getString(R.string.rate_app_caption)!!,
                    drawableRes = R.drawable.outline_thumb_up_black_24,
                    key = "RateApp"
                )
            )

        val about =
            InAppSettingsItem(
                SettingType.Clickable, InAppSettingsClickableItem(
                    context?.resources?.getString(R.string.action_about_app)!!,
                    drawableRes = R.drawable.outline_info_black_24,
                    key = "AboutApp"
                )
            )

        // The list order is the display order. Each group header comes right before the items
        // shown under it.
        val settingsItems: List<InAppSettingsItem> = listOf(
            prefsGroup,
            notifications,
            prayers,
            prayerTimes,
            appModules,
            moreGroup,
            hijriDate,
            language,
            themeMode,
            accountGroup,
            shareApp,
            rateApp,
            about
        )

        return settingsItems
    }

    /**
     * Each option's value is the enum constant's name string, so these names must stay in step
     * with AppLanguage, ThemeMode and HijriAdjustment.
     */
    private val languageOptions = listOf(
        InAppSettingsOption(AppLanguage.Default.name, R.string.language_def),
        InAppSettingsOption(AppLanguage.ar.name, R.string.language_ar),
        InAppSettingsOption(AppLanguage.en.name, R.string.language_en)
    )

    private val themeModeOptions = listOf(
        InAppSettingsOption(ThemeMode.Default.name, R.string.app_theme_mode_default),
        InAppSettingsOption(ThemeMode.Light.name, R.string.app_theme_mode_light),
        InAppSettingsOption(ThemeMode.Dark.name, R.string.app_theme_mode_dark)
    )

    /**
     * The display order is Auto, +1, +2, -1, -2. The string resource numbers run in a different
     * order, so each pairing must be kept as written.
     */
    private val hijriDateOptions = listOf(
        InAppSettingsOption(HijriAdjustment.Auto.name, R.string.edit_hijridate_3),
        InAppSettingsOption(HijriAdjustment.PlusDay.name, R.string.edit_hijridate_4),
        InAppSettingsOption(HijriAdjustment.Plus2Days.name, R.string.edit_hijridate_5),
        InAppSettingsOption(HijriAdjustment.MinusDay.name, R.string.edit_hijridate_2),
        InAppSettingsOption(HijriAdjustment.Minus2Days.name, R.string.edit_hijridate_1)
    )
    companion object
}
