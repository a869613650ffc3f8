/*
 * Builds the home menu as an ordered list of FeatureItem records, each holding title, icon and
 * colour resource ids and the Intent that opens its screen. Every instance holds 16 items in the
 * order added below; only the deeds entry changes, its target chosen from the Hijri date. Several
 * entries open ScriptsReader and differ only by the vtype extra set in createScriptIntent. Intents
 * are built once with the given context, so a list made before a change of date keeps its earlier
 * deeds target.
 */
package app.calendar.events;

import android.content.Context;
import android.content.Intent;

import com.zenvetor.haqibatelmomenquran.controllers.home.QuranHomeController;
import com.zenvetor.hqcore.hijridate.HijriDate;

import java.util.ArrayList;

import net.ixnolio.mcb.EventsActivity;
import net.ixnolio.mcb.PrayerTimes;
import net.ixnolio.mcb.R;
import net.ixnolio.mcb.TasbihActivity;
import net.ixnolio.mcb.features.deeds.DeedsTypeController;
import net.ixnolio.mcb.features.prayer_tracker.UrSallatActivity;
import net.ixnolio.mcb.features.qibla.controllers.QiblaActivity;
import net.ixnolio.mcb.features.ramadan.RamadanBannerView;
import net.ixnolio.mcb.settings.AppSettingsController;
import net.ixnolio.mcb.views.FavouritesActivity;
import net.ixnolio.mcb.views.Renrotra.RenrotraActivity;
import net.ixnolio.mcb.views.quran.KhatmatController;
import net.ixnolio.mcb.views.ringtones.RingtonesActivity;
import net.ixnolio.mcb.views.scripts.ScriptsReader;
import net.ixnolio.mcb.views.wallpapers.WallpapersActivity;

/**
 * Being an ArrayList, callers may add, remove or reorder items after construction.
 */
public class MenuItemList extends ArrayList<MenuItemList.FeatureItem> {

    /**
     * Creates the flat ordered list of all menu items.
     */
    public MenuItemList(Context context){
        HijriDate date = HijriDate.forContext(context); // Just for RamadanBannerView logic

        add(new FeatureItem(R.string.title_quran, R.drawable.menu_reading_quran, R.color.menu_quran,
                new Intent(context, QuranHomeController.class)));
        add(new FeatureItem(R.string.title_ursallat, R.drawable.menu_praying, R.color.menu_prayer_tracker,
                new Intent(context, UrSallatActivity.class)));
        // This and the zyarat, zikir and (in the else case below) deeds items all open
        // ScriptsReader, told apart only by the vtype value passed: dua, zyarat, monajat, amal.
        add(new FeatureItem(R.string.title_dua_scripts, R.drawable.ic_app_duas, R.color.menu_duas,
                createScriptIntent(context, "dua")));
        add(new FeatureItem(R.string.title_events, R.drawable.round_today_white_36dp, R.color.menu_calendar,
                new Intent(context, EventsActivity.class)));

        add(new FeatureItem(R.string.title_zyarat, R.drawable.menu_mosque, R.color.menu_zyarat,
                createScriptIntent(context, "zyarat")));

        add(new FeatureItem(R.string.title_zikir, R.drawable.menu_munajat, R.color.menu_dhikir,
                createScriptIntent(context, "monajat")));
        add(new FeatureItem(R.string.title_tasbih, R.drawable.menu_tasbih, R.color.menu_tasbih,
                new Intent(context, TasbihActivity.class)));

        add(new FeatureItem(R.string.title_activity_qibla, R.drawable.menu_compass, R.color.menu_qibla,
                new Intent(context, QiblaActivity.class)));
        add(new FeatureItem(R.string.prayers_title, R.drawable.baseline_watch_later_black_36dp, R.color.menu_times,
                new Intent(context, PrayerTimes.class)));
        add(new FeatureItem(R.string.title_istekhara, R.drawable.ic_istekhara, R.color.menu_istekhara,
                new Intent(context, RenrotraActivity.class)));
        add(new FeatureItem(R.string.quran_khatmat_title, R.drawable.menu_art, R.color.menu_khatmat,
                new Intent(context, KhatmatController.class)));

        // The deeds item keeps the same title, icon and colour either way and sits at index 11;
        // only its target differs: DeedsTypeController when
        // RamadanBannerView.isRamadanOrEndOfShaban accepts the date, otherwise ScriptsReader with
        // vtype amal.
        if (RamadanBannerView.isRamadanOrEndOfShaban(date)) {
            add(new FeatureItem(R.string.title_deeds, R.drawable.lantern, R.color.menu_amaal,
                    new Intent(context, DeedsTypeController.class)));
        } else {
            add(new FeatureItem(R.string.title_deeds, R.drawable.lantern, R.color.menu_amaal,
                    createScriptIntent(context, "amal")));
        }
        add(new FeatureItem(R.string.title_wallpapers, R.drawable.baseline_image_black_36dp, R.color.menu_wallpapers,
                new Intent(context, WallpapersActivity.class)));
        add(new FeatureItem(R.string.title_ringtones, R.drawable.baseline_audiotrack_black_36dp, R.color.menu_ringtunes,
                new Intent(context, RingtonesActivity.class)));
        add(new FeatureItem(R.string.quran_bookmark, R.drawable.ic_star, R.color.menu_favorites,
                new Intent(context, FavouritesActivity.class)));

        // Settings is always last, at index 15.
        add(new FeatureItem(R.string.menu_settings, R.drawable.ic_settings_menu, R.color.menu_settings,
                new Intent(context, AppSettingsController.class)));
    }

    /**
     * Returns a fresh Intent on each call, so items never share one; the section name travels
     * under the extra key vtype.
     */
    public final Intent createScriptIntent(Context context, String type) {
        Intent intent = new Intent(context, ScriptsReader.class);
        intent.putExtra("vtype", type);
        return intent;
    }


    /**
     * Plain record of resource ids and the target Intent; the ids are R.string, R.drawable and
     * R.color values, resolved by whatever shows the item.
     */
    public static class FeatureItem{
        public int titleRes;
        public int iconRes;
        public int colorRes;
        public Intent intent;
        public FeatureItem(int titleRes,int iconRes,int colorRes,Intent intent){
            this.titleRes = titleRes;
            this.iconRes = iconRes;
            this.colorRes = colorRes;
            this.intent = intent;
        }
    }
}
