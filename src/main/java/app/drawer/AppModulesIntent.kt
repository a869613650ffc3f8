/*
 * Maps each app module to the Intent that opens it, so the drawer menu and launcher shortcuts
 * share one routing table. buildModuleIntents creates a fresh list of module–Intent pairs from a
 * Context on every call. findByShortcut turns a shortcut name into a module and picks the first
 * matching pair from that list, and AppModulesMenuItem.createLaunchIntent does the same lookup by
 * module. Script-based modules all open the same reader screen and differ only in the vtype extra
 * set by createScriptsIntent.
 */
package app.drawer

import android.content.Context
import android.content.Intent
import com.zenvetor.haqibatelmomenquran.controllers.home.QuranHomeController
import com.zenvetor.hqalarbaeen.dalil.controllers.DalilHomeActivity
import com.zenvetor.hqalarbaeen.face_detection.controllers.AlarbaeenGuidingHomeController
import com.zenvetor.hqalarbaeen.steps_counter.controllers.StepCounterHomeController
import com.zenvetor.hqcore.hijridate.HijriDate
import net.ixnolio.mcb.EventsActivity
import net.ixnolio.mcb.MainActivity
import net.ixnolio.mcb.PrayerTimes
import net.ixnolio.mcb.TasbihActivity
import net.ixnolio.mcb.features.deeds.DeedsTypeController
import net.ixnolio.mcb.features.hajj.controllers.HajjHomeController
import net.ixnolio.mcb.features.prayer_tracker.UrSallatActivity
import net.ixnolio.mcb.features.qibla.controllers.QiblaActivity
import net.ixnolio.mcb.features.ramadan.RamadanBannerView
import net.ixnolio.mcb.features.ramadan.RamadanImsakiahController
import net.ixnolio.mcb.settings.AppSettingsController
import net.ixnolio.mcb.views.FavouritesActivity
import net.ixnolio.mcb.views.Renrotra.RenrotraActivity
import net.ixnolio.mcb.views.quran.KhatmatController
import net.ixnolio.mcb.views.ringtones.RingtonesActivity
import net.ixnolio.mcb.views.scripts.ScriptsReader
import net.ixnolio.mcb.views.wallpapers.WallpapersActivity

/**
 * Pairs a module with the Intent that launches it; instances are rebuilt on each call of
 * buildModuleIntents rather than cached.
 */
data class AppModulesIntent(
    val module: AppModule,
    val intent: Intent
) {

    companion object {
        /**
         * Order matters, because lookups elsewhere use find, which returns the first entry for a
         * module. Each call constructs every Intent and reads the Hijri date again, so the result
         * reflects the date at call time.
         */
        fun buildModuleIntents(context: Context): List<AppModulesIntent> = buildList {
            add(AppModulesIntent(AppModule.Home, Intent(context, MainActivity::class.java)))
            add(AppModulesIntent(AppModule.Quran, Intent(context, QuranHomeController::class.java)))
            add(AppModulesIntent(AppModule.PrayerTracker, Intent(context, UrSallatActivity::class.java)))
            add(AppModulesIntent(AppModule.Duas, createScriptsIntent(context, "dua")))
            add(AppModulesIntent(AppModule.Hijridate, Intent(context, EventsActivity::class.java)))
            add(AppModulesIntent(AppModule.Zyarat, createScriptsIntent(context, "zyarat")))
            add(AppModulesIntent(AppModule.Azkar, createScriptsIntent(context, "monajat")))
            add(AppModulesIntent(AppModule.Tasbih, Intent(context, TasbihActivity::class.java)))
            add(AppModulesIntent(AppModule.Qibla, Intent(context, QiblaActivity::class.java)))
            add(AppModulesIntent(AppModule.PrayerTimes, Intent(context, PrayerTimes::class.java)))
            add(AppModulesIntent(AppModule.Istekhara, Intent(context, RenrotraActivity::class.java)))
            add(AppModulesIntent(AppModule.Khatmat, Intent(context, KhatmatController::class.java)))
            // The Ammal target depends on the date. When isRamadanOrEndOfShaban is true for the
            // context's Hijri date it opens DeedsTypeController, otherwise the scripts reader with
            // vtype "amal". Being the first Ammal entry in the list, this is the one that find
            // returns.
            if (RamadanBannerView.isRamadanOrEndOfShaban(HijriDate.forContext(context))) {
                add(AppModulesIntent(AppModule.Ammal, Intent(context, DeedsTypeController::class.java)))
            } else {
                add(AppModulesIntent(AppModule.Ammal, createScriptsIntent(context, "amal")))
            }
            add(AppModulesIntent(AppModule.Ammal, createScriptsIntent(context, "amal")))
            add(AppModulesIntent(AppModule.Wallpapers, Intent(context, WallpapersActivity::class.java)))
            add(AppModulesIntent(AppModule.RingTones, Intent(context, RingtonesActivity::class.java)))
            add(AppModulesIntent(AppModule.Favorites, Intent(context, FavouritesActivity::class.java)))
            add(AppModulesIntent(AppModule.Settings, Intent(context, AppSettingsController::class.java)))
            add(AppModulesIntent(AppModule.Hajj, Intent(context, HajjHomeController::class.java)))
            add(AppModulesIntent(AppModule.StepCounter, Intent(context, StepCounterHomeController::class.java)))
            add(AppModulesIntent(AppModule.Dalil, Intent(context, DalilHomeActivity::class.java)))
            add(AppModulesIntent(AppModule.Arshad, Intent(context, AlarbaeenGuidingHomeController::class.java)))
            add(AppModulesIntent(AppModule.RamadanImsakiah, Intent(context, RamadanImsakiahController::class.java)))
        }

        /**
         * Returns null for any name not in the table below, including modules such as Settings or
         * Dalil that have no shortcut string; matching is exact and case-sensitive. Example:
         * "AC-DEEDS" maps to Ammal, so the date-dependent Ammal Intent is returned.
         */
        fun findByShortcut(
            context: Context, name: String
        ): AppModulesIntent? {
            val modules = buildModuleIntents(context)
            val type = when (name) {
                "AC-DUA" -> AppModule.Duas
                "AC-QURAN" -> AppModule.Quran
                "AC-PRAYERS-COUNTER" -> AppModule.PrayerTracker
                "AC-CALENDAR" -> AppModule.Hijridate
                "AC-QIBLA" -> AppModule.Qibla
                "AC-QURAN-KHATMAT" -> AppModule.Khatmat
                "AC-TASBIH" -> AppModule.Tasbih
                "AC-DEEDS" -> AppModule.Ammal
                "AC-WALLS" -> AppModule.Wallpapers
                "AC-RINGTONES" -> AppModule.RingTones
                "AC-HAJJ" -> AppModule.Hajj
                "AC-ALARBAEEN-GUIDING-ADD-FACE" -> AppModule.Arshad
                "AC-IMSAKIAH" -> AppModule.RamadanImsakiah
                "AC-ISTEKHARA" -> AppModule.Istekhara
                else -> return null
            }
            return modules.find { it.module == type }
        }

        /**
         * All script modules share ScriptsReader and differ only in the "vtype" string extra; for
         * example, Duas passes "dua" and Azkar passes "monajat".
         */
        fun createScriptsIntent(context: Context, vtype: String): Intent {
            return Intent(context, ScriptsReader::class.java).apply {
                putExtra("vtype", vtype)
            }
        }
    }

}
