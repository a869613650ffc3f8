/*
 * Builds the top-level settings screen and reacts to its rows. getItems returns group headers,
 * clickable rows tagged with identifiers, an embedded modules view, and three option rows bound to
 * stored setting keys. onOptionSelected turns identifiers into navigation to sub-screens or into
 * outside intents, and onValueChanged reacts only when the language or theme option changes. The
 * option lists are properties built at construction and passed into the option rows. Identifier
 * strings in getItems and keys in onOptionSelected must stay identical, because a mismatch
 * silently does nothing.
 */
package net.ixnolio.mcb.settings.fragments

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import app.base.BaseActivity
import app.modules.AppModulesView
import com.zenvetor.hqaccount.common.LoginNavigation
import com.zenvetor.hqcore.configuration.AppLanguage
import com.zenvetor.hqcore.configuration.AppBaseStoreItems
import com.zenvetor.hqcore.configuration.ThemeMode
import com.zenvetor.hqcore.hijridate.HijriAdjustment
import com.zenvetor.hqcore.hijridate.HijriDataStore
import com.zenvetor.hqcore.theme.components.settingskit.InAppSettingsClickableItem
import com.zenvetor.hqcore.theme.components.settingskit.SettingsFragment
import com.zenvetor.hqcore.theme.components.settingskit.InAppSettingsGroupItem
import com.zenvetor.hqcore.theme.components.settingskit.InAppSettingsDataModel
import com.zenvetor.hqcore.theme.components.settingskit.SettingsOptionsItemDescription
import com.zenvetor.hqcore.theme.components.settingskit.InAppSettingsOptionsItem
import com.zenvetor.hqcore.theme.components.settingskit.SettingType
import net.ixnolio.mcb.R
import kotlin.system.exitProcess

class AppSettingsHomeFragment : SettingsFragment() {

    override fun onOptionSelected(key: String) {
        super.onOptionSelected(key)
        var intent: Intent? = null
        // The navigation branches leave intent null. Only MyAccount, RateApp and ShareApp set it,
        // and any key not listed also leaves it null.
        when(key) {
            "AboutApp" -> NavHostFragment.findNavController(this).navigate(R.id.appSettingsAboutFragment)
            "Notifications" -> NavHostFragment.findNavController(this).navigate(R.id.appSettingsNotificationsFragment)
            "PrayerTimes" -> NavHostFragment.findNavController(this).navigate(R.id.prayerTimesSettingsFragment)
            "Adhan" -> NavHostFragment.findNavController(this).navigate(R.id.adhanSettingsFragment)
            "MyAccount" -> {
                // The login intent comes from the shared LoginNavigation factory, so which screen
                // opens is decided outside this fragment.
                intent = LoginNavigation.factory.createLoginIntent(requireContext())
            }
            "RateApp" -> {
                try {
                    // Looks up the app's own package. On NameNotFoundException, intent stays null
                    // and nothing launches.
                    val packageInfo = requireContext().packageManager.getPackageInfo(requireContext().packageName, 0)
                    // The market: scheme asks an installed store app for this package's details
                    // page. Without one, startActivity below throws ActivityNotFoundException,
                    // which is caught.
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
                // createChooser wraps the plain-text send intent so the user picks a target each
                // time, titled with the same string as the share row.
                intent = Intent.createChooser(sharingIntent, resources.getString(R.string.action_share_app))
            }
        }

        // Single launch point for every intent built above. ActivityNotFoundException is only
        // printed, so a missing handler leaves the screen unchanged.
        if (intent != null) {
            try {
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            }
        }


    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first one and each return from the sub-screens and
        // activities opened in onOptionSelected.
        notifyAdapter()
    }

    override fun onValueChanged(key: String, value: Any) {
        super.onValueChanged(key, value)
        when(key) {
            // Keys are compared by the store item's key name, so they must match what the options
            // items below report for AppBaseStoreItems.language and AppBaseStoreItems.theme.
            AppBaseStoreItems.language.key.name -> {
                // Language change takes effect on the next launch, so the process is ended
                Handler(Looper.getMainLooper()).postDelayed({
                    // Posting to the main looper lets the current callback and work already queued
                    // run before the process exits 50 ms later.
                    exitProcess(0)
                }, 50)
            }
            // Recreating the activity rebuilds its views so the new theme mode applies at once.
            // The cast requires the host activity to be a BaseActivity.
            AppBaseStoreItems.theme.key.name -> {
                (requireActivity() as BaseActivity).recreate()
            }
        }
    }

    /**
     * Builds fresh models on every call. Every title uses context!!, so this must run while the
     * fragment is attached.
     */
    override fun getItems(): List<InAppSettingsDataModel> {

        val prefsGroup =
            InAppSettingsDataModel(
                SettingType.Group, InAppSettingsGroupItem(
                    context?.resources?.getString(R.string.settings_prayers_cat)!!
                )
            )


        val notifications =
            InAppSettingsDataModel(
                SettingType.Clickable, InAppSettingsClickableItem(
                    context?.resources?.getString(R.string.settings_notifactions)!!,
                    null,
                    icon = R.drawable.outline_notifications_black_24,
                    identifier = "Notifications"
                )
            )


        // The prayers row opens the Adhan screen through identifier "Adhan", while the prayerTimes
        // row below opens the prayer-times screen.
        val prayers =
            InAppSettingsDataModel(
                SettingType.Clickable, InAppSettingsClickableItem(
                    context?.resources?.getString(R.string.settings_prayers)!!,
                    null,
                    icon = R.drawable.outline_volume_up_black_24,
                    identifier = "Adhan"
                )
            )

        val prayerTimes =
            InAppSettingsDataModel(
                SettingType.Clickable, InAppSettingsClickableItem(
                    context?.resources?.getString(R.string.prayers_title)!!,
                    null,
                    icon = R.drawable.outline_alarm_black_24,
                    identifier = "PrayerTimes"
                )
            )

        // The only custom row here, placed between the prayer rows and the More group.
        val appModules =
            InAppSettingsDataModel(
                SettingType.Custom, AppModulesView(requireContext())
            )


        val moreGroup =
            InAppSettingsDataModel(
                SettingType.Group, InAppSettingsGroupItem(
                    context?.resources?.getString(R.string.settings_more)!!
                )
            )

        // Bound to HijriDataStore.correctionValueKey. onValueChanged has no branch for this key,
        // so changing it triggers no restart or recreate here.
        val hijriDate =
            InAppSettingsDataModel(
                SettingType.Options, InAppSettingsOptionsItem(context?.resources?.getString(R.string.setting_edit_hijri_date)!!, null, HijriDataStore.correctionValueKey, hijriDateOptions)
            )

        // Bound to AppBaseStoreItems.language, whose key name is what onValueChanged matches to
        // end the process.
        val language =
            InAppSettingsDataModel(
                SettingType.Options,
                InAppSettingsOptionsItem(
                    context?.resources?.getString(R.string.app_language)!!,
                    null,
                    AppBaseStoreItems.language,
                    languageOptions
                )
            )

        // Bound to AppBaseStoreItems.theme, whose key name is what onValueChanged matches to
        // recreate the activity.
        val themeMode =
            InAppSettingsDataModel(
                SettingType.Options,
                InAppSettingsOptionsItem(
                    context?.resources?.getString(R.string.app_theme_mode_title)!!,
                    null,
                    AppBaseStoreItems.theme,
                    themeModeOptions
                )
            )

        val accountGroup =
            InAppSettingsDataModel(
                SettingType.Group, InAppSettingsGroupItem(
                    context?.resources?.getString(R.string.rate_app)!!
                )
            )

        val shareApp =
            InAppSettingsDataModel(
                SettingType.Clickable, InAppSettingsClickableItem(
                    context?.resources?.getString(R.string.action_share_app)!!,
                    null,
                    icon = R.drawable.outline_ios_share_black_24,
                    identifier = "ShareApp"
                )
            )
        val rateApp =
            InAppSettingsDataModel(
                SettingType.Clickable, InAppSettingsClickableItem(
                    context?.resources?.getString(R.string.rate_app_caption)!!,
                    null,
                    icon = R.drawable.outline_thumb_up_black_24,
                    identifier = "RateApp"
                )
            )

        val about =
            InAppSettingsDataModel(
                SettingType.Clickable, InAppSettingsClickableItem(
                    context?.resources?.getString(R.string.action_about_app)!!,
                    null,
                    icon = R.drawable.outline_info_black_24,
                    identifier = "AboutApp"
                )
            )

        // Group headers and rows are interleaved, with each group item placed directly before the
        // rows listed under it.
        val settingsItems: List<InAppSettingsDataModel> = listOf(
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
     * Property initializers run at construction, so this list and the two below exist before
     * getItems can use them, even though they are declared after it. Each entry pairs an
     * AppLanguage constant's name with a label resource.
     */
    private val languageOptions = listOf(
        SettingsOptionsItemDescription(AppLanguage.Default.name, R.string.language_def),
        SettingsOptionsItemDescription(AppLanguage.ar.name, R.string.language_ar),
        SettingsOptionsItemDescription(AppLanguage.en.name, R.string.language_en)
    )

    /**
     * Pairs each ThemeMode constant's name with its label. onValueChanged reacts to the theme key
     * whatever value is chosen.
     */
    private val themeModeOptions = listOf(
        SettingsOptionsItemDescription(ThemeMode.Default.name, R.string.app_theme_mode_default),
        SettingsOptionsItemDescription(ThemeMode.Light.name, R.string.app_theme_mode_light),
        SettingsOptionsItemDescription(ThemeMode.Dark.name, R.string.app_theme_mode_dark)
    )

    /**
     * Pairs each HijriAdjustment constant's name with a label. Auto comes first, then the plus
     * adjustments, then the minus ones.
     */
    private val hijriDateOptions = listOf(
        SettingsOptionsItemDescription(HijriAdjustment.Auto.name, R.string.edit_hijridate_3),
        SettingsOptionsItemDescription(HijriAdjustment.PlusDay.name, R.string.edit_hijridate_4),
        SettingsOptionsItemDescription(HijriAdjustment.Plus2Days.name, R.string.edit_hijridate_5),
        SettingsOptionsItemDescription(HijriAdjustment.MinusDay.name, R.string.edit_hijridate_2),
        SettingsOptionsItemDescription(HijriAdjustment.Minus2Days.name, R.string.edit_hijridate_1)
    )
    companion object
}
