/*
 * Describes the drawer's module grid, where each entry carries a title string, icon, accent colour
 * and the module it opens. buildMenu assembles these entries, interleaved with category headers,
 * into the ordered list that DrawerMenu hands to ModulesMenuAdapter. Launching resolves the module
 * to an Intent through AppModulesIntent at click time rather than storing the Intent here. Some
 * entries appear only in certain Hijri date windows, decided once when the menu is built.
 */
package app.drawer

import android.content.Context
import android.content.Intent
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.zenvetor.hqcore.hijridate.HijriDate
import net.ixnolio.mcb.R

/**
 * Holds only resource IDs, so no Context is needed to build the menu; the adapter resolves them
 * when binding.
 */
data class AppModulesMenuItem(
    @StringRes
    val title: Int,
    @DrawableRes
    val icon: Int,
    @ColorRes
    val color: Int,
    val module: AppModule,
) {

    /**
     * Rebuilds the whole module-to-Intent list and returns the first Intent for this module, or
     * null when the module has none. Every module placed in buildMenu currently has an entry, so
     * the lookup resolves for menu items.
     */
    fun createLaunchIntent(context: Context): Intent? {
        return AppModulesIntent.buildModuleIntents(context)
            .find { it.module == module }
            ?.intent
    }

    companion object {
        /**
         * Returns List<Any> because headers (AppModulesMenuCategory) and items share one list. The
         * adapter and CategorySpanLookup tell them apart by type, so anything added here must be
         * one of those two types. List order is the on-screen order: four categories, each
         * followed by its items.
         */
        fun buildMenu(): List<Any> {
            // The date object is created once per buildMenu call, so the conditional entries below
            // are decided at build time and are not re-evaluated while the built list is shown.
            val hijriDate = HijriDate()

            val items = ArrayList<Any>()
            items.add(AppModulesMenuCategory(R.string.app_main_menu_category_1))
            items.add(
                AppModulesMenuItem(
                    title = R.string.title_quran,
                    icon = R.drawable.menu_reading_quran,
                    color = R.color.menu_quran,
                    module = AppModule.Quran,
                )
            )
            items.add(
                AppModulesMenuItem(
                    title = R.string.title_ursallat,
                    icon = R.drawable.menu_praying,
                    color = R.color.menu_prayer_tracker,
                    module = AppModule.PrayerTracker
                )
            )
            items.add(
                AppModulesMenuItem(
                    title = R.string.title_dua_scripts,
                    icon = R.drawable.ic_app_duas,
                    color = R.color.menu_duas,
                    module = AppModule.Duas
                )
            )
            items.add(
                AppModulesMenuItem(
                    title = R.string.title_zyarat,
                    icon = R.drawable.menu_mosque,
                    color = R.color.menu_zyarat,
                    module = AppModule.Zyarat
                )
            )
            items.add(
                AppModulesMenuItem(
                    title = R.string.title_zikir,
                    icon = R.drawable.menu_munajat,
                    color = R.color.menu_dhikir,
                    module = AppModule.Azkar
                )
            )
            items.add(
                AppModulesMenuItem(
                    title = R.string.title_tasbih,
                    icon = R.drawable.menu_tasbih,
                    color = R.color.menu_tasbih,
                    module = AppModule.Tasbih
                )
            )
            // Ammal's visible tile is fixed, but what it opens varies with the date inside
            // AppModulesIntent.buildModuleIntents.
            items.add(
                AppModulesMenuItem(
                    title = R.string.title_deeds,
                    icon = R.drawable.lantern,
                    color = R.color.menu_amaal,
                    module = AppModule.Ammal
                )
            )
            items.add(AppModulesMenuCategory(R.string.app_main_menu_category_2))
            items.add(
                AppModulesMenuItem(
                    title = R.string.title_events,
                    icon = R.drawable.ic_calendar_page_empty,
                    color = R.color.menu_calendar,
                    module = AppModule.Hijridate
                )
            )
            items.add(
                AppModulesMenuItem(
                    title = R.string.prayers_title,
                    icon = R.drawable.baseline_watch_later_black_36dp,
                    color = R.color.menu_times,
                    module = AppModule.PrayerTimes
                )
            )
            items.add(
                AppModulesMenuItem(
                    title = R.string.title_activity_qibla,
                    icon = R.drawable.menu_compass,
                    color = R.color.menu_qibla,
                    module = AppModule.Qibla
                )
            )
            items.add(
                AppModulesMenuItem(
                    title = R.string.title_istekhara,
                    icon = R.drawable.ic_istekhara,
                    color = R.color.menu_istekhara,
                    module = AppModule.Istekhara
                )
            )
            items.add(
                AppModulesMenuItem(
                    title = R.string.quran_khatmat_title,
                    icon = R.drawable.menu_art,
                    color = R.color.menu_khatmat,
                    module = AppModule.Khatmat
                )
            )
            items.add(
                AppModulesMenuItem(
                    title = R.string.title_wallpapers,
                    icon = R.drawable.baseline_image_black_36dp,
                    color = R.color.menu_wallpapers,
                    module = AppModule.Wallpapers
                )
            )
            items.add(
                AppModulesMenuItem(
                    title = R.string.title_ringtones,
                    icon = R.drawable.baseline_audiotrack_black_36dp,
                    color = R.color.menu_ringtunes,
                    module = AppModule.RingTones
                )
            )
            items.add(AppModulesMenuCategory(R.string.app_main_menu_category_3))
            // Hajj reuses the Quran accent colour rather than a colour of its own.
            items.add(
                AppModulesMenuItem(
                    title = R.string.hajj_gate_title,
                    icon = R.drawable.menu_hajj,
                    color = R.color.menu_quran,
                    module = AppModule.Hajj
                )
            )
            // Shown when the month is 1 and the day is above 15, or the month is 2 and the day is
            // below 23. Example: month 1 day 16 and month 2 day 22 both show it; month 1 day 15
            // and month 2 day 23 do not; any other month hides it.
            if ((hijriDate.getMonth() == 1 && hijriDate.getDay() > 15) || (hijriDate.getMonth() == 2 && hijriDate.getDay() < 23)) {
                items.add(
                    AppModulesMenuItem(
                        title = R.string.arbaaen_guidingـthe_lost_short_title,
                        icon = R.drawable.icon_fill_rounded_person_search,
                        color = R.color.alarbaeen_guidance_accent,
                        module = AppModule.Arshad
                    )
                )

            }
            // Dalil is always listed, placed between the two date-dependent entries.
            items.add(
                AppModulesMenuItem(
                    title = R.string.app_module_title_dalil,
                    icon = R.drawable.icon_fill_rounded_distance,
                    color = R.color.menu_prayer_tracker,
                    module = AppModule.Dalil
                )
            )
            // The step counter is added on any day of month 2 only. From month 2 day 23 onward it
            // stays while the guiding entry above has gone.
            if (hijriDate.getMonth() == 2) {
                items.add(
                    AppModulesMenuItem(
                        title = R.string.app_module_title_step_counter,
                        icon = R.drawable.walk,
                        color = R.color.menu_dhikir,
                        module = AppModule.StepCounter
                    )
                )
            }
            // The last category holds settings and the bookmarks screen, which maps to the
            // Favorites module.
            items.add(AppModulesMenuCategory(R.string.app_main_menu_category_4))
            items.add(
                AppModulesMenuItem(
                    title = R.string.menu_settings,
                    icon = R.drawable.ic_settings_menu,
                    color = R.color.menu_settings,
                    module = AppModule.Settings
                )
            )
            items.add(
                AppModulesMenuItem(
                    title = R.string.quran_bookmark,
                    icon = R.drawable.ic_star,
                    color = R.color.menu_favorites,
                    module = AppModule.Favorites
                )
            )
            return items
        }
    }

}
