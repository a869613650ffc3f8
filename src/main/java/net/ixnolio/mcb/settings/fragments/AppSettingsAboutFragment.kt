/*
 * Builds the About screen of the in-app settings as a fixed list of models: a logo banner,
 * read-only rows for version, last update time and credits, and three clickable rows that open web
 * pages. getItems creates the models and tags each clickable row with an identifier.
 * onOptionSelected maps those same identifiers to ACTION_VIEW intents, so the two must change
 * together. The last-update row comes from getLastUpdateDate, which reads the installed package
 * file's modification time. Every string lookup goes through the fragment's context, so getItems
 * needs the fragment to be attached.
 */
package net.ixnolio.mcb.settings.fragments

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import app.databinding.SettingsAppLogoWidgetBinding
import com.zenvetor.hqcore.theme.components.settingskit.InAppSettingsBlockItem
import com.zenvetor.hqcore.theme.components.settingskit.InAppSettingsClickableItem
import com.zenvetor.hqcore.theme.components.settingskit.InAppSettingsCustomView
import com.zenvetor.hqcore.theme.components.settingskit.SettingsFragment
import com.zenvetor.hqcore.theme.components.settingskit.InAppSettingsDataModel
import com.zenvetor.hqcore.theme.components.settingskit.SettingType
import net.ixnolio.mcb.R
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class AppSettingsAboutFragment : SettingsFragment() {

    override fun onOptionSelected(key: String) {
        super.onOptionSelected(key)
        var intent: Intent? = null
        // Unknown keys fall through and leave intent null, so the safe call below starts nothing;
        // the handled keys match the identifiers set in getItems.
        when(key){
            "privacy" -> intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://app-vendor.example/privacypolicy.html"))
            "terms_of_use" -> intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://app-vendor.example/terms.html"))
            "copyright" -> intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://publisher.example"))
        }

        intent?.apply {
            startActivity(this)
        }
    }

    override fun getItems(): List<InAppSettingsDataModel> {

        val c = Calendar.getInstance()

        val aboutWidget = InAppSettingsDataModel(SettingType.Custom, AboutBannerView(requireContext()))

        // versionName comes from this app's own PackageInfo; flags 0 request no extra package
        // data.
        val version =
            InAppSettingsDataModel(
                SettingType.Block, InAppSettingsBlockItem(
                    context?.resources?.getString(R.string.staff_version)!!, requireContext().packageManager.getPackageInfo(requireContext().packageName, 0).versionName
                )
            )

        // Shows the text from getLastUpdateDate, which falls back to the epoch when the package
        // info can't be found.
        val lastUpdate =
            InAppSettingsDataModel(
                SettingType.Block, InAppSettingsBlockItem(
                    context?.resources?.getString(R.string.settings_about_app_last_update)!!, getLastUpdateDate()
                )
            )

        val cto =
            InAppSettingsDataModel(
                SettingType.Block, InAppSettingsBlockItem(
                    context?.resources?.getString(R.string.cto_title)!!, context?.resources?.getString(R.string.cto_value)!!
                )
            )

        val team =
            InAppSettingsDataModel(
                SettingType.Block, InAppSettingsBlockItem(
                    context?.resources?.getString(R.string.contributors_title)!!, context?.resources?.getString(R.string.contributors_value)!!
                )
            )

        val privacy =
            InAppSettingsDataModel(
                SettingType.Clickable, InAppSettingsClickableItem(
                    context?.resources?.getString(R.string.settings_privacypolicy)!!,
                    null,
                    icon = R.drawable.outline_info_black_24,
                    identifier = "privacy"
                )
            )

        val termsOfUse =
            InAppSettingsDataModel(
                SettingType.Clickable, InAppSettingsClickableItem(
                    context?.resources?.getString(R.string.settings_termsofuse)!!,
                    null,
                    icon = R.drawable.outline_info_black_24,
                    identifier = "terms_of_use"
                )
            )

        // The only row here with a subtitle. Locale.ENGLISH keeps %d in Western digits whatever
        // the device language, so a current year Y renders as "2014 - Y ©".
        val contactUs =
            InAppSettingsDataModel(
                SettingType.Clickable, InAppSettingsClickableItem(
                    context?.resources?.getString(R.string.team_value)!!,
                    String.format(Locale.ENGLISH, "2014 - %d \u00a9", c.get(Calendar.YEAR)),
                    icon = R.drawable.outline_language_black_24,
                    identifier = "copyright"
                )
            )

        // Rows appear in the returned list in this order, with the banner first.
        val settingsItems: List<InAppSettingsDataModel> = listOf(
            aboutWidget,
            version,
            lastUpdate,
            cto,
            team,
            privacy,
            termsOfUse,
            contactUs
        )

        return settingsItems
    }

    /**
     * Wraps the logo layout so it can sit in the list as a SettingType.Custom row.
     */
    class AboutBannerView(context: Context) : InAppSettingsCustomView(context) {
        override fun createView(): View {
            // Inflated with no parent and attachToRoot false, so the binding's root is returned
            // unattached, and its XML layout params are not applied until a container adds it.
            return SettingsAppLogoWidgetBinding.inflate(LayoutInflater.from(context),null,false).root
        }
    }

    /**
     * Uses the installed package file (ApplicationInfo.sourceDir) as the source of the last update
     * time. The result is formatted as day/month/year on a 12-hour clock with an AM/PM marker in
     * the device locale.
     */
    fun getLastUpdateDate(): String {
        val packageManager = requireContext().packageManager
        var lastUpdate: String = ""
        try {
            val applicationInfo =
                packageManager.getApplicationInfo(requireContext().packageName, 0)
            val appFile = File(applicationInfo.sourceDir)
            // File.lastModified returns 0 when the time can't be read, which then formats as the
            // epoch moment.
            val lastModDate: Long = appFile.lastModified()
            val appLastUpdate = Calendar.getInstance()
            appLastUpdate.timeInMillis = lastModDate
            lastUpdate =
                SimpleDateFormat("dd/MM/yyyy hh:mm aa", Locale.getDefault()).format(appLastUpdate.time)

        } catch (e: PackageManager.NameNotFoundException) {
            // Only NameNotFoundException is caught here. Date.toString renders the epoch in the
            // device time zone with its own fixed layout, not the pattern used above.
            lastUpdate = Date(0).toString()
        }
        return lastUpdate
    }

    companion object
}
