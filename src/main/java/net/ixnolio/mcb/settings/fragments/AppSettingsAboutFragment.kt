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
import com.zenvetor.hqcore.theme.components.settingskit.InAppSettingsFragment
import com.zenvetor.hqcore.theme.components.settingskit.InAppSettingsItem
import com.zenvetor.hqcore.theme.components.settingskit.SettingType
import net.ixnolio.mcb.R
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class AppSettingsAboutFragment : InAppSettingsFragment() {

    /**
     * These keys must match the keys given to the clickable items in buildItems. Any other key
     * leaves intent null, so nothing is started.
     */
    override fun onSettingClick(key: String) {
        super.onSettingClick(key)
        var intent: Intent? = null
        when(key){
            "privacy" -> intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://app-vendor.example/privacypolicy.html"))
            "terms_of_use" -> intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://app-vendor.example/terms.html"))
            "copyright" -> intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://publisher.example"))
        }

        intent?.apply {
            startIntent(this)
        }
    }

    override fun buildItems(): List<InAppSettingsItem> {

        val c = Calendar.getInstance()

        val aboutWidget = InAppSettingsItem(SettingType.Custom, AboutBannerView(requireContext()))

        val version =
            InAppSettingsItem(
                SettingType.Block, InAppSettingsBlockItem(
                    context?.resources?.getString(R.string.staff_version)!!, requireContext().packageManager.getPackageInfo(requireContext().packageName, 0).versionName
                )
            )

        val lastUpdate =
            InAppSettingsItem(
                SettingType.Block, InAppSettingsBlockItem(
                    context?.resources?.getString(R.string.settings_about_app_last_update)!!, getLastUpdateDate()
                )
            )

        val cto =
            InAppSettingsItem(
                SettingType.Block, InAppSettingsBlockItem(
                    context?.resources?.getString(R.string.cto_title)!!, context?.resources?.getString(R.string.cto_value)!!
                )
            )

        val team =
            InAppSettingsItem(
                SettingType.Block, InAppSettingsBlockItem(
                    context?.resources?.getString(R.string.contributors_title)!!, context?.resources?.getString(R.string.contributors_value)!!
                )
            )

        val privacy =
            InAppSettingsItem(
                SettingType.Clickable, InAppSettingsClickableItem(
                    context?.resources?.getString(R.string.settings_privacypolicy)!!,
                    drawableRes = R.drawable.outline_info_black_24,
                    key = "privacy"
                )
            )

        val termsOfUse =
            InAppSettingsItem(
                SettingType.Clickable, InAppSettingsClickableItem(
                    context?.resources?.getString(R.string.settings_termsofuse)!!,
                    drawableRes = R.drawable.outline_info_black_24,
                    key = "terms_of_use"
                )
            )

        val contactUs =
            InAppSettingsItem(
                SettingType.Clickable, InAppSettingsClickableItem(
                    context?.resources?.getString(R.string.team_value)!!,
                    String.format(Locale.ENGLISH, "2014 - %d \u00a9", c.get(Calendar.YEAR)),
                    drawableRes = R.drawable.outline_language_black_24,
                    key = "copyright"
                )
            )

        // The list order is the display order, with the banner first.
        val settingsItems: List<InAppSettingsItem> = listOf(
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

    class AboutBannerView(context: Context) : InAppSettingsCustomView(context) {
        override fun createView(): View {
            // The view is inflated with no parent and not attached, so the settings list attaches
            // it itself.
            return SettingsAppLogoWidgetBinding.inflate(LayoutInflater.from(context),null,false).root
        }
    }

    fun getLastUpdateDate(): String {
        val packageManager = requireContext().packageManager
        var lastUpdate: String = ""
        try {
            val applicationInfo =
                packageManager.getApplicationInfo(requireContext().packageName, 0)
            // The timestamp is the last-modified time of the installed package file at sourceDir,
            // not a value recorded by the app.
            val appFile = File(applicationInfo.sourceDir)
            val lastModDate: Long = appFile.lastModified()
            val appLastUpdate = Calendar.getInstance()
            appLastUpdate.timeInMillis = lastModDate
            lastUpdate =
                SimpleDateFormat("dd/MM/yyyy hh:mm aa", Locale.getDefault()).format(appLastUpdate.time)

        } catch (e: PackageManager.NameNotFoundException) {
            // If the package lookup fails, the text becomes Date(0).toString(), the epoch in
            // Date's default form rather than the dd/MM/yyyy pattern above.
            lastUpdate = Date(0).toString()
        }
        return lastUpdate
    }

    companion object
}
